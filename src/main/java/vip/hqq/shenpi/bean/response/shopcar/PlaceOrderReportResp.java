/*
 * Two strings returned after an order is submitted: the order ids and the cart total.
 */
package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 提交订单结果：order_ids 逗号分隔，total 为下单后的购物车数量
 */
public class PlaceOrderReportResp {
    public String order_ids;
    public String total;
}
