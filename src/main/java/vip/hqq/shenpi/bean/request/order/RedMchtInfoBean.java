/*
 * One merchant's amount, freight and pay method, sent as strings to check whether a red packet can
 * be used.
 */
package vip.hqq.shenpi.bean.request.order;

import java.io.Serializable;

/**
 * 红包使用条件：每个商户的金额、运费和支付方式
 */
public class RedMchtInfoBean implements Serializable {
    public String mcht_id;
    public String mcht_amount;
    public String mcht_freight_amount;
    public String pay_method;
}
