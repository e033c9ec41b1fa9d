/*
 * Sends product-detail requests: the standard info for a spu/sku pair, a paged merchant list for
 * one sku, and a price feedback post. Each call builds its own map and forwards it to NetManager
 * without a connectivity check.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.response.product.SkuSelectChangeResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class ProductDetailModel implements Imodel {


    /**
     * The listener is typed on String rather than a response bean, so the caller gets this result
     * as a String and must interpret it itself.
     */
    public void doProductStandardInfo(Context mContext, String spu_id, String sku_id,
                                      final ResponseListener<String> listener){
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("spu_id", spu_id);
        postMap.put("sku_id", sku_id);
        NetManager.getDefault().doProductStandardInfo(mContext, "product.standard.detail", postMap, listener);
    }
    public void doSkuProductMerchant(Context mContext, String sku_id,String page,
                                     final ResponseListener<SkuSelectChangeResp> listener){
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("sku_id", sku_id);
        postMap.put("page", page);
        // page is passed as the caller's string with no default, so a null page is put into the
        // map as null.
        NetManager.getDefault().doSkuProductMerchant(mContext, "product.merchant.sku-mcht-pagination",postMap,listener);
    }

    /**
     * 价格反馈
     * @param mContext
     * @param listener
     */
    public void doProductFeedBack(Context mContext,String userid,String price,String merchantName,String goodsId,
                                     final ResponseListener<SkuSelectChangeResp> listener){
        // Unlike the other requests, this one uses a slash-style path and camelCase keys such as
        // userId and goodsId, so the key names must match exactly.
        Map<String, Object> postMap = new HashMap<String, Object>();
        postMap.put("userId",userid);
        postMap.put("price", price);
        postMap.put("merchantName", merchantName);
        postMap.put("goodsId",goodsId);
        NetManager.getDefault().doProductFeedBack(mContext, "/hqqbreak/feedbackPrice/addPrice",postMap,listener);
    }
}
