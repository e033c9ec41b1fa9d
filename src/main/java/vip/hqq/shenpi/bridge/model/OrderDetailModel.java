/*
 * Wraps the order actions: detail load, cancel, receipt, buy again, revoke, agree to cancel,
 * cancel reasons, complaint, postpone, refusal and status. Each method builds a fresh HashMap,
 * guards it with a NetWorkUtils check, and calls NetManager with a fixed endpoint name. Several
 * endpoints share one NetManager method and listener type: cancel, cancel-order and refused use
 * doOrderuserCancel; revocation and agreed-to-cancel use doConfirmCancel; complaint and postpone
 * use doComplaintMer. Only the detail load uses checkNetworkFirst; every other method uses
 * checkNetworkNormal, which also receives the listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ComplaintBean;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderBuyAgain;
import vip.hqq.shenpi.bean.response.order.OrderCancleResp;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.order.OrderReceiveResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class OrderDetailModel implements Imodel {

    public OrderDetailModel() {

    }

    public void doOrderUserDetail(Context mContext, String order_id,
                                  final ResponseListener<OrderDetailResp> listener) {
        // Unlike the other methods here, this check gets only the context, so when it returns true
        // the caller's listener hears nothing from this method.
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            NetManager.getDefault().doOrderUserDetail(mContext, "order.user.detail", postMap, listener);
        }

    }

    public void doOrderuserCancel(Context mContext, String order_ids,
                                  final ResponseListener<OrderCancleResp> listener) {
        // The key here is the plural order_ids, while the other actions send order_id. The value
        // is sent exactly as given, so any multi-id formatting is up to the caller.
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_ids", order_ids);
            NetManager.getDefault().doOrderuserCancel(mContext, "order.user.cancel", postMap, listener);
        }

    }

    /**
     * This sends to cancel-order through the same NetManager.doOrderuserCancel as
     * doOrderuserCancel, adds a reason, and uses the same OrderCancleResp listener type.
     */
    public void doOrderUserCancelOrder(Context mContext, String order_id, String reason,
                                       final ResponseListener<OrderCancleResp> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            postMap.put("reason", reason);
            NetManager.getDefault().doOrderuserCancel(mContext, "order.user.cancel-order", postMap, listener);
        }

    }

    public void doOrderuserReceipt(Context mContext, String order_ids,
                                   final ResponseListener<OrderReceiveResp> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            // The parameter is named order_ids, but its value is sent under the singular key
            // order_id.
            postMap.put("order_id", order_ids);
            NetManager.getDefault().doOrderuserReceipt(mContext, "order.user.receipt", postMap, listener);
        }
    }

    public void doBuyAgain(Context mContext, String order_id,
                           final ResponseListener<OrderBuyAgain> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            // The order_id is posted to a shopping-cart endpoint rather than an order endpoint,
            // and the result arrives as OrderBuyAgain.
            NetManager.getDefault().doBuyAgain(mContext, "shoppingcart.add-product-order", postMap, listener);
        }

    }
    public void doConfirmCancel(Context mContext, String order_id,
                           final ResponseListener<ConfirmCancelBean> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            // This revocation request and doAgreeCancel differ only in the endpoint name; both use
            // ConfirmCancelBean.
            NetManager.getDefault().doConfirmCancel(mContext, "order.user.revocation", postMap, listener);
        }

    }
    public void doCancelReason(Context mContext,
                           final ResponseListener<CancelReason> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            // The map stays empty, but it is still passed because NetManager.doCancelReasons takes
            // one.
            NetManager.getDefault().doCancelReasons(mContext, "order.cancel.reasons", postMap, listener);
        }

    }

    public void doAgreeCancel(Context mContext, String order_id,
                                final ResponseListener<ConfirmCancelBean> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            // This uses the same NetManager method and ConfirmCancelBean listener type as
            // doConfirmCancel, so both callers can share their result handling.
            NetManager.getDefault().doConfirmCancel(mContext, "order.user.agreed-to-cancel", postMap, listener);
        }

    }
    public void doComplaint(Context mContext, String content,String order_id,
                              final ResponseListener<ComplaintBean> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("content", content);
            postMap.put("order_id", order_id);
            // doPostpone below goes through this same doComplaintMer call with a ComplaintBean
            // listener, but sends only order_id and no content.
            NetManager.getDefault().doComplaintMer(mContext, "order.user.complaint", postMap, listener);
        }

    }
    public void doPostpone(Context mContext,String order_id,
                            final ResponseListener<ComplaintBean> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            // The postpone request reuses the complaint path in NetManager, and only the endpoint
            // name and the absent content key tell the two apart.
            NetManager.getDefault().doComplaintMer(mContext, "order.user.postpone", postMap, listener);
        }

    }

    /**
     * 问题订单-拒绝收货
     * @param mContext
     * @param order_ids
     * @param reason
     * @param listener
     */
    public void doRefuseReceive(Context mContext, String order_ids, String reason,
                                final ResponseListener<OrderCancleResp> listener) {
        // Like doOrderUserCancelOrder, this sends a reason through doOrderuserCancel, here to
        // order.user.refused. Like doOrderuserReceipt, it sends its order_ids parameter under the
        // key order_id.
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_ids);
            postMap.put("reason", reason);
            NetManager.getDefault().doOrderuserCancel(mContext, "order.user.refused", postMap, listener);
        }

    }

    /**
     * This matches PayPrepareModel.doUserStatus in endpoint, key, check and NetManager method.
     * Editing one leaves the other unchanged.
     */
    public void doUserStatus(Context mContext, String order_id,
                             final ResponseListener<PayPrepareBean> listener) {
        if (!NetWorkUtils.checkNetworkNormal(mContext, listener)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("order_id", order_id);
            NetManager.getDefault().doLoopPrepareOrderuserStatus(mContext, "order.user.status", postMap, listener);
        }
    }
}
