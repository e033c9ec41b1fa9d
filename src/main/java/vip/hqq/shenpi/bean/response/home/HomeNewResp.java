/*
 * Home page payload. It gathers the parity numbers, the last order, the carousel, a price
 * comparison, low-price products, a red-packet popup, the city, and paging values as strings.
 */
package vip.hqq.shenpi.bean.response.home;

import java.util.List;

/**
 * 首页数据
 */
public class HomeNewResp {
    public HomeTopNumBean parity_info;
    public LastOrder last_order;
    public List<ShowCaseBean> carousel_list;
    public CompareInfo compare_info;
    public List<HomeItemBean> low_price_product;
    public RedPacketData redpacket_bounced;
    public HomeCityItemBean city;
    public String page;
    public String size;
    public String total;

    /**
     * Summary of the most recent order, with counts and amounts as strings and SKU thumbnail urls.
     */
    public static class LastOrder {
        public String order_id;
        public String total_num;
        public String total_amount;
        public List<String> sku_img_list;
    }

    /**
     * compare_sku holds the featured comparison, while sku_list gives only the ids of other
     * comparable SKUs.
     */
    public static class CompareInfo {
        public HomeCompareSkuBean compare_sku;
        public List<CompareSku> sku_list;
    }

    public static class CompareSku {
        public String sku_id;
    }
}
