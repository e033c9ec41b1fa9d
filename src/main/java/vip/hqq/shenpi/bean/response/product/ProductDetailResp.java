/*
 * Holds the spu info, the sku_map, attribute lists, the selection key, a store status and the
 * first page of merchant offers.
 */
package vip.hqq.shenpi.bean.response.product;

import java.util.List;
import java.util.Map;

/**
 * 商品详情：sku_map 以排序后的 "属性值id;属性值id" 为键，selected 为当前选中的键
 */
public class ProductDetailResp {
    public SkuMapItemValueBean spu_info;
    public Map<String, SkuMapItemValueBean> sku_map;
    public List<PropListBean> prop_list;
    public String selected;
    public String sundry_verify_status;
    public MchtListBean mcht_pagination;
}
