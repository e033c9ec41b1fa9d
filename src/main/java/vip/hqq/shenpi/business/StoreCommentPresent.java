/*
 * Fetches store comment data through StoreCommentModel and passes it to StoreCommentView. Failures
 * go to onError, and the loading indicator is shown in onBefore and hidden in onAfter.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.StoreCommentTip;
import vip.hqq.shenpi.bridge.model.StoreCommentModel;
import vip.hqq.shenpi.business.view.StoreCommentView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.log.LogUtil;

public class StoreCommentPresent extends BasePresenter<StoreCommentView> {
    /**
     * The model is created with the presenter and reused for every call to doCommentData.
     */
    StoreCommentModel model =new StoreCommentModel();

    /**
     * The whole response object goes to the view's doCommentData without any null or content
     * check.
     */
    public void doCommentData(Context mContext){
        model.doCommentList(mContext, new ResponseListener<StoreCommentTip>() {
            @Override
            protected void onSuccess(StoreCommentTip data) {
                LogUtil.e("alice","哈哈");
                mvpView.doCommentData(data);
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
