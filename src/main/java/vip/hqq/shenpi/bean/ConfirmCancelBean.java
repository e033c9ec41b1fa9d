/*
 * Result of confirming a cancellation: the new detail_status and a text message.
 */
package vip.hqq.shenpi.bean;

public class ConfirmCancelBean {
    public String detail_status;
    public String text;
}
