/*
 * Holds four strings; order_num is a count kept as text, not as a number.
 */
package vip.hqq.shenpi.bean;

/**
 * 给我们评分：提示文字、应用市场地址、已下单数
 */
public class StoreCommentTip {
    public String title;
    public String content;
    public String href;
    public String order_num;
}
