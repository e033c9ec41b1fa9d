/*
 * Gathers the prepay reply: outcome type, texts, amount, timer, order ids, selectable methods,
 * savings and share data.
 */
package vip.hqq.shenpi.bean.response.order;

import java.util.List;

import vip.hqq.shenpi.bean.local.ShareBean;

/**
 * 支付准备：type 为 pay_succeed（货到付款已下单）或 online_pay（去在线支付）
 */
public class OrderPrepayResp {
    public String type;
    public String title;
    public String desc;
    public String amount_text;
    public String timer;
    public String order_ids;
    public List<PayTypeBean> method_list;
    public ParityInfo parity_info;
    public ShareBean share_info;

    /** 本次省钱和商品数 */
    public static class ParityInfo {
        public String savePrice;
        public String productNumber;
    }
}
