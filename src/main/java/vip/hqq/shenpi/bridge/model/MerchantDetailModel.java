/*
 * Builds the merchant-detail requests: the shop header, the merchant cart, the left category list,
 * the right product list and the review list. Each method fills a fresh map, leaving out optional
 * fields when empty, and sends it through NetManager with its server method name. Only
 * doMerchantShop checks the network first.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.bean.request.merchant.MchtRightReq;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * description 商户详情 Model
 */

public class MerchantDetailModel implements Imodel {



    /**
     * 查询商户信息(商户头)
     *
     * @param mchtId
     * @param listener
     */
    @SuppressWarnings("unchecked")
    public void doMerchantShop(Context context, String mchtId, String tab,
                               ResponseListener<MerchantInfoResp> listener) {
        // The request is only built when NetWorkUtils.checkNetworkFirst returns false. The
        // listener is not passed to the check, so a skipped request triggers no callback.
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("mcht_id", mchtId);
            // tab is optional. An empty tab leaves the key out, so the request falls back to
            // whatever the server does without it.
            if (!StringUtil.isEmpty(tab)) {
                params.put("tab", tab);
            }
            NetManager.getDefault().doMerchantShop(context, "merchant.shop", params, listener);
        }
    }


    /**
     * 商户购物车
     *
     * @param context
     * @param mchtId
     * @param tab
     * @param listener
     */
    @SuppressWarnings("unchecked")
    public void doMerchantCart(Context context, String mchtId, String tab,
                               ResponseListener<MerchantCartResp> listener) {
        // No network check here, so the request goes to NetManager whenever the method is called.
        Map<String, Object> params = new HashMap<>();
        params.put("mcht_id", mchtId);
        if (!StringUtil.isEmpty(tab)) {
            params.put("tab", tab);
        }
        NetManager.getDefault().doMerchantCart(context, "merchant.cart", params, listener);
    }


    /**
     * 查询商户信息(商户头)的 二级联动 左邊
     *
     * @param context
     * @param mchtId
     * @param catId
     * @param tab
     * @param listener
     */
    @SuppressWarnings("unchecked")
    public void doMerchantShopSkuPagination(Context context, String mchtId,
                                            String catId, String tab, String type,
                                            ResponseListener<MchtTwoInfoResp> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mcht_id", mchtId);
        // cat_id is always sent, even when empty, while tab and type are left out when empty.
        params.put("cat_id", catId);
        if (!StringUtil.isEmpty(tab)) {
            params.put("tab", tab);
        }
        if (!StringUtil.isEmpty(type)) {
            // The type argument is sent under the key promotion_type, not type.
            params.put("promotion_type", type);
        }

        NetManager.getDefault().doMerchantShopSkuPagination(context, "merchant.shop.sku-pagination", params, listener);
    }

    /**
     * 查询商户信息(商户头)的 二级联动 右面
     *
     * @param context
     * @param request
     * @param type
     * @param listener
     */
    public void doProductMerchantMchtSkuPagination(Context context,
                                                   MchtRightReq request, String type,
                                                   ResponseListener<MchtOnlyRightResp> listener) {

        Map<String, Object> params = new HashMap<>();
        // mcht_id and cat_id always come from the request bean. tab and page from the bean are
        // added only when non-empty.
        params.put("mcht_id", request.mcht_id);
        params.put("cat_id", request.cat_id);
        if (!StringUtil.isEmpty(request.tab)) {
            params.put("tab", request.tab);
        }
        if (!StringUtil.isEmpty(request.page)) {
            params.put("page", request.page);
        }
        // Same promotion_type mapping as the left list, so both halves of the two-level list can
        // be filtered by the same type.
        if (!StringUtil.isEmpty(type)) {
            params.put("promotion_type", type);
        }
        NetManager.getDefault().doProductMerchantMchtSkuPagination(context,
                "product.merchant.mcht-sku-pagination", params, listener);
    }

    /**
     * 查询商户 评论列表
     *
     * @param mchtId
     * @param page
     * @param size
     * @param listener
     */
    @SuppressWarnings("unchecked")
    public void doMerchantEvaluateList(Context context,
                                       String mchtId, String page, String size,
                                       ResponseListener<MchtEvaluateResp> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mcht_id", mchtId);
        // page and size are passed as strings without checks, and there is no network pre-check.
        params.put("page", page);
        params.put("size", size);
        NetManager.getDefault().doMerchantEvaluateList(context, "comment.order.pagination", params, listener);
    }
}
