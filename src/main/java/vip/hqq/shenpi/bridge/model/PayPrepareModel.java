/*
 * Builds the payment-flow requests: prepay, pay, receipt info and an order status query. The first
 * three send their map with no connectivity check; only the status query is guarded, by
 * checkNetworkNormal, which also receives the listener. Each map holds the caller's strings
 * unchanged.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderPayResp;
import vip.hqq.shenpi.bean.response.order.OrderPrepayResp;
import vip.hqq.shenpi.bean.response.pay.PayReceiptInfoResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class PayPrepareModel implements Imodel {

    public PayPrepareModel() {

    }

    public void doOrderUserPrepay(Context mContext, String order_ids, String wxPayEnable,
                                  final ResponseListener<OrderPrepayResp> listener) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("order_ids", order_ids);
        // wxPayEnable is sent under wxpay_enabled exactly as passed, with no conversion or
        // default. HashMap accepts null, so a null argument becomes a null value in the map.
        postMap.put("wxpay_enabled", wxPayEnable);
        NetManager.getDefault().doOrderUserPrepay(mContext, "order.user.prepay", postMap, listener);
    }

    public void doOrderUserPay(Context mContext, String order_ids, String type,
                               final ResponseListener<OrderPayResp> listener) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("order_ids", order_ids);
        // type is forwarded unchanged; this class never checks it against a set of allowed values.
        postMap.put("type", type);
        NetManager.getDefault().doOrderUserPay(mContext, "order.user.pay", postMap, listener);
    }

    public void doPayReceiptInfo(Context mContext, String receipt_id,
                                 final ResponseListener<PayReceiptInfoResp> listener) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        // The receipt lookup is keyed by receipt_id alone, unlike the order-based requests around
        // it.
        postMap.put("receipt_id", receipt_id);
        NetManager.getDefault().doPayReceiptInfo(mContext, "pay.receipt.info", postMap, listener);
    }

    public void doUserStatus(Context mContext, String order_id,
                             final ResponseListener<PayPrepareBean> listener) {
        // The request goes through NetManager.doLoopPrepareOrderuserStatus, the same call
        // OrderDetailModel.doUserStatus makes.
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            NetManager.getDefault().doLoopPrepareOrderuserStatus(mContext, "order.user.status", postMap, listener);
        }
    }
}
