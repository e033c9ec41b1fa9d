/*
 * Only swaps the layout, which must still contain the three view ids the parent class returns.
 */
package vip.hqq.shenpi.view.loadmore;

import vip.hqq.shenpi.R;

/**
 * 店铺详情商品列表的加载更多条目，白底，到底时提示“已经到底了”。
 */
public class CustomLoadMoreViewForMerchantDetail extends CustomLoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_merchant_detail;
    }
}
