/*
 * Fetches a page of merchants through MineStoreModel.doUseMerchant, passing the caller's mcht_id
 * as the third argument. The result goes to onLoadNerbyMerSuccess, or the failure goes to onError.
 * No loading indicator is shown.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.bridge.model.MineStoreModel;
import vip.hqq.shenpi.business.view.MineNearbyView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class NearbyPresenter extends BasePresenter<MineNearbyView> {
    private MineStoreModel model=new MineStoreModel();

    /**
     * Makes the same model call as MineMerchantPresenter.doUseMerchant, which fixes the third
     * argument to an empty string instead of an id.
     */
    public void doUseMerchant(Context context,String currentPage,String mcht_id) {
        model.doUseMerchant(context, currentPage, mcht_id, new ResponseListener<MineMerchantResp>() {
            @Override
            protected void onSuccess(MineMerchantResp data) {
                mvpView.onLoadNerbyMerSuccess(data);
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
