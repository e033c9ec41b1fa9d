/*
 * Three strings for the red-packet row: an open flag, a title and a count text.
 */
package vip.hqq.shenpi.bean.response.order;

/**
 * 下单页红包信息：is_open 为 "1" 时显示红包行
 */
public class RedPacketInfoBean {
    public String is_open;
    public String title;
    public String count_text;
}
