/*
 * One tab's id, title, count and selected flag, all strings; Serializable so it can be passed with
 * a screen's arguments.
 */
package vip.hqq.shenpi.bean.response.order;

import java.io.Serializable;

/**
 * 顶部 tab（订单列表、购物车共用）：tab 为标识，num 为数量
 */
public class TopTabBean implements Serializable {
    public String tab;
    public String title;
    public String num;
    public String selected;

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getSelected() {
        return selected;
    }
}
