/*
 * A SKU together with its list of recommending-merchant text and price lines.
 */
package vip.hqq.shenpi.bean.response.home;

import java.util.List;

import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;

public class HomeRecommendBean {
    public SkuMapItemValueBean sku_info;
    public List<RecommendMerchBean> list;
}
