/*
 * Tab entry for the order list: a title from the constructor, plus a tab key and a count that the
 * caller sets later. Both icon getters return 0, so only text is shown.
 */
package vip.hqq.shenpi.ui.assist;

import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;

/**
 * 订单列表顶部 tab：标题、tab 键、订单数和是否选中，没有图标
 */
public class OrderListTopEntity implements CustomTabEntity {
    private String title;
    private String tab;
    private String num;
    private String selected;

    public OrderListTopEntity(String title) {
        this.title = title;
    }

    /**
     * Null until setTab is called, because the constructor sets only the title.
     */
    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * Null until setNum is called; the count is held as a string.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
