/*
 * Serves a merchant-list fragment with two independent requests to BindMerListModel: a merchant
 * list filtered by is_bind, and a Carousel of notices. Each request shows loading in onBefore,
 * hides it in onAfter and sends failures to onError. Both methods drive the same showLoading and
 * hideLoading calls, so when the two requests overlap, the view gets two shows and two hides.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.Carousel;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.bridge.model.BindMerListModel;
import vip.hqq.shenpi.business.view.MineMerFragmentView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineMerFragmentPresenter extends BasePresenter<MineMerFragmentView> {
    BindMerListModel bindMerListModel=new BindMerListModel();

    /**
     * is_bind is a string passed through unchanged; the presenter does not check its value.
     */
    public void requestMerchantListData(Context context,String is_bind) {
        bindMerListModel.requestMerchantListData(context, is_bind, new ResponseListener<BindList>() {
            @Override
            protected void onSuccess(BindList data) {
                mvpView.onLoadMyMerListSuccess(data);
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
     * Only the context is needed here; the Carousel result goes to onLoadNoticeListSuccess.
     */
    public void requestToastData(Context context) {
        bindMerListModel.requestToastData(context, new ResponseListener<Carousel>() {
            @Override
            protected void onSuccess(Carousel data) {
                mvpView.onLoadNoticeListSuccess(data);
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
