/*
 * One merchant's offer for a sku. Price, inventory, limit, moq and step are all strings and must
 * be parsed before any quantity check. Serializable, so an offer can travel with its product or
 * cart entry.
 */
package vip.hqq.shenpi.bean.response.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商户的商品报价：价格、库存、限购、起订量、步长、月销和评价
 */
public class ProductInfoBean implements Serializable {
    public String sku_id;
    public String mcht_id;
    public String price;
    public String price_text;
    public String inventory;
    public String limit;
    public String moq;
    public String step;
    public String cs_unit;
    public String order_num;
    public String good_comment_rate;
    public String deliver_success_rate;
    public List<ProviderTagBean> tag_list;
}
