/*
 * Asks NetManager for invite store info using only an endpoint name and the listener; no Context
 * or parameters are passed.
 */
package vip.hqq.shenpi.bridge.model;

import vip.hqq.shenpi.bean.ShareQrcodeBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class ReceiveRedPackModel implements Imodel {

    public void doReceiveRedPack(final ResponseListener<ShareQrcodeBean> listener) {
        NetManager.getDefault().doReceive("sundry.invite-store-info", listener);
    }
}
