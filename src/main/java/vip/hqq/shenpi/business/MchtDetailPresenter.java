/*
 * Loads a merchant's detail screen from MerchantDetailModel: shop info, cart, a sku page by
 * category, a MchtRightReq query and evaluations. Each public method sends one request and hands
 * the parsed response to its matching view callback. Every failure goes to the view's onError with
 * the server message and code. Loading display differs per method. doMerchantShop shows it before
 * sending. doMerchantShopSkuPagination and doMerchantEvaluateList show it in onBefore and hide it
 * in onAfter. The cart and MchtRightReq requests show none.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.bean.request.merchant.MchtRightReq;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bridge.model.MerchantDetailModel;
import vip.hqq.shenpi.business.view.IMchtDetailView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MchtDetailPresenter extends BasePresenter<IMchtDetailView> {
    /**
     * One model instance serves all five requests of this presenter.
     */
    MerchantDetailModel model=new MerchantDetailModel();
    public void doMerchantShop(Context context,String mcht_id,String tab) {
        // Loading is shown directly, before the model call, rather than from onBefore, and none of
        // this method's callbacks hide it.
        mvpView.showLoading();
        model.doMerchantShop(context,mcht_id, tab, new ResponseListener<MerchantInfoResp>() {
            @Override
            protected void onSuccess(MerchantInfoResp data) {
                mvpView.onLoadMchtInfoSuccess(data);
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

    /**
     * Fetches the cart for this merchant and tab without touching the loading indicator.
     */
    public void doMerchantCart(Context context,String mcht_id,String tab) {
        model.doMerchantCart(context,mcht_id, tab, new ResponseListener<MerchantCartResp>() {
            @Override
            protected void onSuccess(MerchantCartResp data) {
                mvpView.onLoadShopCartSuccess(data);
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

    /**
     * Unlike doMerchantShop, loading here follows the request's own callbacks: it is shown in
     * onBefore and hidden in onAfter.
     */
    public void doMerchantShopSkuPagination(Context context,String mcht_id,String cat_id,String tab,String type) {
        model.doMerchantShopSkuPagination(context,mcht_id, cat_id,tab, type, new ResponseListener<MchtTwoInfoResp>() {
            @Override
            protected void onSuccess(MchtTwoInfoResp data) {
                mvpView.onLoadTwoTypeSuccess(data);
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
                // Pairs with the showLoading call in onBefore above.
                mvpView.hideLoading();
            }
        });
    }

    /**
     * The query travels as one MchtRightReq object plus type, unlike the separate id strings of
     * the other methods; no loading indicator is shown.
     */
    public void doProductMerchantMchtSkuPagination(Context context, MchtRightReq req,  String type) {
        model.doProductMerchantMchtSkuPagination(context,req,type, new ResponseListener<MchtOnlyRightResp>() {
            @Override
            protected void onSuccess(MchtOnlyRightResp data) {
                mvpView.onLoadRightTabSuccess(data);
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

    /**
     * currentPage and size are strings forwarded as they are. Results arrive at
     * onLoadMchtEvaluateListSuccess, with loading shown in onBefore and hidden in onAfter.
     */
    public void doMerchantEvaluateList(Context context,String mcht_id,String currentPage,String size) {
        model.doMerchantEvaluateList(context,mcht_id, currentPage, size, new ResponseListener<MchtEvaluateResp>() {
            @Override
            protected void onSuccess(MchtEvaluateResp data) {
                mvpView.onLoadMchtEvaluateListSuccess(data);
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
