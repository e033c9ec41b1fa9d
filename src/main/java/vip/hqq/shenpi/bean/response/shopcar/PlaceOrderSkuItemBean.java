/*
 * Ties a sku and its spu, both of one type, to the merchant's offer and the quantity held.
 */
package vip.hqq.shenpi.bean.response.shopcar;

import vip.hqq.shenpi.bean.response.product.ProductInfoBean;
import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;

/**
 * 结算（购物车）中的一个商品及数量
 */
public class PlaceOrderSkuItemBean {
    public SkuMapItemValueBean sku_info;
    public SkuMapItemValueBean spu_info;
    public ProductInfoBean mcht_sku_info;
    public String num;
}
