/*
 * Groups skus under one merchant's chosen payment method and note for submission.
 */
package vip.hqq.shenpi.bean.response.shopcar;

import java.util.List;

/**
 * 提交订单中的一个商户：支付方式、备注和 sku
 */
public class PlaceOrderReqSkuBean {
    public String pay_method;
    public String memo;
    public List<PlaceOrderMchtSkuBean> sku_list;
}
