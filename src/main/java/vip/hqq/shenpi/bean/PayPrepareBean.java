/*
 * Each list entry pairs an order id with that order's current detail_status.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

/**
 * 轮询订单状态的返回
 */
public class PayPrepareBean {
    public List<LoopOrderStatusBean> list;
}
