/*
 * Order entry for the mine page made of four private strings with getters and no setters, so
 * nothing outside the class can change them once set.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 我的页订单入口
 */
public class MineTabOrderItem {
    private String href;
    private String img_url;
    private String num;
    private String title;

    public String getHref() {
        return href;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }
}
