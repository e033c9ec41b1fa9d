/*
 * One merchant's settlement block: its info, amounts, note, payment options and items, plus three
 * fields that the page fills in itself.
 */
package vip.hqq.shenpi.bean.response.shopcar;

import java.util.List;

import vip.hqq.shenpi.bean.response.order.MchtInfoBean;

/**
 * 一个商户的结算信息（确认订单、购物车共用）；pay_method_list 第 0 项为在线支付，第 1 项为货到付款。
 * payType、onLinePrice、onReceptPrice 由下单页按选中的支付方式填写
 */
public class PlaceOrderMchtBean {
    public MchtInfoBean mcht_info;
    public String amount;
    public String amount_text;
    public String freight_amount;
    public String freight_amount_text;
    public String num_text;
    public String memo;
    public List<PlaceOrderPayTypeBean> pay_method_list;
    public List<PlaceOrderSkuItemBean> sku_list;
    public String payType;
    /**
     * Both floats read 0.0 until the page sets them.
     */
    public float onLinePrice;
    public float onReceptPrice;
}
