/*
 * Price comparison data: the product's details plus one price line for each merchant.
 */
package vip.hqq.shenpi.bean.response.home;

import java.util.List;

import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;

/**
 * 比价商品：商品信息和各商户报价
 */
public class HomeCompareSkuBean {
    public SkuMapItemValueBean sku_info;
    public List<MchtPrice> list;

    /**
     * price is kept as text, so any numeric ordering must parse it first.
     */
    public static class MchtPrice {
        public String mcht_name;
        public String price;
    }
}
