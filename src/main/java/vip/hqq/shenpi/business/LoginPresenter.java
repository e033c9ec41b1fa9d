/*
 * Logs the user out on the server and, once the server confirms, wipes the local session.
 * doAuthLogout sends the request through LoginModel. Its success callback runs logOutSuccess,
 * which clears the stored token, login flag, user info, cart count and JSON cache and broadcasts
 * logout and cart-reset events. It then tells the view only when isBack was set at construction. A
 * failed request changes nothing locally.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.mine.LoginOutResp;
import vip.hqq.shenpi.bridge.model.LoginModel;
import vip.hqq.shenpi.business.view.ILoginOutView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.cache.LocalJsonCache;

public class LoginPresenter extends BasePresenter<ILoginOutView> {
    private LoginModel model=new LoginModel();
    /**
     * Set once in the constructor; decides whether the view hears about a finished logout.
     */
    private boolean isBack;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException here.
     */
    public LoginPresenter(Boolean isBack) {
        this.isBack = isBack;
    }

    public void doAuthLogout(final Context context ) {

        model.doAuthLogout(context, new ResponseListener<LoginOutResp>() {
            @Override
            protected void onSuccess(LoginOutResp data) {
                logOutSuccess(context);

                // The local cleanup above runs either way; only the view callback depends on
                // isBack.
                if (isBack) {
                    mvpView.loginOutSuccess();
                }
            }

            // Failure is silent: the session stays in place locally and the view gets no error.
            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    private void logOutSuccess(Context context) {
        TCEventHelper.mobLogout(context);
        SPUtils.writeToLocalDeviceToken("");
        SPUtils.saveIsLogin(context,false);
        SPUtils.saveUserInfo(context, "");
        //把下面在发一个消息
        EventObj<String> eventObj = new EventObj<>(Event.LOGIN_OUT,"");
        EventBusUtil.sendEvent(eventObj);

        // The cart count becomes the string "0" twice: once in the broadcast event and once in
        // storage.
        EventObj<String> cartNumEventObj = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, "0");
        EventBusUtil.sendEvent(cartNumEventObj);
        SPUtils.saveCartNum(context, "0");

        ToastUtil.showInfoToast(context, R.mipmap.ic_success_icon, context.getString(R.string.label_login_out_success));
        // Cached JSON is removed last, after the events have been sent and the toast is shown.
        new LocalJsonCache<>(context).removeAll();
    }
}
