/*
 * Submits an order review under CommentModel, with product and service scores and text as strings,
 * and tells the ICommentView when it succeeded. The request is wrapped in showLoading and
 * hideLoading, and failures go to onError.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.order.CommentResp;
import vip.hqq.shenpi.bridge.model.CommentModel;
import vip.hqq.shenpi.business.view.ICommentView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * 订单评价 Presenter
 */
public class CommentPresenter extends BasePresenter<ICommentView> {
    /**
     * One model instance per presenter, reused for every submission.
     */
    private CommentModel model = new CommentModel();

    public void doOrderUserComment(Context context, String orderId, String productScore, String serviceScore, String content) {
        model.doOrderUserComment(context, orderId, productScore, serviceScore, content, new ResponseListener<CommentResp>() {
            @Override
            protected void onSuccess(CommentResp data) {
                // The CommentResp is not forwarded; the view only learns that the comment
                // succeeded.
                mvpView.commentSuccess();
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
