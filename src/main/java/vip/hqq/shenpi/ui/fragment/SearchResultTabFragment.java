/*
 * Shows one tab of product search results, fetched through a search presenter and paged into a
 * RecyclerView adapter, and lets the user narrow them with filters from a pop-up window. Every new
 * search goes through the shared SearchConditionBean: its filter map and page string are changed
 * in place, then the bean is passed to the presenter, whose answer arrives in
 * showResultListProduct or onError. Items whose parsed price is zero are held back from the
 * adapter but still counted toward the total used to decide whether to load more. A long press
 * opens a chain of three dialogs that sends price feedback through a second presenter. Both
 * presenters report to this fragment, so flags such as mFeedbackPending tell their errors apart,
 * and most user actions also log a tracking event.
 */
package vip.hqq.shenpi.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.SourceSearchBean;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.product.MchtListBean;
import vip.hqq.shenpi.bean.response.product.ProductDetailResp;
import vip.hqq.shenpi.bean.response.search.FilterBean;
import vip.hqq.shenpi.bean.response.search.FilterItemBean;
import vip.hqq.shenpi.bean.response.search.SearchResultProductItem;
import vip.hqq.shenpi.bean.response.search.SearchResultResp;
import vip.hqq.shenpi.business.ProductDetailPresenter;
import vip.hqq.shenpi.business.SearchResultPresenter;
import vip.hqq.shenpi.business.view.IProductDetail;
import vip.hqq.shenpi.business.view.ISearchResultView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.adapter.SearchResultAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.MyDecoration;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.view.recycleview.MyRecycleListener;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;
import vip.hqq.shenpi.widget.SelectProductPopWindow;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * Acts as the view for both SearchResultPresenter and ProductDetailPresenter, and as the adapter's
 * load-more listener.
 */
public class SearchResultTabFragment extends BaseFragment implements View.OnClickListener,
        ISearchResultView, BaseQuickAdapter.RequestLoadMoreListener, IProductDetail {

    @BindView(R.id.iv_back_pic)
    ImageView mIvBackPic;

    @BindView(R.id.sfl_contain)
    MySwipeRefreshLayout mSFLContain;

    @BindView(R.id.rl_search_result)
    RecyclerView mRlSearchResult;

    @BindView(R.id.iv_shop_pic)
    ImageView mIvShopPic;

    @BindView(R.id.rtv_msg_search_tip)
    MsgView mRtvMsgSearchTip;

    @BindView(R.id.iv_category_pic)
    ImageView mIvCategoryPic;


    /**
     * Current search: read from the arguments in getData and onHiddenChanged; its filter and page
     * are changed in place before each request.
     */
    private SearchConditionBean mConditionBean;

    private ImageView mSelectButton;


    /**
     * Set when the merchant dialog is confirmed with a name; its dismiss listener checks it so the
     * feedback request is not sent a second time. It is cleared on feedback success or on any
     * error.
     */
    private boolean isCommitClick = false;

    /**
     * True while a feedback request is in flight, so onError can tell a feedback failure from a
     * search failure.
     */
    private boolean mFeedbackPending;

    private CustomDialog mDialog;

    private ImageView mIvErrorPrice;

    private EditText mEditPrice;

    private CustomDialog mPriceDialog;

    private EditText mEditMchtName;

    private CustomDialog mItemClickDialog;

    private CustomDialog mMchtDialog;

    private ImageView mIvErrorMcht;


    private boolean isErr;

    /**
     * Price entered in the price dialog, with any trailing dot removed; it is reused when the
     * merchant dialog sends the feedback.
     */
    private String mFeedbackPrice;

    private String mFeedbackMcht;

    /**
     * Item that was long-pressed; the feedback dialogs and their requests all refer to it.
     */
    private SearchResultProductItem mItemBean;

    /**
     * Total result count taken from the last response's pagination.
     */
    private int mTotal;

    /**
     * Items shown plus items hidden for a zero price, compared with mTotal in onLoadMoreRequested.
     */
    private int mCurrentSize;


    private SelectProductPopWindow popWindow;

    private SearchResultPresenter mResultPresenter;

    private SearchResultAdapter mProductAdapter;

    /**
     * Filter groups from the last response, handed to the pop-up window when it is opened.
     */
    private List<FilterBean> mFilter;


    private ProductDetailPresenter mProductDetailPresenter;

    private View emptyView;

    /**
     * Both presenters are attached before the list and dialogs are built. mSelectButton is looked
     * up in the host activity's layout here, so initListeners must run after this.
     */
    @Override
    public void initViews() {
        mResultPresenter = new SearchResultPresenter();
        mResultPresenter.attachView(this);

        mProductDetailPresenter = new ProductDetailPresenter();
        mProductDetailPresenter.attachView(this);

        initRV();
        mSelectButton = getActivity().findViewById(R.id.iv_select_icon);

        mIvBackPic.setVisibility(View.GONE);

        initMsgView();

        initDialog();

        initPriceDialog();

        initMchtDialog();

        initItemClickDialog();

        if (listNot != null) {
            listNot.clear();
        }
    }

    /**
     * Shows the cart badge from the stored cart count. A stored value of zero or less hides it; an
     * empty stored value leaves the badge as it is.
     */
    private void initMsgView() {
        String data = SPUtils.getCartNum(getContext());
        if (!TextUtils.isEmpty(data)) {
            if (StringUtil.stringToInt(data) > 0) {
                mRtvMsgSearchTip.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showNoDot(mRtvMsgSearchTip, StringUtil.stringToInt(data));
            } else {
                mRtvMsgSearchTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case CHANGE_SHOP_CART_NUMBER:
                String data = (String) event.getData();
                if (StringUtil.stringToInt(data) != 0) {
                    SPUtils.saveCartNum(getActivity(), data);
                    mRtvMsgSearchTip.setVisibility(View.VISIBLE);
                    UnreadMsgUtils.showNoDot(mRtvMsgSearchTip, StringUtil.stringToInt(data));
                } else {
                    mRtvMsgSearchTip.setVisibility(View.GONE);
                }
                break;
        }
    }

    private MyRecycleListener myRecycleListener;

    /**
     * Builds the vertical result list. With a pre-load number of 3, the adapter asks for the next
     * page while three items remain below the visible area.
     */
    private void initRV() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlSearchResult.setLayoutManager(manager);
        mProductAdapter = new SearchResultAdapter(R.layout.item_home_layout, new ArrayList<>());
        mProductAdapter.setOnLoadMoreListener(this, mRlSearchResult);
        mProductAdapter.setLoadMoreView(new CustomLoadMoreView());
        mProductAdapter.setPreLoadNumber(3);
        mRlSearchResult.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRlSearchResult.setAdapter(mProductAdapter);
        // When scrolling settles, the back-to-top button is shown only once the first visible item
        // is past position 5, for example at position 6.
        mRlSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                    super.onScrollStateChanged(recyclerView, newState);
                                                    if (mRlSearchResult != null) {
                                                        RecyclerView.LayoutManager layoutManager = mRlSearchResult.getLayoutManager();
                                                        if (layoutManager instanceof LinearLayoutManager) {
                                                            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                                                            if (position > 5) {
                                                                mIvBackPic.setVisibility(View.VISIBLE);
                                                            } else {
                                                                mIvBackPic.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                    super.onScrolled(recyclerView, dx, dy);

                                                }
                                            }

        );

        mProductAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Users whose stored verify status is "-1" only get a toast; everyone else gets
                // the feedback dialog chain for the pressed item. Returning true consumes the long
                // press.
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity())) && SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                    ToastUtil.showErrorToast(getActivity(), "认证后可吐槽价格");
                } else {
                    mItemBean = mProductAdapter.getItem(position);
                    tcClickPriceFeedback(mItemBean);
                    mDialog.show();
                }

                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        mIvBackPic.setOnClickListener(this);
        mIvShopPic.setOnClickListener(this);
        mIvCategoryPic.setOnClickListener(this);
        mSelectButton.setOnClickListener(this);

        // A pull-to-refresh starts over from page one, so the hidden zero-price items are cleared
        // first to keep mCurrentSize right.
        mSFLContain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listNot != null) {
                    listNot.clear();
                }
                doFirstSearchService(mConditionBean);
            }
        });

        // The click listener is set only if initViews has already created the adapter.
        if (mProductAdapter != null) {
            mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchResultProductItem item = (SearchResultProductItem) adapter.getItem(position);

                    // Source "1" and the 0-based position travel with the product detail request.
                    SourceSearchBean searchBean = new SourceSearchBean();
                    searchBean.key = mConditionBean.keyword;
                    searchBean.position = "" + position;
                    searchBean.source = "1";

                    tcItemEvent(item, position);

                    // The detail page needs both the spu and sku ids; without spu info a toast is
                    // shown instead.
                    if (item.spu_info != null) {
                        NavUtils.gotoProductDetailActivity(getActivity(), item.spu_info.getSpu_id(), item.sku_info.getSku_id(), searchBean);
                    } else {
                        ToastUtil.showToast(getActivity(), "spu_info为空");
                    }
                }
            });
        }
    }

    /**
     * Logs a list click with the item's sku fields, prices and, if a search condition exists, its
     * filter as JSON, its keyword and a 1-based index (position 0 is logged as "1").
     */
    private void tcItemEvent(SearchResultProductItem item, int position) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("sku_id", item.sku_info.getSku_id());
            jsonObject.put("sku_name", item.sku_info.getName());
            jsonObject.put("sku_spec", item.sku_info.getSpec());
            jsonObject.put("sku_unit", item.sku_info.getCs_unit());
            jsonObject.put("sku_low_price", item.stats_info.getMin_price());
            jsonObject.put("sku_zone_low_price", item.stats_info.getZone_min_price());

            if (mConditionBean != null) {
                jsonObject.put("filter", JSON.toJSONString(mConditionBean.filter));
                jsonObject.put("search_key", mConditionBean.keyword);
                jsonObject.put("search_list_index", (position + 1) + "");
            }


            TCEventHelper.onEvent(getActivity(), "searchList_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        doFirstSearchService(mConditionBean);
    }

    /**
     * 重新显示时按参数中的条件重新搜索
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mConditionBean = (SearchConditionBean) getArguments().getSerializable("extra_search_condition");
            doFirstSearchService(mConditionBean);
        }
    }

    /**
     * Starts a new search from page one: the adapter is emptied, the list scrolled to the top and
     * the empty view hidden. The parameter hides the field of the same name, so the bean passed in
     * is the one changed and sent; with a null bean only the loading dialog is shown.
     */
    private void doFirstSearchService(SearchConditionBean mConditionBean) {
        showLoading();
        if (mProductAdapter != null) {
            mProductAdapter.clear();
            mRlSearchResult.smoothScrollToPosition(0);
            hideEmptyView();
        }

        if (mConditionBean != null) {
            // Gives the filter map a value so later put and remove calls in the filter pop-up have
            // a map to act on.
            if (mConditionBean.filter == null) {
                mConditionBean.filter = new HashMap<String, Object>();
            }
            mConditionBean.page = "1";
            mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
        }
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle bundle) {
        mConditionBean = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_result_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pic:
                mRlSearchResult.smoothScrollToPosition(0);
                break;
            case R.id.iv_shop_pic:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(getActivity(), "own");
                break;
            case R.id.iv_category_pic:
                NavUtils.gotoCategoryActivity(getActivity());
                break;
            case R.id.iv_select_icon:
                showSelectPopWindow();
                break;
        }
    }

    /**
     * Logs the feedback with merchant; the "sku_id" key is filled from the spu id. JSON errors are
     * ignored.
     */
    private void tcMchtFeedback(String mFeedbackPrice, String mFeedbackMcht, SearchResultProductItem mItemBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", mItemBean.spu_info.getSpu_id());
            jsonObject.put("price", mFeedbackPrice);
            jsonObject.put("merchant", mFeedbackMcht);
            TCEventHelper.onEvent(getActivity(), "price_feedback_merchant", jsonObject);
        } catch (JSONException e) {

        }
    }

    private void tcPriceFeedback(String mFeedbackPrice, SearchResultProductItem mItemBean) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", mItemBean.spu_info.getSpu_id());
            jsonObject.put("price", mFeedbackPrice);
            TCEventHelper.onEvent(getActivity(), "price_feedback_price", jsonObject);
        } catch (JSONException e) {

        }
    }

    private void tcClickPriceFeedback(SearchResultProductItem mItemBean) {
        try {
            // Pulls the shown price out of the price text: the part after the first "¥" up to
            // "</font>". For "<font>¥12.5</font>" this gives "12.5".
            String temp = mItemBean.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from_page", "list");
            jsonObject.put("sku_id", mItemBean.spu_info.getSpu_id());
            jsonObject.put("min_price", temp);
            TCEventHelper.onEvent(getActivity(), "click_price_feedback", jsonObject);
        } catch (JSONException e) {

        }
    }

    private void tcGoToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "searchList");
            TCEventHelper.onEvent(getActivity(), "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new pop-up on each open. Each filter tap changes mConditionBean.filter and
     * searches page one again; the answer in showResultListProduct then rebuilds the filter from
     * the server's selected flags.
     */
    private void showSelectPopWindow() {
        popWindow = new SelectProductPopWindow(getActivity(), new SelectProductPopWindow.SelectProductPopListener() {
            @Override
            public void onTipStringClick(FilterItemBean item, FilterBean itemListBean, boolean selected) { // 添加限制条件
                showLoading();
                //进行埋点
                tcEvent(item, itemListBean, selected);

                // Selecting puts a one-element list under the group's field, replacing any earlier
                // choice for that field, so each field holds one value at a time.
                if (selected) {
                    List<String> temp = new ArrayList<String>();
                    temp.add(item.id);
                    mConditionBean.filter.put(itemListBean.field, temp);
                } else {
                    mConditionBean.filter.remove(itemListBean.field);
                }

                mConditionBean.page = "1";
                mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
            }

            @Override
            public void onFinishClick() {

            }

            @Override
            public void onClearClick() {
                // Clearing drops every filter and searches page one; the clear button stays
                // disabled until a result arrives and enables it again.
                mConditionBean.filter = new HashMap<>();
                mConditionBean.page = "1";
                popWindow.setClearButtonEnable(false);
                showLoading();
                mResultPresenter.doProductSearchDo(getActivity(), mConditionBean);
            }
        });
        popWindow.showPop(mSelectButton);
        // Filters from the last response are added only if there are any; later responses add
        // theirs through popWindow in showResultListProduct.
        if (mFilter != null && mFilter.size() > 0) {
            popWindow.addDatas(mFilter);
        }
    }

    /**
     * 筛选条件埋点
     */
    private void tcEvent(FilterItemBean item, FilterBean itemListBean, boolean selected) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (itemListBean != null) {
                jsonObject.put("type", itemListBean.title);
            }
            if (item != null) {
                jsonObject.put("name", item.name);
            }
            if (mConditionBean != null) {
                jsonObject.put("search_key", mConditionBean.keyword);
            }

            if (selected) {
                jsonObject.put("is_selected", "1");
            } else {
                jsonObject.put("is_selected", "0");
            }

            TCEventHelper.onEvent(getActivity(), "search_filter_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        if (getActivity() == null) {
            return;
        }
        if (isCommitClick) {
            isCommitClick = false;
        }

        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (mSFLContain != null) {
            mSFLContain.setRefreshing(false);
        }
        // A failed feedback request leaves the result list and the filter button as they are.
        if (mFeedbackPending) {
            mFeedbackPending = false;
            ToastUtil.showErrorToast(getActivity(), errorMsg);
            return;
        }
        // A failed search disables the filter button.
        selectButtonNot();

        // A failed later page undoes the page step made in onLoadMoreRequested, so a retry asks
        // for the same page; for example page "3" goes back to "2".
        if (!mConditionBean.page.equals("1")) {
            mConditionBean.page = (StringUtil.stringToInt(mConditionBean.page) - 1) + "";
            mProductAdapter.loadMoreFail();
        }

        ToastUtil.showErrorToast(getActivity(), errorMsg);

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
     * 扫码搜索埋点
     */
    private void tcScanSearch(SearchConditionBean mConditionBean, boolean has) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("barcode", mConditionBean.barcode);
            if (has) {
                jsonObject.put("has_result", "1");
            } else {
                jsonObject.put("has_result", "0");
            }

            TCEventHelper.onEvent(getActivity(), "scan_search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Results whose price parses to zero are kept out of the adapter and collected here only for
     * counting. The list is cleared whenever a first page arrives, and grows with every later
     * page.
     */
    List<SearchResultProductItem> listNot = new ArrayList<>();

    @Override
    public void showResultListProduct(SearchResultResp resultResp) {
        hideLoading();
        if (popWindow != null) {
            popWindow.setClearButtonEnable(true);
        }
        if (mSFLContain != null) {
            mSFLContain.setEnabled(true);
            mSFLContain.setRefreshing(false);
        }
        mFilter = resultResp.filter;
        if (resultResp.pagination != null) {
            mTotal = Integer.parseInt(resultResp.pagination.total);
        }
        boolean has = resultResp.pagination != null && resultResp.pagination.list != null && resultResp.pagination.list.size() > 0;
        // A scan event is logged only for searches that carry a barcode.
        if (mConditionBean != null && !StringUtil.isEmpty(mConditionBean.barcode)) {
            tcScanSearch(mConditionBean, has);
        }

        // No items: on page one the empty view is shown, on a later page load-more is marked as
        // failed.
        if (resultResp.pagination == null || resultResp.pagination.list == null || resultResp.pagination.list.size() <= 0) {
            if (mConditionBean.page.equals("1")) {
                showEmptyView();
            } else {
                mProductAdapter.loadMoreFail();
            }
        } else {
            List<SearchResultProductItem> listTemp = new ArrayList<>();
            // A first page starts the hidden-item count again.
            if (mConditionBean.page.equals("1")) {
                listNot.clear();
            }
            //处理价格为0的数据
            for (int i = 0; i < resultResp.pagination.list.size(); i++) {
                SearchResultProductItem item = resultResp.pagination.list.get(i);
                // Items with a null or empty min price are dropped and go into neither list, so
                // mCurrentSize does not count them.
                if (item.stats_info.getMin_price() != null && item.stats_info.getMin_price().length() > 0) {
                    String price = item.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];
                    // A price ending in a marker character is trimmed and the last character
                    // dropped before parsing; for example "12.5起" becomes "12.5" and the item is
                    // kept, while "0起" parses to 0 and is hidden.
                    if (price.contains("起")) {
                        //带价格为起
                        String priceTemp = price.trim();
                        String priceT = priceTemp.substring(0, priceTemp.length() - 1);
                        float priceI = Float.parseFloat(priceT);
                        if (priceI == 0) {
                            listNot.add(item);
                        } else {

                            listTemp.add(item);
                        }
                    } else {
                        float priceI = Float.parseFloat(price);
                        if (priceI == 0) {
                            listNot.add(item);
                        } else {
                            listTemp.add(item);
                        }
                    }
                }
            }

            // Page one replaces the adapter's data; later pages are appended.
            if (mConditionBean.page.equals("1")) {
                mProductAdapter.replaceAll(listTemp);
            } else {
                mProductAdapter.addData(listTemp);
            }

            // A page shorter than the requested size ends loading; for example with size "20" and
            // 13 items, load-more ends, while 20 items allow another request.
            if (resultResp.pagination.list.size() < StringUtil.stringToInt(resultResp.pagination.size)) {
                mProductAdapter.loadMoreEnd();
            } else {
                mProductAdapter.loadMoreComplete();
            }

            // Hidden items are counted so the comparison with the server total still works; for
            // example 37 shown plus 3 hidden gives 40.
            mCurrentSize = mProductAdapter.getData().size() + listNot.size();
        }

        // The filter button works only when the response has both items and filter groups.
        if (resultResp.pagination == null || resultResp.pagination.list == null || resultResp.pagination.list.size() <= 0 || mFilter == null || mFilter.size() <= 0) {
            selectButtonNot();
        } else {
            selectButtonCan();
            if (popWindow != null) {
                popWindow.addDatas(mFilter);
            }
            // Replaces the request's filter with the selections the server reports, so the next
            // page or refresh uses them.
            filterRefresh(resultResp.filter);
        }
    }

    private void showEmptyView() {
        // A new empty view is inflated each time; hideEmptyView hides only the last one kept in
        // emptyView.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        mProductAdapter.setEmptyView(emptyView);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化点击item dialog
     */
    private void initItemClickDialog() {
        // The left button closes the dialog and logs a decline; the right one logs, opens
        // authentication and closes the dialog.
        mItemClickDialog = DialogUtils.getNoTitleDialog(getActivity(), "", "还差最后一步就可查看所有报价", "不需要低价", "去认证看价格", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickDialog.dismiss();
                tcNotTOEvent();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcGoToEvent();
                NavUtils.gotoAuthenticationActivity(getActivity(), "auth_from_mine");
                mItemClickDialog.dismiss();
            }
        });
    }

    /**
     * 跳转去认证埋点
     */
    private void tcGoToEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "click_goto_verify", jsonObject);
    }

    /**
     * 不跳转去认证埋点
     */
    private void tcNotTOEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "click_not_verify", jsonObject);
    }

    /**
     * 初始化商品反馈dialog
     */
    private void initDialog() {
        // First dialog of the feedback chain: its confirm button opens the price dialog and closes
        // itself.
        mDialog = DialogUtils.getFeedBackDialog(getActivity(), "贵？吐槽Ta", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPriceDialog.show();

                // The keyboard is requested 500 ms later, after the price dialog has been shown;
                // the timer then cancels itself.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mEditPrice.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mEditPrice, 0);
                        timer.cancel();
                    }
                }, 500);
                mDialog.dismiss();
            }
        });
    }

    private void initMchtDialog() {
        // Third dialog of the chain, asking for a merchant name; it is sent with the price stored
        // by the price dialog.
        mMchtDialog = DialogUtils.getEditLimitDialogNoCancel(getActivity(), "我常进货的供应商是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToast = true;
                // An empty name shows the error icon, and message 1 hides it again after 2000 ms.
                mFeedbackMcht = StringUtil.isEmpty(mEditMchtName.getText().toString().trim()) ? "" : mEditMchtName.getText().toString().trim();
                if (StringUtil.isEmpty(mFeedbackMcht)) {
                    mIvErrorMcht.setVisibility(View.VISIBLE);
                    mVisibilityHandler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    // Both flags are set before dismiss, because the dismiss listener sends its
                    // own request unless isCommitClick is true.
                    isCommitClick = true;
                    mFeedbackPending = true;
                    tcMchtFeedback(mFeedbackPrice, mFeedbackMcht, mItemBean);
                    mProductDetailPresenter.doProductFeedBack(getActivity(), SPUtils.getUserUid(getActivity()), mFeedbackPrice, mFeedbackMcht, mItemBean.sku_info.getSku_id());
                    mEditMchtName.setText("");
                    mMchtDialog.dismiss();
                }
            }
        });

        // Every dismiss clears the field and shows the thanks toast. If it was closed without a
        // committed name, the price feedback is sent with an empty merchant.
        mMchtDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEditMchtName.setText("");

                if (!isCommitClick) {
                    tcMchtFeedback(mFeedbackPrice, mFeedbackMcht, mItemBean);
                    mFeedbackPending = true;
                    mProductDetailPresenter.doProductFeedBack(getActivity(), SPUtils.getUserUid(getActivity()), mFeedbackPrice, "", mItemBean.sku_info.getSku_id());
                }
                ToastUtil.showMessageToast(getActivity(), -1, "感谢反馈\n我们将持续更新低价供应商");
            }
        });

        mIvErrorMcht = (ImageView) mMchtDialog.getView(R.id.iv_error_price);
        mEditMchtName = (EditText) mMchtDialog.getView(R.id.et_dialog_price);
    }

    /**
     * 初始化商品吐槽价格
     */
    private void initPriceDialog() {
        mPriceDialog = DialogUtils.getEditDialogNoCancel(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToast = false;
                if (!StringUtil.isEmpty(mEditPrice.getText().toString().trim())) {
                    // Rejects prices that start with "0." and parse to zero, such as "0.00", and
                    // prices that start with ".". An empty field also shows the error icon, hidden
                    // again by message 0 after 2000 ms.
                    if ((mEditPrice.getText().toString().trim().startsWith("0.") && mEditPrice.getText().toString().trim().length() > 2 &&
                            Float.parseFloat(mEditPrice.getText().toString().trim()) == 0) || mEditPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                        mIvErrorPrice.setVisibility(View.VISIBLE);
                        mVisibilityHandler.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        mIvErrorPrice.setVisibility(View.INVISIBLE);
                        String temp = mEditPrice.getText().toString().trim();
                        // A trailing dot is dropped, so "12." is sent as "12".
                        if (temp.endsWith(".")) {
                            mFeedbackPrice = temp.substring(0, temp.length() - 1);
                        } else {
                            mFeedbackPrice = temp;
                        }
                        tcPriceFeedback(mFeedbackPrice, mItemBean);
                        mEditPrice.setText("");
                        mPriceDialog.dismiss();
                        // A valid price leads straight to the merchant dialog, with the keyboard
                        // requested 500 ms later.
                        mMchtDialog.show();
                        //弹出键盘
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) mEditMchtName.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(mEditMchtName, 0);
                                timer.cancel();
                            }
                        }, 500);
                    }
                } else {
                    mIvErrorPrice.setVisibility(View.VISIBLE);
                    mVisibilityHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        });

        mIvErrorPrice = (ImageView) mPriceDialog.getView(R.id.iv_error_price);
        mEditPrice = (EditText) mPriceDialog.getView(R.id.et_dialog_price);

        mPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEditPrice.setText("");
            }
        });
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the field's text in a price shape while typing: a lone "." is cleared.
                if (s.toString().trim().startsWith(".") && s.toString().trim().length() == 1) {
                    mEditPrice.setText("");
                }
                if (s.toString().contains(".")) {
                    // More than two digits after the dot are cut; for example "1.234" has three
                    // after the dot at index 1 and becomes "1.23".
                    if ((s.length() - 1) - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEditPrice.setText(s);
                        mEditPrice.setSelection(s.length());
                    }
                }

                // A leading zero followed by another digit is reduced: "00" becomes "0" and "05"
                // becomes "5", while "0." is kept.
                if (s.toString().trim().startsWith("0") && s.toString().trim().length() > 1) {
                    if (s.toString().trim().substring(1, 2).equals("0")) {
                        mEditPrice.setText("0");
                        mEditPrice.setSelection(1);
                    } else if (!s.toString().trim().substring(1, 2).equals(".")) {
                        mEditPrice.setText(s.toString().trim().substring(1, 2));
                        mEditPrice.setSelection(1);
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private boolean isToast;

    /**
     * Hides the error icons after the delays set by the dialogs: what 0 is for the price icon, 1
     * for the merchant icon. The price icon is hidden after either message.
     */
    private Handler mVisibilityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mIvErrorPrice != null) {
                        mIvErrorPrice.setVisibility(View.INVISIBLE);
                    }
                    break;

                case 1:
                    if (mIvErrorMcht != null) {
                        mIvErrorMcht.setVisibility(View.INVISIBLE);
                    }
                    break;
            }

            if (mIvErrorPrice != null) {
                mIvErrorPrice.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Builds a new filter map from the response: for each group with items, the first item whose
     * selected is "1" goes in as a one-element list under the group's field, and groups with no
     * selected item are left out.
     */
    private void filterRefresh(List<FilterBean> filter) {
        Map<String, Object> filterService = new HashMap<>();

        for (int i = 0; i < filter.size(); i++) {
            if (filter.get(i).list != null && filter.get(i).list.size() > 0) {
                for (int j = 0; j < filter.get(i).list.size(); j++) {
                    if (filter.get(i).list.get(j).selected.equals("1")) {
                        List<String> strings = new ArrayList<String>();
                        strings.add(filter.get(i).list.get(j).id);

                        filterService.put(filter.get(i).field, strings);

                        break;
                    }
                }
            }
        }

        mConditionBean.filter = filterService;
    }

    private void selectButtonCan() {
        // Enables the filter button in the host activity and shows its enabled image.
        mSelectButton.setImageResource(R.mipmap.ic_selected_enable);
        mSelectButton.setClickable(true);
    }

    private void selectButtonNot() {
        // Disables the filter button so it cannot open the pop-up.
        mSelectButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_selected_unable));
        mSelectButton.setClickable(false);
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.i("dev   mcurrentsize====", "" + mCurrentSize);
        // Stops when shown and hidden items together reach the total; otherwise it steps the page
        // and searches again. For example, with total 45 and 40 counted, page "2" becomes "3".
        if (mCurrentSize >= mTotal) {
            mProductAdapter.loadMoreEnd();
        } else {
            int currentPage = StringUtil.stringToInt(mConditionBean.page);
            mConditionBean.page = (currentPage + 1) + "";
            mResultPresenter.doProductSearchDo(GonaApplication.getContext(), mConditionBean);
        }
    }

    @Override
    public void onLoadProductDetailSuccess(ProductDetailResp resp) {

    }

    @Override
    public void onLoadSkuMchtSuccess(MchtListBean resp) {

    }

    @Override
    public void onLoadProductFeedBackSuccess() {
        // Clears both feedback flags, so a later onError is treated as a search failure.
        mFeedbackPending = false;
        if (isCommitClick) {
            isCommitClick = false;
        }

    }
}
