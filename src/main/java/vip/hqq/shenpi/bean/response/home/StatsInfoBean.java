/*
 * Read-only price statistics for one product. Every value is a string with a getter only,
 * including the merchant count.
 */
package vip.hqq.shenpi.bean.response.home;

/**
 * 商品报价统计：最低价、本地最低价、报价商户数，price_text 为带 ¥ 的 html
 */
public class StatsInfoBean {
    private String min_price;
    private String zone_min_price;
    private String mcht_num;
    private String price_text;
    private String stats_text;

    public String getMin_price() {
        return min_price;
    }

    public String getZone_min_price() {
        return zone_min_price;
    }

    public String getMcht_num() {
        return mcht_num;
    }

    /**
     * Returns the markup unparsed, so showing its formatting needs an html-aware renderer.
     */
    public String getPrice_text() {
        return price_text;
    }

    public String getStats_text() {
        return stats_text;
    }
}
