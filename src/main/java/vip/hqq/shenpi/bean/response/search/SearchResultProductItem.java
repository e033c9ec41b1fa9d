/*
 * One search hit: its sku info, its spu info and its stats, with sku and spu sharing one type.
 */
package vip.hqq.shenpi.bean.response.search;

import vip.hqq.shenpi.bean.response.home.StatsInfoBean;
import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;

/**
 * 搜索结果商品
 */
public class SearchResultProductItem {
    public SkuMapItemValueBean sku_info;
    public SkuMapItemValueBean spu_info;
    public StatsInfoBean stats_info;
}
