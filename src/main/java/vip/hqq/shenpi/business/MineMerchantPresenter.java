/*
 * Fetches a page of merchants through MineStoreModel.doUseMerchant. The result goes to
 * onLoadSuccess, or the error text and code go to onError. No loading indicator is shown.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.bridge.model.MineStoreModel;
import vip.hqq.shenpi.business.view.IMineMerchantView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineMerchantPresenter extends BasePresenter<IMineMerchantView> {
    private MineStoreModel model=new MineStoreModel();

    public void doUseMerchant(Context context,String currentPage) {
        // The third argument is fixed to an empty string here; NearbyPresenter fills the same
        // argument with its mcht_id.
        model.doUseMerchant(context, currentPage,"",  new ResponseListener<MineMerchantResp>() {
            @Override
            protected void onSuccess(MineMerchantResp data) {
                mvpView.onLoadSuccess(data);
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
