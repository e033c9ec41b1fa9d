/*
 * The unread count arrives as a string, so comparisons are textual.
 */
package vip.hqq.shenpi.bean.response.message;

/**
 * 未读消息数，"0" 为没有
 */
public class MsgBean {
    public String unread_count;
}
