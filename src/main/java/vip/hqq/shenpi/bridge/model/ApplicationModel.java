/*
 * Holds the app-lifecycle requests: the report on registration, the shutdown notice and the launch
 * request. The report result is passed to the ILoadResultModel given at construction. The launch
 * response is fanned out as EventBus events and SharedPreferences values, and a 402 failure logs
 * the user out and returns to the home tab. Callers must build the object with a non-null result
 * model before calling registerDtk.
 */
package vip.hqq.shenpi.bridge.model;

import android.app.Activity;
import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.GonaActivity;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.response.ApplicationRespBean;
import vip.hqq.shenpi.bean.response.home.LaunchUrlsBean;
import vip.hqq.shenpi.bean.response.mine.LaunchInfoResp;
import vip.hqq.shenpi.bean.response.mine.UpdateBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.business.LoginPresenter;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;

public class ApplicationModel implements Imodel {


    private Context mContext;
    /**
     * Stored as a raw type, though the constructor only accepts an ILoadResultModel of
     * ApplicationRespBean, so onLoadComplete always receives that bean.
     */
    private ILoadResultModel mLoadResultModel;


    public ApplicationModel(Context context, ILoadResultModel<ApplicationRespBean> loadResultModel) {
        mContext = context;
        mLoadResultModel = loadResultModel;
    }


    /**
     * app 信息上报
     *
     * @param context
     */
    public void registerDtk(final Context context, final TreeMap<String, Object> map) {
        final String method = "app.reported";
        // The TreeMap is passed through as the request parameters, and the same map is logged on
        // success.
        NetManager.getDefault().doAppReport(context, method, map, new ResponseListener<ApplicationRespBean>() {
            @Override
            protected void onSuccess(ApplicationRespBean data) {
                LogUtil.d("上报", map.toString());
                // Success and failure both go straight to the result model, so the caller sees
                // each outcome of the report exactly once.
                mLoadResultModel.onLoadComplete(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String message, int netWorkCode) {
                mLoadResultModel.onLoadFail(message, netWorkCode);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }


    /**
     * app 关闭上报
     *
     * @param context
     */
    public void doAppShutDown(Context context) {
        String method = "app.shutdown";
        // No listener is given, so the caller gets no result from the shutdown request.
        NetManager.getDefault().doAppShutDown(context, method);
    }

    /**
     * App 开启时的数据请求
     */
    public void doAppLaunched(final Context context) {
        String method = "app.launched";
        NetManager.getDefault().doAppLaunched(context, method, new ResponseListener<LaunchInfoResp>() {
            @Override
            protected void onSuccess(LaunchInfoResp data) {
                // Each part of the launch response is handled on its own: a missing or empty part
                // is skipped, and the others are still processed.
                if (!StringUtil.isEmpty(data.redirect)) {
                    EventObj obj = new EventObj(Event.PROTOCOL_LAUNCH_REDIRECT, data.redirect);
                    EventBusUtil.sendEvent(obj);
                }
                // is_bind is turned into a string before the check, and the stored value is that
                // string form.
                if (!StringUtil.isEmpty(data.is_bind + "")) {
                    SPUtils.setIsBind(context, data.is_bind + "");
                }
                if (data.urls != null) {
                    saveUrls(context, data.urls);
                }
                if (data.cart != null) {
                    // The cart total is both broadcast, so open screens can update, and saved, so
                    // later screens can read it.
                    EventObj obj = new EventObj(Event.CHANGE_SHOP_CART_NUMBER, data.cart.total);
                    EventBusUtil.sendEvent(obj);
                    SPUtils.saveCartNum(context, data.cart.total);
                }
                if (data.message != null) {
                    EventObj obj = new EventObj(Event.MESSAGE_DATA, data.message);
                    EventBusUtil.sendEvent(obj);
                }
                if (data.upgrade != null) {
                    // Built with a raw EventObj constructor and assigned to a typed reference,
                    // which the compiler flags as unchecked.
                    EventObj<UpdateBean> obj = new EventObj(Event.UPGRADE_APP, data.upgrade);
                    EventBusUtil.sendEvent(obj);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int netWorkCode) {
                // 402: 登录失效，退出登录并回到首页
                if (netWorkCode == 402) {
                    // Logs out through a new LoginPresenter constructed with false, before any
                    // navigation.
                    LoginPresenter loginPresenter = new LoginPresenter(false);
                    loginPresenter.doAuthLogout(context);
                    // Where the context is the main GonaActivity, only its tab changes to 0. Any
                    // other Activity opens the home page on tab 0 with a refresh. Any other kind
                    // of Context gets no navigation, but the toast still shows.
                    if (context instanceof GonaActivity) {
                        ((GonaActivity) context).switchTab(0);
                    } else {
                        if (context instanceof Activity) {
                            GoHomeBean goHomeBean = new GoHomeBean();
                            goHomeBean.tab = 0;
                            goHomeBean.needRefresh = true;
                            LocalUtil.goToHomePage((Activity) context, goHomeBean);
                        }
                    }
                    // The toast shows only for 402, and every other failure code is ignored here.
                    ToastUtil.showErrorToast(context, msg);
                }
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

    /**
     * Only non-empty URLs overwrite the stored ones, so an empty value in the response keeps the
     * previous setting.
     */
    private void saveUrls(Context context, LaunchUrlsBean urls) {
        if (!StringUtil.isEmpty(urls.aboutus_url)) {
            SPUtils.setAboutUsUrl(context, urls.aboutus_url);
        }
        if (!StringUtil.isEmpty(urls.agreement_url)) {
            SPUtils.setAgreeMentUrl(context, urls.agreement_url);
        }
    }

}
