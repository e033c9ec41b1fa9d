/*
 * Sends the logout request, and only when NetWorkUtils.checkNetworkNormal returns false. That
 * check also receives the listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.response.mine.LoginOutResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

/**
 * description 退出 Model
 */

public class LoginModel implements Imodel {

    @SuppressWarnings("unchecked")
    public void doAuthLogout(Context context, ResponseListener<LoginOutResp> listener) {
        if (!NetWorkUtils.checkNetworkNormal(context, listener)) {
            NetManager.getDefault().doAuthLogout(context, "auth.logout", listener);
        }
    }
}
