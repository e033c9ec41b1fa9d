/*
 * Gives the BaseRecyclerViewAdapterHelper load-more footer a custom layout plus the ids of its
 * loading, failed and end views, which the library shows one at a time according to state.
 */
package vip.hqq.shenpi.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import vip.hqq.shenpi.R;

/**
 * 列表底部的加载更多条目：加载中 / 加载失败点击重试 / 没有更多。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_custom;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
