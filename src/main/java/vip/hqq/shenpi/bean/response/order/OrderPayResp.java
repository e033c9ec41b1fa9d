/*
 * Two nested holders: the parameters needed to start a payment and the receipt id used afterwards.
 */
package vip.hqq.shenpi.bean.response.order;

/**
 * 发起支付：prepare 为支付参数（支付宝用 request，微信用其余字段），receipt 用于查询支付结果
 */
public class OrderPayResp {
    public Prepare prepare;
    public Receipt receipt;

    public static class Prepare {
        public String request;
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * Named packageValue because package is a Java keyword and cannot be a field name.
         */
        public String packageValue;
        public String sign;
    }

    public static class Receipt {
        public String receipt_id;
    }
}
