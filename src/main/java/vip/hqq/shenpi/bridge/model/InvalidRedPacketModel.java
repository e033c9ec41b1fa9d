/*
 * Requests one page of the user's expired red packets. It only sends when
 * NetWorkUtils.checkNetworkFirst returns false.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.response.order.InvalidRedPacketResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

/**
 * description 失效红包 Model
 */

public class InvalidRedPacketModel implements Imodel {

    @SuppressWarnings("unchecked")
    public void doInvalidRedPacketList(Context context, String page,
                                       ResponseListener<InvalidRedPacketResp> listener) {

        // The listener is not passed to this check, so when it returns true the caller receives no
        // callback.
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            NetManager.getDefault().doInvalidRedPacketList(context, "order.user.getpacketinvalidlist", params, listener);
        }
    }
}
