/*
 * Wraps the order-cancel reason strings under the key list.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

/**
 * 取消订单原因
 */
public class CancelReason {
    public List<String> list;
}
