/*
 * Low-price item: SKU and SPU details share one type, alongside price statistics.
 */
package vip.hqq.shenpi.bean.response.home;

import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;

/**
 * 首页低价商品
 */
public class HomeItemBean {
    public SkuMapItemValueBean sku_info;
    public SkuMapItemValueBean spu_info;
    public StatsInfoBean stats_info;
}
