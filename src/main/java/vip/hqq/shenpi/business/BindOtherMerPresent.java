/*
 * Fetches and saves the binding of another merchant account and reports to the attached
 * BindotherMerchantView. Both methods call static BindOtherMerModel methods, so the presenter
 * keeps no model instance. Both wrap the request in showLoading and hideLoading and send failures
 * to onError with the message and code.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.BindOtherMer;
import vip.hqq.shenpi.bean.BindOtherMerBean;
import vip.hqq.shenpi.bridge.model.BindOtherMerModel;
import vip.hqq.shenpi.business.view.BindotherMerchantView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * 绑定其他商户账号 Presenter
 */
public class BindOtherMerPresent extends BasePresenter<BindotherMerchantView> {

    public void getbindinfo(Context context, String id) {
        // Inside the callbacks, the int id parameter hides the String id passed to this method.
        BindOtherMerModel.getbindinfo(context, id, new ResponseListener<BindOtherMer>() {
            @Override
            protected void onSuccess(BindOtherMer data) {
                mvpView.onGetBindinfoSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                // Only the message and code reach the view; the exception is dropped.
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

    public void saveBond(Context context, BindOtherMer request) {
        // The BindOtherMer given is sent as the request, but the result arrives as a
        // BindOtherMerBean.
        BindOtherMerModel.saveBondAction(context, request, new ResponseListener<BindOtherMerBean>() {
            @Override
            protected void onSuccess(BindOtherMerBean data) {
                mvpView.onBindSuccess(data);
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
