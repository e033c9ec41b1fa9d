/*
 * Holds the order-trace steps for one order under the key list.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

public class OrderTraceListBean {
    public List<OrderTraceBean> list;
}
