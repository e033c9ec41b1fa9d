package vip.hqq.shenpi.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import vip.hqq.shenpi.R;

/**
 * 店铺详情商品列表的加载更多条目，白底，到底时提示“已经到底了”。
 */
public class CustomLoadMoreViewForMerchantDetail extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_merchant_detail;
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
