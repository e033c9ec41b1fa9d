/*
 * Fetches recommendation data through RecommendModel and passes the resulting RecommendBean to
 * IRecommendView. Failures go to onError, and the request is wrapped in showLoading and
 * hideLoading.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.RecommendBean;
import vip.hqq.shenpi.bridge.model.RecommendModel;
import vip.hqq.shenpi.business.view.IRecommendView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class RecommendPresenter extends BasePresenter<IRecommendView> {

    /**
     * The model is created along with the presenter and reused by every call to getPackageAmount.
     */
    RecommendModel recommendModel = new RecommendModel();

    /**
     * The context goes straight to the model without any check here, and a success passes the bean
     * unchanged to onGetDataSuccess.
     */
    public void getPackageAmount(Context mContext){
        recommendModel.getTotalRedPackageNum(mContext, new ResponseListener<RecommendBean>() {
            @Override
            protected void onSuccess(RecommendBean recommendBean) {
                mvpView.onGetDataSuccess(recommendBean);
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
