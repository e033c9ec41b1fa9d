package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.mine.UserRegisterResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.ToastUtil;

public class RegisterModel implements Imodel {

    /**
     * This holds the callback for both register and login outcomes: it receives onLoadComplete
     * after local state is saved, and onLoadFail with the error text and status code.
     */
    private ILoadResultModel<UserRegisterResp> mUserRegisterLoadResult;
    /**
     * This is stored from the constructor, but each method here works with the context passed to
     * that call.
     */
    private Context mContext;

    public RegisterModel(Context mContext, ILoadResultModel<UserRegisterResp> mUserRegisterLoadResult) {
        this.mContext = mContext;
        this.mUserRegisterLoadResult = mUserRegisterLoadResult;
    }

    /**
     * The caller builds the request map; phone is passed separately because it is saved locally on
     * success and is not read from postMap.
     */
    public void doUserRegister(final Context context, TreeMap<String, Object> postMap, final String phone) {
        String register = "user.register";
        NetManager.getDefault().doUserRegister(context, register, postMap, new ResponseListener<UserRegisterResp>() {
            @Override
            protected void onSuccess(UserRegisterResp data) {
                // Register and login both end in the same doSuccess, so a successful register
                // leaves the app logged in.
                doSuccess(context, data, phone);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorStr, int statusCode) {
                // Failures go straight to the shared result callback, and nothing is written to
                // local storage.
                mUserRegisterLoadResult.onLoadFail(errorStr, statusCode);
            }
        });
    }

    /**
     * Persists the session and user profile, and only then notifies mUserRegisterLoadResult, so
     * the callback can read the saved values. data and data.userinfo are dereferenced from the
     * first line on.
     */
    private void doSuccess(Context context, UserRegisterResp data, String phone) {
        // The token is written before the login flag, and the user fields follow after that.
        SPUtils.writeToLocalDeviceToken(data.token);
        SPUtils.saveUserPhone(context, phone);
        SPUtils.saveIsLogin(context, true);

        // The whole userinfo object is stored as one Gson JSON string; uid, zone id and zone name
        // are also stored individually for direct lookup.
        String userInfo = GsonHelper.toJson(data.userinfo);
        SPUtils.saveUserInfo(context, userInfo);
        SPUtils.saveUserUid(context, data.userinfo.uid);
        SPUtils.saveZoonId(context, data.userinfo.zone_id);
        SPUtils.saveZoonName(context, data.userinfo.zone_name);
        // onLoadComplete runs last, after every SPUtils write above has been made.
        if (data != null) {
            mUserRegisterLoadResult.onLoadComplete(data);
        }
    }


    /**
     * This uses the same listener shape as doUserRegister, differing only in the endpoint name and
     * the NetManager method called.
     */
    public void doUserLogin(final Context context, TreeMap<String, Object> postMap, final String phone) {

        String login = "auth.login";
        NetManager.getDefault().doUserLogin(context, login, postMap, new ResponseListener<UserRegisterResp>() {
            @Override
            protected void onSuccess(UserRegisterResp data) {
                doSuccess(context, data, phone);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorStr, int statusCode) {
                mUserRegisterLoadResult.onLoadFail(errorStr, statusCode);
            }
        });
    }

    /**
     * 绑定微信用户，失败时提示错误
     * @param context
     * @param postMap
     */
    public void doSendWXId(final Context context, TreeMap<String, Object> postMap){
        // This goes through NetManager.doUserLogin with the auth.boundWxUser endpoint, but the
        // result is not handed to doSuccess, so no local session data changes.
        String android_bound_wXUser ="auth.boundWxUser";
        NetManager.getDefault().doUserLogin(context, android_bound_wXUser, postMap, new ResponseListener<UserRegisterResp>() {
                    @Override
                    protected void onSuccess(UserRegisterResp data) {

                    }

                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onFail(Call call, Exception e, int id, String errorStr, int statusCode) {
                        // The only feedback on failure is an error toast; mUserRegisterLoadResult
                        // is not told.
                        ToastUtil.showErrorToast(context, errorStr);
                    }
                });
    }

}
