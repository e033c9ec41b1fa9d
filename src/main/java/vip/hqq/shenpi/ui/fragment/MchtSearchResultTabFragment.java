/*
 * Shows paged in-store search results for one merchant, lets the user change cart quantities per
 * item, and keeps a bottom bar with the cart count, the total price and the gap to the merchant's
 * minimum order. The search condition, merchant data and tab come from arguments. doSearch resets
 * to page 1, onLoadSearchResult replaces or appends rows depending on the returned page, and
 * onLoadMoreRequested asks for the next page. Two maps keyed by sku id hold cart state:
 * mapShopCart feeds the adapter its quantity strings, and mapAll holds the items that dispBottom
 * totals. refreshShopData rebuilds both from a cart response, and quantity clicks update them
 * locally until the server's answer sets the final count.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoPagination;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantShopCartItemBean;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;
import vip.hqq.shenpi.business.MchtSuggestPresenter;
import vip.hqq.shenpi.business.view.IMchtSuggestView;
import vip.hqq.shenpi.ui.adapter.MchtDetailRightListAdapter;
import vip.hqq.shenpi.ui.assist.ShopAniManager;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.NumberChooseView;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * 店内搜索结果：merchant.search.do 分页，可加减购物车，底部显示店铺合计和起送差额
 */
public class MchtSearchResultTabFragment extends BaseFragment implements IMchtSuggestView,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.rlv_search_result)
    RecyclerView mRlvSearchResult;
    @BindView(R.id.iv_merchant_shop_cart)
    ImageView mIvMerchantShopCart;
    @BindView(R.id.rtv_msg_mcht_tip)
    MsgView mRtvMsgMchtTip;
    @BindView(R.id.tv_all_price_contain)
    TextView mTvAllPriceContain;
    @BindView(R.id.tv_freight_contain)
    TextView mTvFreightContain;
    @BindView(R.id.tv_goto_shoping_cart)
    TextView mTvGotoShopingCart;

    private MchtSuggestPresenter mPresenter;
    private MchtDetailRightListAdapter mAdapter;
    private SearchConditionBean mConditionBean;
    private MerchantInfoResp mMchtData;
    /**
     * The cart tab value from arguments; it goes to the adapter and to the cart screen opened by
     * onClick.
     */
    private String mTab;
    private MerchantInfoPagination mPagination;
    /**
     * Sku id to quantity string, handed to the adapter so each row shows how many are in the cart.
     */
    private Map<String, String> mapShopCart = new HashMap<>();
    /**
     * Sku id to cart item (quantity and unit price); this is the only source for the bottom bar's
     * count and total.
     */
    private Map<String, MerchantShopCartItemBean> mapAll = new HashMap<>();
    private ShopAniManager shopAniManager = new ShopAniManager();

    @Override
    protected void getData(Bundle bundle) {
        // BaseFragment calls getData before initViews and initData, so these fields are set by the
        // time those use them; the arguments bundle must be present.
        mConditionBean = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
        mMchtData = (MerchantInfoResp) bundle.getSerializable("extra_mcht_shop_data");
        mTab = bundle.getString("extra_shop_cart_select_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mcht_search_result;
    }

    @Override
    public void setHeader() {
    }

    @Override
    public void initViews() {
        mPresenter = new MchtSuggestPresenter();
        mPresenter.attachView(this);
        mRlvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows and an empty quantity map; refreshShopData at the end of
        // initViews fills in the real quantities before the first result arrives.
        mAdapter = new MchtDetailRightListAdapter(getActivity(), R.layout.item_shop_cart_child_layout, new ArrayList<SpcSkuBean>(), mTab, new HashMap<String, Integer>(), true);
        // With a preload number of 3, the load-more callback fires when the list is scrolled to
        // within 3 items of its end.
        mAdapter.setPreLoadNumber(3);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRlvSearchResult);
        mRlvSearchResult.setAdapter(mAdapter);
        mAdapter.setOnNumberChooseClickListener(new MyNumberChooseClick());
        // This has to run after mAdapter is created, because refreshShopData calls replaceMap on
        // it, and dispBottom needs mMchtData from getData. A null cart still yields a zero bottom
        // bar.
        refreshShopData((MerchantCartResp) getArguments().getSerializable("extra_mcht_shop_map"));
    }

    @Override
    public void initListeners() {
        mIvMerchantShopCart.setOnClickListener(this);
        mTvGotoShopingCart.setOnClickListener(this);
    }

    @Override
    public void initData() {
        doSearch();
    }

    /**
     * 再次显示时按参数里的新条件重新搜索
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The condition is read again from the arguments on each show, so a condition placed
            // there while the fragment was hidden is picked up.
            mConditionBean = (SearchConditionBean) getArguments().getSerializable("extra_search_condition");
            doSearch();
        }
    }

    private void doSearch() {
        // Resetting to page 1 makes onLoadSearchResult treat the answer as a first page and
        // replace the list; clearing the adapter first keeps old rows from showing during the
        // request.
        mConditionBean.page = "1";
        mAdapter.setNewData(null);
        showLoading();
        mPresenter.doMerchantSearchDo(getActivity(), mConditionBean);
    }

    @Override
    public void onClick(View v) {
        // The cart icon and the go-to-cart text both open the cart screen for the same tab, so the
        // clicked view is not checked.
        NavUtils.gotoShopCartActivity(getActivity(), mTab);
    }

    /**
     * 购物车变化后刷新列表里的数量和底部合计
     */
    public void refreshShopData(MerchantCartResp data) {
        // Both maps are cleared and rebuilt, so items gone from the cart drop out. Entries lacking
        // num or price are skipped, which keeps dispBottom from parsing an empty price.
        mapShopCart.clear();
        mapAll.clear();
        if (data != null && data.cart_list != null) {
            for (MerchantShopCartItemBean bean : data.cart_list) {
                if (!StringUtil.isEmpty(bean.num) && !StringUtil.isEmpty(bean.price)) {
                    mapShopCart.put(bean.sku_id, bean.num);
                    mapAll.put(bean.sku_id, bean);
                }
            }
        }
        mAdapter.replaceMap(mapShopCart);
        dispBottom();
    }

    private void dispBottom() {
        // Example: 3 of an item at 2.50 plus 1 at 4.00 gives allNum 4 and allPrice 11.5; the float
        // sum is formatted through getTwoPoint for display.
        int allNum = 0;
        float allPrice = 0;
        for (MerchantShopCartItemBean value : mapAll.values()) {
            allNum += StringUtil.stringToInt(value.num);
            allPrice += StringUtil.stringToInt(value.num) * Float.parseFloat(value.price);
        }
        mRtvMsgMchtTip.setVisibility(allNum == 0 ? View.GONE : View.VISIBLE);
        UnreadMsgUtils.showNoDot(mRtvMsgMchtTip, allNum);
        // A zero total shows a placeholder string instead of a price.
        mTvAllPriceContain.setText(allPrice == 0 ? getString(R.string.merchant_detail_bottom_all_price_tip)
                : getString(R.string.mcht_cart_total, StringUtil.getTwoPoint(allPrice)));
        int minNum = StringUtil.stringToInt(mMchtData.mcht_info.getMin_num());
        float minAmount = Float.parseFloat(mMchtData.mcht_info.getMin_amount());
        // Four cases: both count and amount short shows both gaps, one short shows that gap alone,
        // otherwise the minimum is met. Example: min_num 10, min_amount 100, allNum 4, allPrice
        // 11.5 gives 6 items and 88.5 short. Float.parseFloat throws if min_amount is null or not
        // a number.
        if (allNum < minNum && allPrice < minAmount) {
            mTvFreightContain.setText(getString(R.string.mcht_freight_num_amount, minNum - allNum, StringUtil.getTwoPoint(minAmount - allPrice)));
        } else if (allNum < minNum) {
            mTvFreightContain.setText(getString(R.string.mcht_freight_num, minNum - allNum));
        } else if (allPrice < minAmount) {
            mTvFreightContain.setText(getString(R.string.mcht_freight_amount, StringUtil.getTwoPoint(minAmount - allPrice)));
        } else {
            mTvFreightContain.setText(R.string.mcht_freight_ok);
        }
    }

    @Override
    public void onLoadSearchResult(MchtOnlyRightResp data) {
        hideLoading();
        mPagination = data.pagination;
        // A null pagination counts as a first page with no rows, which leads to the empty view.
        List<SpcSkuBean> list = mPagination == null ? null : mPagination.list;
        // Page 1 or lower replaces the list; any later page is appended.
        boolean firstPage = mPagination == null || StringUtil.stringToInt(mPagination.page) <= 1;
        if (list != null && list.size() > 0) {
            if (firstPage) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            // Quantities are applied again after every page so that newly added rows show their
            // cart count.
            mAdapter.replaceMap(mapShopCart);
            // A page shorter than the requested size is taken as the last one: with size 20, a
            // page of 12 rows ends loading, while 20 rows keeps it open.
            if (list.size() < StringUtil.stringToInt(mPagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else if (firstPage) {
            // Only an empty first page shows the empty message; an empty later page falls through
            // to the load-more failure state.
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
            ((TextView) emptyView.findViewById(R.id.tv_empty_text)).setText(R.string.mcht_search_empty);
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the pagination from the last answer, so at least one result must have arrived.
        // Example: page 2, size 20, total 45 gives 40 < 45, so page 3 is requested; with total 40,
        // loading ends instead.
        int page = StringUtil.stringToInt(mPagination.page);
        if (page * StringUtil.stringToInt(mPagination.size) >= StringUtil.stringToInt(mPagination.total)) {
            mAdapter.loadMoreEnd();
        } else {
            // The page is stored as a string in the shared condition; a later doSearch sets it
            // back to "1".
            mConditionBean.page = (page + 1) + "";
            mPresenter.doMerchantSearchDo(getActivity(), mConditionBean);
        }
    }

    @Override
    public void onLoadSuggestSuccess(SearchSuggestResp data) {
    }

    @Override
    public void hideSearchTip() {
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        // A failure on either the first search or a later page puts the load-more footer in its
        // failed state and shows the message.
        mAdapter.loadMoreFail();
        ToastUtil.showErrorToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * 加减先改本地数量，成功后以服务器的 sku_total 为准，失败退回原数量
     */
    class MyNumberChooseClick implements MchtDetailRightListAdapter.numberChooseClickListener {

        @Override
        public void onReduceClick(int previousNum, int currentNum, SpcSkuBean item, BaseViewHolder helper) {
            // Reduce plays no animation; it only records the new count.
            putLocal(currentNum, item);
        }

        @Override
        public void onIncreaseClick(int previousNum, int currentNum, SpcSkuBean item, BaseViewHolder helper) {
            // The window coordinates of the row's plus button and of the cart icon give the start
            // and end points of an icon that flies to the cart.
            int[] start = new int[2];
            int[] end = new int[2];
            ((NumberChooseView) helper.getView(R.id.view_ncv)).getAddView().getLocationInWindow(start);
            mIvMerchantShopCart.getLocationInWindow(end);
            ImageView buyImg = new ImageView(getActivity());
            buyImg.setImageResource(R.mipmap.ic_shop_anm_icon);
            shopAniManager.setAnim(getActivity(), buyImg, start, end);
            putLocal(currentNum, item);
        }

        private void putLocal(int currentNum, SpcSkuBean item) {
            // The adapter's count is overwritten with currentNum. A sku not yet in mapAll gets a
            // new item built from the row, with its unit price from mcht_sku_info, so dispBottom
            // can include it.
            mapShopCart.put(item.sku_info.getSku_id(), "" + currentNum);
            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean bean = new MerchantShopCartItemBean();
                bean.sku_id = item.sku_info.getSku_id();
                bean.mcht_id = item.mcht_sku_info.mcht_id;
                bean.num = "" + currentNum;
                bean.price = item.mcht_sku_info.price;
                mapAll.put(bean.sku_id, bean);
            }
        }

        @Override
        public void onAddOrDeleteError(String msg, int code, int previousNum, int currentNum, SpcSkuBean item) {
            // Rolls back to the count before the click, in mapShopCart and in mapAll where the sku
            // is present.
            mapShopCart.put(item.sku_info.getSku_id(), "" + previousNum);
            if (mapAll.get(item.sku_info.getSku_id()) != null) {
                mapAll.get(item.sku_info.getSku_id()).num = "" + previousNum;
            }
        }

        @Override
        public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resq, int previousNum, int currentNum, SpcSkuBean item) {
            // The server's sku_total replaces the local count, and then the bottom bar is
            // recalculated from mapAll.
            mapShopCart.put(item.sku_info.getSku_id(), resq.sku_total);
            if (mapAll.get(item.sku_info.getSku_id()) != null) {
                mapAll.get(item.sku_info.getSku_id()).num = resq.sku_total;
            }
            dispBottom();
        }
    }
}
