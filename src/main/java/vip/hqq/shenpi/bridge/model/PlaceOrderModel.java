/*
 * Turns request beans into form maps for order submission and for querying red packet info,
 * serialising nested collections to JSON strings with fastjson before handing them to NetManager.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.request.shopcart.PlaceOrderReportReq;
import vip.hqq.shenpi.bean.response.order.RedPacketInfoBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderReportResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class PlaceOrderModel implements Imodel {

    public void doOrderUserSubmit(Context mContext, PlaceOrderReportReq data,
                                  final ResponseListener<PlaceOrderReportResp> listener) {
        // data is read field by field with no null check, so a null request bean throws before
        // anything is sent.
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("addr_id", data.addr_id);
        postMap.put("amount", data.amount);
        postMap.put("tab", data.tab);
        // The SKU map goes over the wire as a single JSON string under sku_json, not as separate
        // fields.
        postMap.put("sku_json", JSON.toJSONString(data.skuOrderMap));

        // The key is added only for a non-null, non-empty list. An empty list is treated like
        // null, and redpacket_ids is left out entirely rather than sent as an empty JSON array.
        if (data.redpacket_ids != null && data.redpacket_ids.size() > 0) {
            String redpacket_ids = JSON.toJSONString(data.redpacket_ids);
            postMap.put("redpacket_ids", redpacket_ids);
        }

        NetManager.getDefault().doOrderUserSubmit(mContext, "order.user.submit", postMap, listener);
    }

    public void doPlaceOrderChangePayType(Context mContext, RedPacketUseReq data,
                                          final ResponseListener<RedPacketInfoBean> listener) {
        Map<String, Object> postMap = new HashMap<>();
        // Only mchtJson is sent, serialised to a JSON string; RedPacketUseModel sends the same key
        // to a different endpoint.
        postMap.put("mcht_json", JSON.toJSONString(data.mchtJson));

        NetManager.getDefault().doPlaceOrderChangePayType(mContext, "order.user.getpacketinfo", postMap, listener);
    }
}
