/*
 * Sends a complaint about an order's merchant through OrderDetailModel and passes the outcome to
 * the attached ComplaintView. The listener shows the loading indicator before the request and
 * hides it after. In between it reports either plain success or the server's error message and
 * code.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.ComplaintBean;
import vip.hqq.shenpi.bridge.model.OrderDetailModel;
import vip.hqq.shenpi.business.view.ComplaintView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * 投诉商家 Presenter
 */
public class ComplaintPresenter extends BasePresenter<ComplaintView> {
    /**
     * One model per presenter; the complaint request goes through it.
     */
    private OrderDetailModel model = new OrderDetailModel();

    public void doComplaintMer(Context context, String content, String orderId) {
        model.doComplaint(context, content, orderId, new ResponseListener<ComplaintBean>() {
            @Override
            protected void onSuccess(ComplaintBean data) {
                // No data from the ComplaintBean is passed on; the view only learns that the
                // complaint succeeded.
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
}
