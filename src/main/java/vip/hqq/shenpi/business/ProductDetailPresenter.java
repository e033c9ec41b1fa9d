/*
 * Loads product detail and a SKU's merchant page, and sends product feedback, all through
 * ProductDetailModel for the IProductDetail view in mvpView. Product detail arrives as a raw JSON
 * string. It is parsed into ProductDetailResp with GsonHelper, and then the sku_map object is
 * parsed again on its own into SkuMapItemValueBean values. The result is stored on the response
 * before the view sees it. Only the detail request shows a loading view.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import com.google.gson.JsonObject;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.product.ProductDetailResp;
import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;
import vip.hqq.shenpi.bean.response.product.SkuSelectChangeResp;
import vip.hqq.shenpi.bridge.model.ProductDetailModel;
import vip.hqq.shenpi.business.view.IProductDetail;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class ProductDetailPresenter extends BasePresenter<IProductDetail> {

    /**
     * All three requests share this one model.
     */
    private ProductDetailModel productDetailModel = new ProductDetailModel();


    public void doProductStandardInfo(Context context, String spuId, String skuId) {
        // The request is only sent when checkNetworkFirst returns false. Otherwise the method
        // returns without a request, and no view callback fires.
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            productDetailModel.doProductStandardInfo(context, spuId, skuId, new ResponseListener<String>() {
                @Override
                protected void onSuccess(String data) {
                    // The listener is typed as String so that sku_map can be parsed separately
                    // from the rest of the JSON below.
                    ProductDetailResp productDetailResp = GsonHelper.toType(data, ProductDetailResp.class);
                    // If parsing gives null, the view gets no callback at all, not even onError.
                    if (productDetailResp != null) {
                        JsonObject jsonObject = GsonHelper.parseJson(data);
                        // If the JSON has no sku_map key, the field keeps whatever value the first
                        // parse produced.
                        if (jsonObject.has("sku_map")) {
                            //===单独处理 sku_map字段值
                            JsonObject mapJsonObject = jsonObject.get("sku_map").getAsJsonObject();
                            // Converts the sku_map JSON object through GsonHelper.toMap into
                            // SkuMapItemValueBean values and replaces the field set by toType.
                            productDetailResp.sku_map = GsonHelper.toMap(mapJsonObject, SkuMapItemValueBean.class);
                        }
                        mvpView.onLoadProductDetailSuccess(productDetailResp);
                    }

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


    /**
     * page is a string passed to the model unchanged. Only the response's mcht_pagination reaches
     * the view, and no loading view is shown.
     */
    public void doSkuProductMerchant(Context context, String skuId, String page) {
        productDetailModel.doSkuProductMerchant(context, skuId, page, new ResponseListener<SkuSelectChangeResp>() {
            @Override
            protected void onSuccess(SkuSelectChangeResp data) {
                mvpView.onLoadSkuMchtSuccess(data.mcht_pagination);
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
     * Sends the user id, price, merchant name and goods id. The response is parsed as
     * SkuSelectChangeResp but not passed on, and no loading view is shown.
     */
    public void doProductFeedBack(Context context, String userid, String price, String merchantName, String goodsId) {
        productDetailModel.doProductFeedBack(context, userid, price, merchantName, goodsId, new ResponseListener<SkuSelectChangeResp>() {
            @Override
            protected void onSuccess(SkuSelectChangeResp data) {
                mvpView.onLoadProductFeedBackSuccess();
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
