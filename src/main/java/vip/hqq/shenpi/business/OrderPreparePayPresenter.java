/*
 * Runs the payment steps for orders through PayPrepareModel and reports each result to the
 * IPayPrepareView in mvpView. doOrderUserPrepay delivers an OrderPrepayResp to onPayTypeSuccess,
 * doOrderUserPay submits a payment type, doPayReceiptInfo loads a receipt, and doUserStatus checks
 * order status. The presenter keeps no state between calls, so the view has to call these in the
 * right order. The first three methods show a loading view and send failures to onError.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderPayResp;
import vip.hqq.shenpi.bean.response.order.OrderPrepayResp;
import vip.hqq.shenpi.bean.response.pay.PayReceiptInfoResp;
import vip.hqq.shenpi.bridge.model.PayPrepareModel;
import vip.hqq.shenpi.business.view.IPayPrepareView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class OrderPreparePayPresenter extends BasePresenter<IPayPrepareView> {

    /**
     * All four requests share this one model instance.
     */
    PayPrepareModel model = new PayPrepareModel();

    /**
     * order_ids and wxEnable are both strings that go to the model unchanged.
     */
    public void doOrderUserPrepay(Context context, String order_ids, String wxEnable) {
        model.doOrderUserPrepay(context, order_ids, wxEnable, new ResponseListener<OrderPrepayResp>() {
            @Override
            protected void onSuccess(OrderPrepayResp data) {
                mvpView.onPayTypeSuccess(data);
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
     * type is passed to the model as given, and the whole OrderPayResp reaches onOrderPaySuccess.
     */
    public void doOrderUserPay(Context context, String orderIds, String type) {
        model.doOrderUserPay(context, orderIds, type, new ResponseListener<OrderPayResp>() {
            @Override
            protected void onSuccess(OrderPayResp data) {
                mvpView.onOrderPaySuccess(data);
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
     * Loads receipt details for receipt_id and passes the PayReceiptInfoResp to the view.
     */
    public void doPayReceiptInfo(Context context, String receipt_id) {
        model.doPayReceiptInfo(context, receipt_id, new ResponseListener<PayReceiptInfoResp>() {
            @Override
            protected void onSuccess(PayReceiptInfoResp data) {
                mvpView.onPayReceiptSuccess(data);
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
     * Works like OrderDetailPresenter.doUserStatus but reports through onLoopOrderStatusSuccess.
     * Only success reaches the view. Failures are dropped without an error or a loading view.
     */
    public void doUserStatus(Context context, String order_id) {
        model.doUserStatus(context, order_id, new ResponseListener<PayPrepareBean>() {
            @Override
            protected void onSuccess(PayPrepareBean data) {
                mvpView.onLoopOrderStatusSuccess(data);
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
