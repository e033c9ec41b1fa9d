/*
 * Submits an order and sends red packet requests for a pay type change through PlaceOrderModel,
 * reporting to the IPlaceOrderView in mvpView. Note that IPlaceOrderView is imported from the
 * bridge.model package, not from business.view. Only the submission shows a loading view.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.request.shopcart.PlaceOrderReportReq;
import vip.hqq.shenpi.bean.response.order.RedPacketInfoBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderReportResp;
import vip.hqq.shenpi.bridge.model.IPlaceOrderView;
import vip.hqq.shenpi.bridge.model.PlaceOrderModel;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class PlaceOrderPresenter extends BasePresenter<IPlaceOrderView> {

    /**
     * Both requests share this one model, which is created with the presenter.
     */
    PlaceOrderModel model = new PlaceOrderModel();

    /**
     * While the order is submitted, the loading view is shown. The PlaceOrderReportResp goes to
     * onReportSuccess.
     */
    public void doOrderUserSubmit(Context context, PlaceOrderReportReq req) {

        model.doOrderUserSubmit(context, req, new ResponseListener<PlaceOrderReportResp>() {
            @Override
            protected void onSuccess(PlaceOrderReportResp data) {
                mvpView.onReportSuccess(data);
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
     * Sends a RedPacketUseReq and gives the resulting RedPacketInfoBean to onPayTypeChangeSuccess.
     * onBefore and onAfter are empty, so a pay type change shows no loading view.
     */
    public void doPlaceOrderChangePayType(Context context, RedPacketUseReq req) {

        model.doPlaceOrderChangePayType(context, req, new ResponseListener<RedPacketInfoBean>() {
            @Override
            protected void onSuccess(RedPacketInfoBean data) {
                mvpView.onPayTypeChangeSuccess(data);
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
}
