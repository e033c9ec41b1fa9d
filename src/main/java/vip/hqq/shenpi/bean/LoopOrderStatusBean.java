/*
 * Status of one order in a polling reply: its order id and detail_status.
 */
package vip.hqq.shenpi.bean;

public class LoopOrderStatusBean {
    public String order_id;
    public String detail_status;
}
