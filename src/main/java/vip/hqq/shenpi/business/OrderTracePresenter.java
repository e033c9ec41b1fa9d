/*
 * Requests an order's status record list through IOrderTraceModel for an IOrderTraceView, and
 * shows the loading view while the request runs.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.OrderTraceListBean;
import vip.hqq.shenpi.bridge.model.IOrderTraceModel;
import vip.hqq.shenpi.business.view.IOrderTraceView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class OrderTracePresenter extends BasePresenter<IOrderTraceView> {

    /**
     * Created with new, so IOrderTraceModel is a concrete class.
     */
    IOrderTraceModel model = new IOrderTraceModel();


    public void doOrderStatusRecordList(Context context, String order_id) {
        model.doRecordList(context, order_id, new ResponseListener<OrderTraceListBean>() {
            @Override
            protected void onSuccess(OrderTraceListBean data) {

            }

            // Failures reach the view through onError, with the server's error text and code.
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
}
