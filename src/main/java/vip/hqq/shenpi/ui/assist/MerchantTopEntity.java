/*
 * Tab entry that has only a title; both icon getters return 0, so the tab gets no icon resource.
 */
package vip.hqq.shenpi.ui.assist;

import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;

/**
 * 供应商详情顶部 tab（订货/评价），只有文字没有图标
 */
public class MerchantTopEntity implements CustomTabEntity {
    private String title;
    private boolean selected;

    public MerchantTopEntity(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is never a valid Android resource id, so it stands for no icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
