/*
 * Fetches the red packet list usable for an order, sending the merchant data as a JSON string, and
 * only after a connectivity check.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.response.order.RedPacketUseResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class RedPacketUseModel implements Imodel {


    public RedPacketUseModel() {
        
    }

    public void doRedPacketUseInfo(Context mContext, RedPacketUseReq data,
                                   final ResponseListener<RedPacketUseResp> listener) {
        // When checkNetworkFirst returns true the request is skipped and the listener is not
        // called. This mcht_json map matches PlaceOrderModel.doPlaceOrderChangePayType but goes to
        // order.user.getpacketlist.
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            Map<String, Object> postMap = new HashMap<>();
            postMap.put("mcht_json", JSON.toJSONString(data.mchtJson));
            NetManager.getDefault().doRedPacketUseInfo(mContext, "order.user.getpacketlist", postMap, listener);
        }
    }
}
