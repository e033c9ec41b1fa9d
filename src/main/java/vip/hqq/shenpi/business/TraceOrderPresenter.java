/*
 * Loads the status history of one order through the model and hands the list bean to
 * IOrderTraceView. Failures go to onError, and the loading indicator is shown in onBefore and
 * hidden in onAfter.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.OrderTraceListBean;
import vip.hqq.shenpi.bridge.model.IOrderTraceModel;
import vip.hqq.shenpi.business.view.IOrderTraceView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class TraceOrderPresenter extends BasePresenter<IOrderTraceView> {

    /**
     * The model is instantiated directly with new, once per presenter, and reused for each lookup.
     */
    IOrderTraceModel model = new IOrderTraceModel();


    /**
     * The order id is passed to the model unchanged, and a success calls doTraceSuccess with the
     * response.
     */
    public void doOrderStatusRecordList(Context mContext, String orderId){
        model.doRecordList(mContext, orderId, new ResponseListener<OrderTraceListBean>() {
            @Override
            protected void onSuccess(OrderTraceListBean data) {
                mvpView.doTraceSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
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
