/*
 * Declares payment callbacks for the prepay pay-type data, the order-pay response, the pay receipt
 * and the order-status loop result.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderPayResp;
import vip.hqq.shenpi.bean.response.order.OrderPrepayResp;
import vip.hqq.shenpi.bean.response.pay.PayReceiptInfoResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IPayPrepareView extends IMvpView {
    void onPayTypeSuccess(OrderPrepayResp data);

    void onOrderPaySuccess(OrderPayResp data);

    void onPayReceiptSuccess(PayReceiptInfoResp data);

    /**
     * Takes PayPrepareBean, like IOrderDetailView.onLoopOrderStatus.
     */
    void onLoopOrderStatusSuccess(PayPrepareBean data);

}
