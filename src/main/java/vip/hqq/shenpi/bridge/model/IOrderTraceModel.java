/*
 * Requests the logistics and status records of one order by its order id through NetManager, with
 * no network pre-check.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.OrderTraceListBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 物流详情
 */

public class IOrderTraceModel implements Imodel {
    public void doRecordList(Context context, String orderId, ResponseListener<OrderTraceListBean> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        NetManager.getDefault().doRecordList(context, "order.status.record-list", params, listener);
    }
}
