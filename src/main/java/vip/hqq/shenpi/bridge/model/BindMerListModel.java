/*
 * Forwards the two requests of the bound-merchant list screen to NetManager unchanged, with no
 * network pre-check, and each returns its result through the given listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.Carousel;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class BindMerListModel implements Imodel {

    public void requestToastData(Context context, ResponseListener<Carousel> listener) {
        NetManager.getDefault().requestToastData(context, "user.sundry.carousel", listener);
    }

    /**
     * isBind is passed through as a string, and its accepted values are set by NetManager and the
     * server.
     */
    public void requestMerchantListData(Context context, String isBind, ResponseListener<BindList> listener) {
        NetManager.getDefault().requestMerchantList(context, "user.sundry.bindlist", isBind, listener);
    }

}
