/*
 * Tab entry that holds a title and the two icon resource ids the tab layout shows for the selected
 * and unselected states.
 */
package vip.hqq.shenpi.ui.assist;

import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;

/**
 * 底部导航的一个 tab：标题和选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * The getters below return both ids unchanged, so a caller passing 0 gets a tab without that
     * icon.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
