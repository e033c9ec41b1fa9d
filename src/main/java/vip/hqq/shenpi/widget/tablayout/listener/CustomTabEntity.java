package vip.hqq.shenpi.widget.tablayout.listener;

/**
 * 一个 tab 的数据：标题，选中/未选中图标（资源 id，0 表示无图标）。
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
