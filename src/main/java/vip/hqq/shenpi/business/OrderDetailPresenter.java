/*
 * Drives an order detail screen. Each public method sends one order request through
 * OrderDetailModel and turns the listener callbacks into calls on the IOrderDetailView in mvpView.
 * Every method except doUserStatus sends failures to onError(error, code). Most requests wrap
 * themselves in showLoading and hideLoading. doConfirmCancel, doCancelReason and doUserStatus
 * leave onBefore and onAfter empty, so they run without a loading view. No state is kept between
 * calls, and the view decides what to do next from each callback.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ComplaintBean;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderBuyAgain;
import vip.hqq.shenpi.bean.response.order.OrderCancleResp;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.order.OrderReceiveResp;
import vip.hqq.shenpi.bridge.model.OrderDetailModel;
import vip.hqq.shenpi.business.view.IOrderDetailView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {

    /**
     * Every request below shares this one model, which is created with the presenter.
     */
    OrderDetailModel model = new OrderDetailModel();


    /**
     * Loads the whole order and hands the parsed OrderDetailResp to the view as it is.
     */
    public void doOrderUserDetail(Context context, String order_id) {
        model.doOrderUserDetail(context, order_id, new ResponseListener<OrderDetailResp>() {
            @Override
            protected void onSuccess(OrderDetailResp data) {
                mvpView.OrderDetailSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Sends the chosen cancel reason with the order id. The response body is dropped, so the view
     * only learns that the cancellation succeeded.
     */
    public void doOrderuserCancel(Context context, String order_id, String reason) {
        model.doOrderUserCancelOrder(context, order_id, reason, new ResponseListener<OrderCancleResp>() {
            @Override
            protected void onSuccess(OrderCancleResp data) {
                mvpView.onCancelSuccess();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Confirms receipt. order_ids goes to the model unchanged as a single string, and the
     * OrderReceiveResp body is ignored.
     */
    public void doOrderuserReceipt(Context context, String order_ids) {
        model.doOrderuserReceipt(context, order_ids, new ResponseListener<OrderReceiveResp>() {
            @Override
            protected void onSuccess(OrderReceiveResp data) {
                mvpView.onReceiveSuccess();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Uses the model's buy-again request and tells the view only that it succeeded; the
     * OrderBuyAgain body is not passed on.
     */
    public void doBuyAgain(Context context, String order_id) {
        model.doBuyAgain(context, order_id, new ResponseListener<OrderBuyAgain>() {
            @Override
            protected void onSuccess(OrderBuyAgain data) {
                mvpView.onBuyAgainSuccess();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Sends the same model.doBuyAgain request as doBuyAgain but reports success through
     * onBuyAgainToHomeOK instead. This lets the view react differently to the same server action.
     */
    public void doBuyAgainGoHome(Context context, String order_id) {
        model.doBuyAgain(context, order_id, new ResponseListener<OrderBuyAgain>() {
            @Override
            protected void onSuccess(OrderBuyAgain data) {
                mvpView.onBuyAgainToHomeOK();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Passes the ConfirmCancelBean to onConfirmCancelSuccess. onBefore and onAfter are empty, so
     * the loading view is neither shown nor hidden.
     */
    public void doConfirmCancel(Context context, String order_id) {
        model.doConfirmCancel(context, order_id, new ResponseListener<ConfirmCancelBean>() {
            @Override
            protected void onSuccess(ConfirmCancelBean data) {
                mvpView.onConfirmCancelSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }


    /**
     * Takes no order id and hands the CancelReason data straight to onCancelReasonsSuccess,
     * without a loading view.
     */
    public void doCancelReason(Context context) {
        model.doCancelReason(context, new ResponseListener<CancelReason>() {
            @Override
            protected void onSuccess(CancelReason data) {
                mvpView.onCancelReasonsSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }


    /**
     * Also yields a ConfirmCancelBean, like doConfirmCancel. Unlike it, this method reports
     * through onAgreeCancelSuccess and shows the loading view during the request.
     */
    public void doAgreeCancel(Context context, String order_id) {
        model.doAgreeCancel(context, order_id, new ResponseListener<ConfirmCancelBean>() {
            @Override
            protected void onSuccess(ConfirmCancelBean data) {
                mvpView.onAgreeCancelSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Note the argument order: content comes before order_id, both here and in the model call. The
     * ComplaintBean body is not passed on to the view.
     */
    public void doComplaintMer(Context context, String content, String order_id) {
        model.doComplaint(context, content, order_id, new ResponseListener<ComplaintBean>() {
            @Override
            protected void onSuccess(ComplaintBean data) {
                mvpView.onComplaintSuccess();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Reuses ComplaintBean as the response type, and only reports success to the view.
     */
    public void doPostpone(Context context, String order_id) {
        model.doPostpone(context, order_id, new ResponseListener<ComplaintBean>() {
            @Override
            protected void onSuccess(ComplaintBean data) {
                mvpView.onPostponeSuccess();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Forwards the reason to the model's doRefuseReceive. The OrderCancleResp body is discarded,
     * and only onRefusedReceive is called.
     */
    public void doRefuseReveive(Context context, String order_id, String reason) {
        model.doRefuseReceive(context, order_id, reason, new ResponseListener<OrderCancleResp>() {
            @Override
            protected void onSuccess(OrderCancleResp data) {
                mvpView.onRefusedReceive();
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }


    /**
     * Status check. Success hands the PayPrepareBean to onLoopOrderStatus. Failure, start and end
     * are all ignored, so a failed check shows no error and leaves the view unchanged.
     */
    public void doUserStatus(Context context, String order_id) {
        model.doUserStatus(context, order_id, new ResponseListener<PayPrepareBean>() {
            @Override
            protected void onSuccess(PayPrepareBean data) {
                mvpView.onLoopOrderStatus(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {

            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
