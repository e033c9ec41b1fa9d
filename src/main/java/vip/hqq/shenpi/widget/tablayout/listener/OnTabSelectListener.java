package vip.hqq.shenpi.widget.tablayout.listener;

public interface OnTabSelectListener {
    /** 点中了另一个 tab */
    void onTabSelect(int position);

    /** 再次点中当前 tab */
    void onTabReselect(int position);
}
