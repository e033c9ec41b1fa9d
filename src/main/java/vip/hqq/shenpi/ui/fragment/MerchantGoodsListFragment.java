/*
 * Shows one merchant's goods in two panes: an expandable category list on the left and a paged
 * product list on the right, above a bottom bar with the cart count, the cart total and how far
 * the cart is from the minimum order. initViews asks MchtDetailPresenter for the merchant data,
 * and the presenter answers through the IMchtDetailView callbacks, which fill both panes. A group
 * click loads that group's subcategories and first page, while a child click or scrolling to the
 * end asks for a page through doRightLoadMore. mClickGroup and mClickChild pick the current
 * category for all of these requests. mapShopCart and mapAll hold per-sku cart quantities:
 * bottomDisp rebuilds them from server cart lists and MyNumberChooseClick changes them as
 * quantities are edited.
 */
package vip.hqq.shenpi.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.bean.request.merchant.MchtRightReq;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.merchant.MchtCatItemBean;
import vip.hqq.shenpi.bean.response.merchant.MchtChildrenItemBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoPagination;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantShopCartItemBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;
import vip.hqq.shenpi.business.MchtDetailPresenter;
import vip.hqq.shenpi.business.view.IMchtDetailView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.activity.merchant.MerchantDetailActivity;
import vip.hqq.shenpi.ui.adapter.MchtDetailLeftListAdapter;
import vip.hqq.shenpi.ui.adapter.MchtDetailRightListAdapter;
import vip.hqq.shenpi.ui.assist.ShopAniManager;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.ClearSearchEditText;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreViewForMerchantDetail;
import vip.hqq.shenpi.widget.NumberChooseView;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * 店铺商品
 */

public class MerchantGoodsListFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, IMchtDetailView {
    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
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
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.elv_left_contain)
    ExpandableListView mElvLeftContain;
    @BindView(R.id.rlv_right)
    RecyclerView mRlvRight;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSelectIcon;
    @BindView(R.id.rl_search_right)
    RelativeLayout mRlSearchRight;
    @BindView(R.id.srfl_left)
    SwipeRefreshLayout mSrlfLeft;
    /**
     * Attached to this fragment in initViews; every load in this class goes through it, and its
     * results come back through the IMchtDetailView callbacks.
     */
    private MchtDetailPresenter mPresenter;
    private String mMchtId;
    private MchtDetailLeftListAdapter mLeftListAdapter;
    private MchtDetailRightListAdapter mRightListAdapter;
    /**
     * Index into mCatListDatas of the selected group, and further down of the selected child in
     * that group's children; the category requests, the footer and the analytics events all read
     * these two.
     */
    private int mClickGroup = 0;
    private int mClickChild = 0;
    private MchtCatItemBean mClickGroupItemBean;
    /**
     * Holds the same response object whose cat_list becomes mCatListDatas, so mMchtData.cat_list
     * and mCatListDatas are one list, promotion entries included.
     */
    private MerchantInfoResp mMchtData;
    private List<MchtCatItemBean> mCatListDatas;
    private String mTab;
    /**
     * Page info of the last right-list response; onLoadMoreRequested works out the next page from
     * it.
     */
    private MerchantInfoPagination mMerchantInfopagination;
    /**
     * Minimum piece count for delivery, read from mcht_info; with minAmount it drives the
     * shortfall text in the bottom bar.
     */
    private int mMinNum;
    private float minAmount;
    private List<MerchantShopCartItemBean> mShopCartList;
    /**
     * Starts as an empty response so the search views can pass cart data before any cart response
     * arrives.
     */
    private MerchantCartResp mCartData = new MerchantCartResp();
    /**
     * sku_id to quantity text; handed to the right adapter so each row shows what is already in
     * the cart.
     */
    private Map<String, String> mapShopCart = new HashMap<>();
    private LinearLayout mLlCheckKindred;
    /**
     * sku_id to cart item bean (quantity and price); getTotalNum sums over this map for the bottom
     * bar.
     */
    private Map<String, MerchantShopCartItemBean> mapAll = new HashMap<>();

    /**
     * Holds the image made by the latest add-to-cart animation; each call replaces it.
     */
    private ImageView buyImg;
    private ShopAniManager shopAniManager;

    @Override
    public void initViews() {
        // The presenter is attached before any request is sent, so its callbacks have a view to
        // reach.
        mPresenter = new MchtDetailPresenter();
        mPresenter.attachView(this);
        // Pull-to-refresh on the left pane is switched off; data comes only from the loads below.
        mSrlfLeft.setEnabled(false);

        //默认隐藏底部tab
        mRlMerchantBottomLayout.setVisibility(View.INVISIBLE);
        // Both arguments must be read before initRlv, which hands mTab to the right adapter.
        mMchtId = getArguments().getString("mcht_id");
        mTab = getArguments().getString("tab");
        initElv();
        initRlv();

        shopAniManager = new ShopAniManager();

        //加载左右数据
        doMchtDetailInfo();


    }

    /**
     * Sends the first merchant request; with an empty merchant id nothing is sent and both panes
     * stay empty.
     */
    public void doMchtDetailInfo() {
        //加载数据主界面
        if (!StringUtil.isEmpty(mMchtId)) {
            mPresenter.doMerchantShop(getActivity(), mMchtId, mTab);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers this fragment with the event bus that BaseFragment manages.
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void getData(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mer_goods_list;
    }

    @Override
    public void initListeners() {
        mCseNoWrite.setOnClickListener(this);
        mStvSearchButton.setOnClickListener(this);
        mIvMerchantShopCart.setOnClickListener(this);
        mTvGotoShopingCart.setOnClickListener(this);

        // Always returns true, so the list never expands or collapses a group by itself; expansion
        // happens in onLoadTwoTypeSuccess once the subcategories arrive.
        mElvLeftContain.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //只在未展开时加载该分类
                boolean isExpand = parent.isGroupExpanded(groupPosition);
                // A click on a group that is already expanded sends no request and, being
                // consumed, leaves the group open.
                if (!isExpand) {
                    if (mCatListDatas != null && mCatListDatas.size() > 0) {
                        mClickGroupItemBean = mCatListDatas.get(groupPosition);
                        mClickGroup = groupPosition;
                        // A new group starts at its first child, so the footer and the later page
                        // requests use child 0 until another child is clicked.
                        mClickChild = 0;
                        tcEvent(mCatListDatas.get(groupPosition));
                        doClickGroupNet(mCatListDatas.get(groupPosition));
                    }
                }
                return true;
            }
        });
        mElvLeftContain.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A click on the child already selected is ignored; any other child reloads the
                // right list from page 1 with a loading dialog.
                if (mClickGroup != groupPosition || mClickChild != childPosition) {
                    mClickGroup = groupPosition;
                    mClickChild = childPosition;
                    showLoading();
                    doRightLoadMore("1");
                    // The footer from the last complete list is hidden while the new category
                    // loads.
                    if (mLlCheckKindred != null) {
                        mLlCheckKindred.setVisibility(View.GONE);

                    }
                }
                return true;
            }
        });

    }


    @Override
    public void setHeader() {
    }

    private void initElv() {
        mLeftListAdapter = new MchtDetailLeftListAdapter(getActivity(), mElvLeftContain, new ArrayList<MchtCatItemBean>());
        mElvLeftContain.setAdapter(mLeftListAdapter);
    }

    private void initRlv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlvRight.setLayoutManager(layoutManager);

        // Starts with empty data and an empty quantity map; replaceMap and setNewData fill it
        // later.
        mRightListAdapter = new MchtDetailRightListAdapter(getActivity(), R.layout.item_shop_cart_child_layout, new ArrayList<SpcSkuBean>(), mTab, new HashMap<String, Integer>(), true);
        // BaseQuickAdapter asks for more when the list is 3 items from its end, which calls
        // onLoadMoreRequested.
        mRightListAdapter.setPreLoadNumber(3);
        mRightListAdapter.setLoadMoreView(new CustomLoadMoreViewForMerchantDetail());
        mRightListAdapter.setOnLoadMoreListener(this, mRlvRight);
        mRlvRight.setAdapter(mRightListAdapter);
        mRightListAdapter.setOnNumberChooseClickListener(new MyNumberChooseClick());

    }

    @Override
    public void onClick(View v) {
        // Both cart views open the cart, and both search views open the merchant search with the
        // current cart data.
        switch (v.getId()) {
            case R.id.tv_goto_shoping_cart:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(getActivity(), mTab);
                break;
            case R.id.iv_merchant_shop_cart:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(getActivity(), mTab);
                break;
            case R.id.cse_no_write:
                gotoMchtSearchActivity(mCartData);
                break;
            case R.id.stv_search_button:
                gotoMchtSearchActivity(mCartData);

                break;

        }
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtil.showErrorToast(getActivity(), msg);
        EventObj<String> eventObj = new EventObj<>(Event.MERCHANT_REFRESH, "");
        EventBusUtil.sendEvent(eventObj);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onLoadMchtInfoSuccess(MerchantInfoResp resq) {
        EventObj<String> eventObj = new EventObj<>(Event.MERCHANT_REFRESH, "");
        EventBusUtil.sendEvent(eventObj);

        // mCartData keeps the cart list so the search views can pass it on later.
        mCartData.cart_list = resq.cart_list;
        mMchtData = resq;
        mMinNum = StringUtil.stringToInt(resq.mcht_info.getMin_num());
        // min_amount must be numeric text: parseFloat throws NumberFormatException on other text
        // and NullPointerException on null.
        minAmount = Float.parseFloat(resq.mcht_info.getMin_amount());
        // Runs after mMinNum and minAmount are set, because an empty cart shows its shortfall text
        // from those two fields.
        bottomDisp(resq.cart_list);
        // Promotions are put at indexes 0..n-1 in their own order, ahead of the categories;
        // promotions [P1, P2] with categories [C1, C2] give [P1, P2, C1, C2]. With no cat_list
        // they are dropped.
        if (resq.promotion_list != null && resq.promotion_list.size() > 0) {
            for (int i = 0; i < resq.promotion_list.size(); i++) {
                if (resq.cat_list != null) {
                    resq.cat_list.add(i, resq.promotion_list.get(i));
                }
            }
        }
        mMerchantInfopagination = resq.pagination;

        mCatListDatas = resq.cat_list;
        if (mCatListDatas != null && mCatListDatas.size() > 0) {
            // The first entry, a promotion if there is one, is given as the selected id and its
            // group is opened.
            mLeftListAdapter.replaceAll(mCatListDatas, resq.cat_list.get(0).cat_id, resq.selected);
            mElvLeftContain.expandGroup(0);
        }

        if (resq.pagination != null) {
            refreshRightData(resq.pagination);
        }
        hideLoading();
    }

    /**
     * 购物车
     *
     * @param resq
     */
    @Override
    public void onLoadShopCartSuccess(MerchantCartResp resq) {
        mCartData = resq;
        bottomDisp(resq.cart_list);
    }

    /**
     * Answers a group click: fills the clicked group's children, redraws the left list, opens that
     * group, closes all others and loads the first page of goods.
     */
    @Override
    public void onLoadTwoTypeSuccess(MchtTwoInfoResp resq) {
        mMerchantInfopagination = resq.pagination;
        if (resq.cat_list != null && resq.cat_list.size() > 0) {
            // The group's children list is created on first load and refilled in place after that.
            if (mCatListDatas.get(mClickGroup).children == null) {
                //二级
                List<MchtChildrenItemBean> children = new ArrayList<>();
                children.addAll(resq.cat_list);
                mCatListDatas.get(mClickGroup).children = children;
            } else {
                mCatListDatas.get(mClickGroup).children.clear();
                mCatListDatas.get(mClickGroup).children.addAll(resq.cat_list);
            }
            mLeftListAdapter.replaceAll(mCatListDatas, mCatListDatas.get(mClickGroup).cat_id, resq.selected);

            mElvLeftContain.expandGroup(mClickGroup);
            // Scrolls the list so the opened group is on screen, then every other group is closed
            // so only one stays open.
            mElvLeftContain.smoothScrollToPosition(mClickGroup);
            for (int i = 0; i < mCatListDatas.size(); i++) {
                if (i != mClickGroup) {
                    mElvLeftContain.collapseGroup(i);
                }
            }
        } else {
            // With no subcategories the group still gets an empty list, not null; doRightLoadMore
            // then sends an empty cat_id, and initFootView keeps the similar-goods link visible.
            if (mCatListDatas.get(mClickGroup).children == null) {
                //二级
                List<MchtChildrenItemBean> children = new ArrayList<>();
                mCatListDatas.get(mClickGroup).children = children;
            }
            mLeftListAdapter.replaceAll(mCatListDatas, mCatListDatas.get(mClickGroup).cat_id, resq.selected);

            mElvLeftContain.expandGroup(mClickGroup);
            mElvLeftContain.smoothScrollToPosition(mClickGroup);
            for (int i = 0; i < mCatListDatas.size(); i++) {
                if (i != mClickGroup) {
                    mElvLeftContain.collapseGroup(i);
                }
            }
        }
        if (resq.pagination != null) {
            refreshRightData(resq.pagination);
        }
    }

    @Override
    public void onLoadRightTabSuccess(MchtOnlyRightResp resq) {
        // Closes the dialog that the child click opened with showLoading.
        hideLoading();
        mMerchantInfopagination = resq.pagination;
        mLeftListAdapter.replaceAll(mCatListDatas, mCatListDatas.get(mClickGroup).cat_id, resq.selected);

        refreshRightData(resq.pagination);
    }

    @Override
    public void onLoadMchtEvaluateListSuccess(MchtEvaluateResp resq) {

    }


    /**
     * Logs a shop_addCart event for one sku; from is "add" or, for a decrease, text carrying the
     * old and new counts, and is_from_search is always "0" here.
     */
    private void tcEvent(SpcSkuBean resq, String from) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The merchant name is added only once the merchant data has loaded.
            if (mMchtData != null) {
                jsonObject.put("mcht_name", mMchtData.mcht_info.getName());
            }
            jsonObject.put("mcht_id", resq.mcht_sku_info.mcht_id);
            jsonObject.put("sku_id", resq.sku_info.getSku_id());
            jsonObject.put("sku_name", resq.sku_info.getName());
            jsonObject.put("sku_spec", resq.sku_info.getSpec());
            jsonObject.put("sku_unit", resq.sku_info.getCs_unit());
            jsonObject.put("type", from);
            jsonObject.put("is_from_search", "0");
            TCEventHelper.onEvent(getActivity(), "shop_addCart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始加入购物车动画
     */
    private void startAddShopCartAnim(View startView) {

        int[] end_location = new int[2];// 结束动画的位置
        int[] start_location = new int[2];// 启动动画的位置

        // Both positions are window coordinates, so the animation starts and ends in one
        // coordinate frame whatever the scroll.
        startView.getLocationInWindow(start_location);
        mIvMerchantShopCart.getLocationInWindow(end_location);

        buyImg = new ImageView(getActivity());
        buyImg.setImageResource(R.mipmap.ic_shop_anm_icon);
        shopAniManager.setAnim(getActivity(), buyImg, start_location, end_location);
        // Both callbacks are empty; nothing waits for the animation to begin or end.
        shopAniManager.setOnAnimListener(new ShopAniManager.AnimListener() {

            @Override
            public void setAnimBegin(ShopAniManager amanager) {
                //动画开始
            }

            @Override
            public void setAnimEnd(ShopAniManager amanager) {
                //动画结束

            }

        });
    }


    /**
     * 右侧item点击事件
     */
    class MyNumberChooseClick implements MchtDetailRightListAdapter.numberChooseClickListener {

        /**
         * mapShopCart (sku_id to quantity string) is changed at once, before the server replies.
         * mapAll only gets an entry for a sku it does not yet hold. The quantity of an existing
         * entry changes in onAddOrDeleteSuccess, and goes back in onAddOrDeleteError.
         */
        @Override
        public void onReduceClick(int previousNum, int currentNum, SpcSkuBean item, BaseViewHolder helper) {
            tcEvent(item, "reduce   source" + previousNum + "   current" + currentNum);
            mapShopCart.put(item.sku_info.getSku_id(), "" + currentNum);

            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean merchantShopCartItemBean = new MerchantShopCartItemBean();
                merchantShopCartItemBean.sku_id = item.sku_info.getSku_id();
                merchantShopCartItemBean.mcht_id = item.mcht_sku_info.mcht_id;
                merchantShopCartItemBean.num = "" + currentNum;
                merchantShopCartItemBean.price = item.mcht_sku_info.price;
                mapAll.put(item.sku_info.getSku_id(), merchantShopCartItemBean);
            }
        }

        @Override
        public void onIncreaseClick(int previousNum, int currentNum, SpcSkuBean item, BaseViewHolder helper) {
            tcEvent(item, "add");
            // The NumberChooseView of the tapped row gives the view the animation starts from.
            View startView = ((NumberChooseView) helper.getView(R.id.view_ncv)).getAddView();
            startAddShopCartAnim(startView);
            mapShopCart.put(item.sku_info.getSku_id(), "" + currentNum);

            // Only a sku not yet in mapAll gets a new entry here; an existing entry changes only
            // once the server replies.
            if (!mapAll.containsKey(item.sku_info.getSku_id())) {
                MerchantShopCartItemBean merchantShopCartItemBean = new MerchantShopCartItemBean();
                merchantShopCartItemBean.sku_id = item.sku_info.getSku_id();
                merchantShopCartItemBean.mcht_id = item.mcht_sku_info.mcht_id;
                merchantShopCartItemBean.num = "" + currentNum;
                merchantShopCartItemBean.price = item.mcht_sku_info.price;
                mapAll.put(item.sku_info.getSku_id(), merchantShopCartItemBean);
            }
        }

        @Override
        public void onAddOrDeleteError(String msg, int code, int previousNum, int currentNum, SpcSkuBean item) {
            // On failure the shown quantity goes back to previousNum, whichever way it moved, and
            // so does the entry the totals are counted from.
            if (previousNum > currentNum) {
                mapShopCart.put(item.sku_info.getSku_id(), "" + previousNum);
            } else if (previousNum < currentNum) {
                mapShopCart.put(item.sku_info.getSku_id(), "" + previousNum);
            }
            if (mapAll.get(item.sku_info.getSku_id()) != null) {
                mapAll.get(item.sku_info.getSku_id()).num = "" + previousNum;
            }
        }

        @Override
        public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resq, int previousNum, int currentNum, SpcSkuBean item) {
            // With a null item neither map nor the bottom bar changes.
            if (item != null) {
                mapShopCart.put(item.sku_info.getSku_id(), resq.sku_total);
                if (mapAll.get(item.sku_info.getSku_id()) != null) {
                    mapAll.get(item.sku_info.getSku_id()).num = resq.sku_total;
                }
                // Totals are redrawn here and in the host activity, which receives mapAll;
                // getActivity must be a MerchantDetailActivity or the cast throws
                // ClassCastException.
                dispBottomNumAndPrice();
                ((MerchantDetailActivity) getActivity()).dispBottomNumAndPrice(mapAll);
            }
        }
    }

    /**
     * 点击分类
     */
    private void doClickGroupNet(MchtCatItemBean resq) {
        // The group's promotion_type goes along, so promotion entries and plain categories use one
        // request; onLoadTwoTypeSuccess gets the reply.
        mPresenter.doMerchantShopSkuPagination(getActivity(), mMchtId, resq.cat_id, mTab, resq.promotion_type);
    }

    /**
     * 进入搜索页面
     */
    private void gotoMchtSearchActivity(MerchantCartResp shopCartData) {
        // With no merchant id the search does not open.
        if (!StringUtil.isEmpty(mMchtId)) {
            SearchConditionBean bean = new SearchConditionBean();
            bean.mcht_id = mMchtId;
            bean.page = "1";
            // The merchant name is sent only when the merchant info has loaded.
            if (mMchtData != null && mMchtData.mcht_info != null) {
                bean.mcht_name = mMchtData.mcht_info.getName();
            }
            NavUtils.gotoMchtSearchActivity(getActivity(), bean, mMchtData, mTab, shopCartData);
        }

    }

    //滑动到底加载更多
    @Override
    public void onLoadMoreRequested() {
        // mMerchantInfopagination must already be set by a response, or this line throws
        // NullPointerException.
        int currentPage = StringUtil.stringToInt(mMerchantInfopagination.page);
        int currentSize = StringUtil.stringToInt(mMerchantInfopagination.size);
        int total = StringUtil.stringToInt(mMerchantInfopagination.total);
        if (currentPage * currentSize >= total) {
            mRightListAdapter.loadMoreEnd();
            initFootView();
        } else {
            doRightLoadMore((currentPage + 1) + "");
            if (mLlCheckKindred != null) {
                mLlCheckKindred.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示底部提示+价格相关
     *
     * @param mCartList
     */
    private void bottomDisp(List<MerchantShopCartItemBean> mCartList) {
        // Rebuilds both maps from a server cart list; items with an empty num or price are left
        // out of both.
        if (mCartList != null && mCartList.size() > 0) {
            mapShopCart.clear();
            mapAll.clear();
            mShopCartList = mCartList;
            for (int i = 0; i < mCartList.size(); i++) {
                MerchantShopCartItemBean bean = mCartList.get(i);
                if (!StringUtil.isEmpty(bean.num) && !StringUtil.isEmpty(bean.price)) {
                    mapShopCart.put(bean.sku_id, bean.num);

                    mapAll.put(bean.sku_id, bean);
                }
            }

            // Pushes the new quantities into the right list before the totals are drawn.
            mRightListAdapter.replaceMap(mapShopCart);

            dispBottomNumAndPrice();
        } else {
            mRtvMsgMchtTip.setVisibility(View.GONE);
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            // With an empty cart the whole minimum is short; both zero means no minimum, and each
            // nonzero limit goes into the text, so a minimum of 10 pieces and 0 amount reads as 10
            // pieces short.
            if (mMinNum == 0 && minAmount == (float) 0.0) {
                //都是0表示配送不限制
                mTvFreightContain.setText("已满足配送条件");
            } else if (mMinNum != 0 && minAmount != (float) 0.0) {
                mTvFreightContain.setText("还差" + mMinNum + "件" + StringUtil.getTwoPoint(minAmount) + "元起送");
            } else if (mMinNum != 0) {
                mTvFreightContain.setText("还差" + mMinNum + "件起送");
            } else if (minAmount != (float) 0.0) {
                mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount) + "元起送");
            }
            // An empty or null cart list clears both maps, so rows show no quantities and the
            // totals reset.
            mapShopCart.clear();
            mapAll.clear();
            mRightListAdapter.replaceMap(mapShopCart);
        }
    }


    /**
     * Redraws the bottom bar from mapAll only; mapShopCart is not read here.
     */
    private void dispBottomNumAndPrice() {
        //总共数量
        getTotalNum(mapAll);


    }

    /**
     * The parameter receives mapAll; each entry adds its num to the count and num times price to
     * the total.
     */
    private void getTotalNum(Map<String, MerchantShopCartItemBean> mapShopCart) {
        int allNum = 0;
        float allPrice = 0;
        Iterator<Map.Entry<String, MerchantShopCartItemBean>> iterator = mapShopCart.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MerchantShopCartItemBean> next = iterator.next();
            MerchantShopCartItemBean value = next.getValue();
            allNum = allNum + StringUtil.stringToInt(value.num);
            // price must be numeric text or parseFloat throws; num goes through stringToInt
            // instead.
            allPrice = allPrice + StringUtil.stringToInt(value.num) * Float.parseFloat(value.price);
        }

        if (allNum == 0) {
            mRtvMsgMchtTip.setVisibility(View.GONE);
        } else {
            mRtvMsgMchtTip.setVisibility(View.VISIBLE);
        }
        // The count badge is drawn with the count computed above.
        UnreadMsgUtils.showNoDot(mRtvMsgMchtTip, allNum);


        if (allPrice == 0) {
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
        } else {
            mTvAllPriceContain.setText("店铺合计：￥" + StringUtil.getTwoPoint(allPrice));
        }

        // Shortfall example: items 3 at 2.5 and 2 at 4 give 5 pieces and 15.5; with minimums 10
        // pieces and 50, both are short, so the text carries 5 pieces and 34.5.
        if (allNum < mMinNum && allPrice < minAmount) {
            mTvFreightContain.setText("还差" + (mMinNum - allNum) + "件" + StringUtil.getTwoPoint(minAmount - allPrice) + "元起送");
        } else if (allNum < mMinNum) {
            mTvFreightContain.setText("还差" + (mMinNum - allNum) + "件起送");
        } else if (allPrice < minAmount) {
            mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount - allPrice) + "元起送");
        } else {
            mTvFreightContain.setText("已满足配送条件");
        }
    }

    /**
     * 右侧数据刷新
     *
     * @param pagination
     */
    private void refreshRightData(MerchantInfoPagination pagination) {
        int currentPage = StringUtil.stringToInt(pagination.page);
        int currentSize = StringUtil.stringToInt(pagination.size);
        int total = StringUtil.stringToInt(pagination.total);

        if (pagination.list != null && pagination.list.size() > 0) {
            if (currentPage == 1) {
                // A first page also clears the adapter's cached row numbers before the cart
                // quantities are applied again, so rows from the old category do not keep their
                // counts.
                mRightListAdapter.setNewData(pagination.list);
                mRightListAdapter.numSparseArray.clear();
                if (mapShopCart != null && mapShopCart.size() > 0) {
                    mRightListAdapter.replaceMap(mapShopCart);
                }
            } else {
                mRightListAdapter.addData(pagination.list);
                if (mapShopCart != null && mapShopCart.size() > 0) {
                    mRightListAdapter.replaceMap(mapShopCart);
                }
            }
            // With size 20, a page of 12 items ends loading and shows the footer; a full page of
            // 20 lets loading go on.
            if (pagination.list.size() < currentSize) {
                mRightListAdapter.loadMoreEnd();
                initFootView();
            } else {
                mRightListAdapter.loadMoreComplete();
            }
        } else {
            // An empty first page shows the empty view; an empty later page reports a failed load
            // to the adapter.
            if (currentPage == 1) {
                mRightListAdapter.setNewData(null);
                showEmptyView();
            } else {
                mRightListAdapter.loadMoreFail();
            }
        }
    }

    /**
     * 中间内容为空默认样式
     */
    private void showEmptyView() {
        // Builds a new empty view each call and hands it to the adapter.
        View errorView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_search_empty, null);
        ImageView ivErrorPic = errorView.findViewById(R.id.iv_empty_pic);
        ivErrorPic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView tvErrorTip = errorView.findViewById(R.id.tv_empty_text);
        tvErrorTip.setText(getString(R.string.merchant_detail_empty_tip));
        mRightListAdapter.setEmptyView(errorView);

    }

    /**
     * Adds the footer with the similar-goods link shown at the end of a category's list.
     */
    private void initFootView() {
        // Removes any old footer first, so the list never has more than one footer.
        if (mRightListAdapter.getFooterViewsCount() > 0) {
            mRightListAdapter.removeAllFooterView();
        }
        mLlCheckKindred = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_mcht_detail_check_kindred, null);
        mLlCheckKindred.setVisibility(View.VISIBLE);
        TextView tvCheckKindred = mLlCheckKindred.findViewById(R.id.tv_check_kindred);
        tvCheckKindred.setVisibility(View.VISIBLE);
        // Reads the group from mMchtData.cat_list, the same list as mCatListDatas; the link is
        // hidden only when that group's children is null.
        if (mMchtData != null && mMchtData.cat_list != null) {
            MchtCatItemBean mchtCatItemBean = mMchtData.cat_list.get(mClickGroup);
            //没有二级菜单的处理
            if (mchtCatItemBean != null && mchtCatItemBean.children == null) {
                tvCheckKindred.setVisibility(View.GONE);
            }
        }
        //设置文字下划线
        tvCheckKindred.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The link opens the general search for the selected child; with an empty children list
        // the tap is logged and nothing opens.
        tvCheckKindred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入同类商品列表
                if (mMchtData != null && mMchtData.cat_list != null) {
                    MchtCatItemBean mchtCatItemBean = mMchtData.cat_list.get(mClickGroup);

                    tcEvent(mchtCatItemBean, "");
                    if (mchtCatItemBean != null && mchtCatItemBean.children != null && mchtCatItemBean.children.size() > 0) {
                        //跳转
                        SearchConditionBean bean = new SearchConditionBean();
                        // The child's name becomes the keyword and its cat_id is sent as the one
                        // value under "cat_ids" in the filter.
                        bean.keyword = mchtCatItemBean.children.get(mClickChild).getName();
                        Map<String, Object> mapFilter = new HashMap<>();
                        List<String> listLevel = new ArrayList<>();
                        listLevel.add(mchtCatItemBean.children.get(mClickChild).getCat_id());
                        mapFilter.put("cat_ids", listLevel);
                        bean.filter = mapFilter;
                        bean.page = "1";
                        NavUtils.gotoSearchActivity(getActivity(), bean, "category");
                    }
                }

            }
        });
        // notifyDataSetChanged makes the new footer show at once.
        mRightListAdapter.setFooterView(mLlCheckKindred);
        mRightListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the request for one page of the selected category; page "1" empties the list first,
     * so the old category's goods do not show while the new ones load.
     */
    private void doRightLoadMore(String page) {
        //链接+分页
        if (page.equals("1")) {
            mRightListAdapter.setNewData(null);
        }
        MchtRightReq req = new MchtRightReq();
        req.mcht_id = mMchtId;
        // cat_id is the selected child's id only when the group has children; a null or empty list
        // sends an empty cat_id.
        if (mCatListDatas != null && mCatListDatas.get(mClickGroup).children != null) {
            if (mCatListDatas.get(mClickGroup).children.size() <= 0) {
                req.cat_id = "";
            } else {
                req.cat_id = mCatListDatas.get(mClickGroup).children.get(mClickChild).getCat_id();
                // Loading a child's page also logs a category click for that child.
                tcEvent(mCatListDatas.get(mClickGroup).children.get(mClickChild));
            }
        }
        if (mCatListDatas != null && mCatListDatas.get(mClickGroup).children == null) {
            req.cat_id = "";
        }
        req.page = page;
        req.tab = mTab;
        // mMchtData must be loaded; the group's promotion_type is sent with every page request.
        mPresenter.doProductMerchantMchtSkuPagination(getActivity(), req, mMchtData.cat_list.get(mClickGroup).promotion_type);
    }

    /**
     * 埋点方法
     *
     * @param resq
     */
    private void tcEvent(MchtChildrenItemBean resq) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mMchtData != null) {
                jsonObject.put("mcht_id", mMchtData.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", mMchtData.mcht_info.getName());
            }

            jsonObject.put("cat_id", resq.getCat_id());
            jsonObject.put("cat_name", resq.getName());
            jsonObject.put("parent_cat_id", resq.getParent_id());

            TCEventHelper.onEvent(getActivity(), "shop_category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shop_category_click event, but for a top-level group or promotion entry; called from
     * the group click.
     */
    private void tcEvent(MchtCatItemBean resq) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mMchtData != null) {
                jsonObject.put("mcht_id", mMchtData.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", mMchtData.mcht_info.getName());
            }

            jsonObject.put("cat_id", resq.cat_id);
            jsonObject.put("cat_name", resq.name);
            jsonObject.put("parent_cat_id", resq.parent_id);

            TCEventHelper.onEvent(getActivity(), "shop_category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs shop_clickOtherShops for the similar-goods link; it reports the selected child when the
     * group has children, otherwise the group itself.
     */
    private void tcEvent(MchtCatItemBean resq, String from) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (mMchtData != null) {
                jsonObject.put("mcht_id", mMchtData.mcht_info.getMcht_id());
                jsonObject.put("mcht_name", mMchtData.mcht_info.getName());
            }
            if (resq.children != null && resq.children.size() > 0) {
                jsonObject.put("cat_id", resq.children.get(mClickChild).getCat_id());
                jsonObject.put("cat_name", resq.children.get(mClickChild).getName());
            } else {
                jsonObject.put("cat_id", resq.cat_id);
                jsonObject.put("cat_name", resq.name);
            }
            TCEventHelper.onEvent(getActivity(), "shop_clickOtherShops", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs click_jump_cart with from set to "shop" before either cart view opens the cart.
     */
    private void tcGoToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "shop");
            TCEventHelper.onEvent(getActivity(), "click_jump_cart", jsonObject);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }
}
