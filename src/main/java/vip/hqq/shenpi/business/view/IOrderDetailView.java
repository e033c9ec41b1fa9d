/*
 * Declares order detail callbacks for loading the detail, the cancel, confirm-cancel,
 * cancel-reason and agree-cancel steps, order-status polling, buying again, complaint, postpone,
 * receive and refused receive.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IOrderDetailView extends IMvpView {

    void OrderDetailSuccess(OrderDetailResp data);

    void onCancelSuccess();

    void onConfirmCancelSuccess(ConfirmCancelBean data);

    void onCancelReasonsSuccess(CancelReason data);

    void onAgreeCancelSuccess(ConfirmCancelBean data);

    /**
     * PayPrepareBean is the same type IPayPrepareView receives from its order-status loop.
     */
    void onLoopOrderStatus(PayPrepareBean data);

    void onBuyAgainSuccess();

    void onBuyAgainToHomeOK();

    void onComplaintSuccess();

    void onPostponeSuccess();

    void onReceiveSuccess();

    void onRefusedReceive();
}
