/*
 * One label and value pair, held in public fields and also exposed through getters, with no
 * setters.
 */
package vip.hqq.shenpi.bean.response.order;

/**
 * 订单金额明细一行：lt 为名称，rt 为金额（html）
 */
public class AmountPriceBean {
    public String lt;
    public String rt;

    public String getLt() {
        return lt;
    }

    public String getRt() {
        return rt;
    }
}
