/*
 * One payment option for a merchant; every flag is a string, so checks must compare text rather
 * than booleans.
 */
package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 商户支付方式：type 为 online / onreceipt，selected、is_enabled、is_recommend 为 "0" / "1"
 */
public class PlaceOrderPayTypeBean {
    public String type;
    public String text;
    public String desc;
    public String selected;
    public String is_enabled;
    public String is_recommend;
}
