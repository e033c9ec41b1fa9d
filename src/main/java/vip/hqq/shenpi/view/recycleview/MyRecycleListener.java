package vip.hqq.shenpi.view.recycleview;

import android.support.v7.widget.RecyclerView;

/**
 * 列表滚动监听，按需覆写 onScrolled / onScrollStateChanged。
 */
public class MyRecycleListener extends RecyclerView.OnScrollListener {
}
