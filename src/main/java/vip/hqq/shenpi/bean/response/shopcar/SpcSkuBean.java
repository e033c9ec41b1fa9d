/*
 * Pairs sku info with the merchant's offer and a reason text; Serializable, as are both nested
 * beans and the tags inside the offer.
 */
package vip.hqq.shenpi.bean.response.shopcar;

import java.io.Serializable;

import vip.hqq.shenpi.bean.response.product.ProductInfoBean;
import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;

/**
 * 商户商品（店铺商品列表、购物车失效商品）；reason_text 为失效原因
 */
public class SpcSkuBean implements Serializable {
    public SkuMapItemValueBean sku_info;
    public ProductInfoBean mcht_sku_info;
    public String reason_text;
}
