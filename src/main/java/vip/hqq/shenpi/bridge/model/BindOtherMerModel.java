/*
 * Forwards the bind-other-merchant requests to NetManager as static calls, so callers need no
 * instance. Saving, registering and reading a binding each name their own server method and return
 * through the listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.bean.BindOtherMer;
import vip.hqq.shenpi.bean.BindOtherMerBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 绑定其他商户Model
 */

public class BindOtherMerModel implements Imodel {


    /**
     * 保存绑定信息
     *
     * @param context
     * @param request
     * @param listener
     */
    public static void saveBondAction(Context context, BindOtherMer request,
                                      ResponseListener<BindOtherMerBean> listener) {
        NetManager.getDefault().saveBond(context, "user.sundry.save", request, listener);
    }

    /**
     * 注册绑定
     *
     * @param businessId
     * @param name
     * @param listener   回调
     */
    public static void resgiterbound(String businessId, String name, ResponseListener<BindOtherMerBean> listener) {
        // Uses the application-wide context from GonaApplication instead of one from the caller,
        // which is why this method takes no Context.
        NetManager.getDefault().registerBond(GonaApplication.getContext(), "user.sundry.registerbound", businessId,
                name, listener);
    }

    /**
     * 获取绑定信息
     *
     * @param context
     * @param id
     * @param listener
     */
    public static void getbindinfo(Context context, String id, ResponseListener<BindOtherMer> listener) {
        // The id is passed before the method name, unlike the other two calls in this class.
        NetManager.getDefault().getbindinfo(context, id, "user.sundry.getbindinfo", listener);
    }
}
