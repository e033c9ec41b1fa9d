/*
 * A sku id and its quantity string, as sent when an order is submitted.
 */
package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 提交订单中的一个 sku
 */
public class PlaceOrderMchtSkuBean {
    public String sku_id;
    public String num;
}
