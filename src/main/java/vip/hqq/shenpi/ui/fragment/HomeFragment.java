/*
 * Drives the home screen: a swipe-refresh list of low-price products under a header with a banner,
 * a category grid, a savings counter, a reorder strip, a rotating price-comparison card and a news
 * ticker. A home request goes through HomePresenter and lands in onLoadHomeSuccess, which rebuilds
 * the header through addHeader and setNumData, fills the list and restarts a background poll that
 * fetches one comparison SKU every 2500 ms and appends each result to a ViewFlipper. A Timer posts
 * to a Handler to rotate the news lines; onPause stops both the poll and the timer, and onResume
 * starts them again. Long-pressing a product runs a chain of three dialogs that collects a price
 * and a supplier name and sends them as feedback. Several taps open merchant binding instead of
 * their target while the merchant count from the last response is zero.
 */
package vip.hqq.shenpi.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaActivity;
import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.HomeNews;
import vip.hqq.shenpi.bean.HomeQianDao;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.TopGridBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.LocationBean;
import vip.hqq.shenpi.bean.local.WeiXinLoginResult;
import vip.hqq.shenpi.bean.request.home.HomeLocationBeanReq;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.GoldGetBean;
import vip.hqq.shenpi.bean.response.home.HomeCompareSkuBean;
import vip.hqq.shenpi.bean.response.home.HomeItemBean;
import vip.hqq.shenpi.bean.response.home.HomeNewResp;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bean.response.mine.WXLoginResp;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.product.MchtListBean;
import vip.hqq.shenpi.bean.response.product.ProductDetailResp;
import vip.hqq.shenpi.business.ApplicationPresenter;
import vip.hqq.shenpi.business.HomePresenter;
import vip.hqq.shenpi.business.LoadNewsPresenter;
import vip.hqq.shenpi.business.OrderDetailPresenter;
import vip.hqq.shenpi.business.ProductDetailPresenter;
import vip.hqq.shenpi.business.view.HomeNewsView;
import vip.hqq.shenpi.business.view.IHomeView;
import vip.hqq.shenpi.business.view.IOrderDetailView;
import vip.hqq.shenpi.business.view.IProductDetail;
import vip.hqq.shenpi.business.view.IsWXLogin;
import vip.hqq.shenpi.business.view.WXLoginPresenter;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.HomeAdapter;
import vip.hqq.shenpi.ui.adapter.HomeGridAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.CommonUtils;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.utils.permission.Callback.PermissionListener;
import vip.hqq.shenpi.utils.permission.PermissionSteward;
import vip.hqq.shenpi.utils.permission.SettingExecutor;
import vip.hqq.shenpi.view.HomeClearSearchEditText;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.banner.ImgPagerView;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.HomeScrollBanner;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;
import vip.hqq.shenpi.widget.ScrollBanner;
import vip.hqq.shenpi.widget.observablesview.ObservableRecyclerView;
import vip.hqq.shenpi.widget.observablesview.ObservableScrollViewCallbacks;
import vip.hqq.shenpi.widget.observablesview.ScrollState;

/**
 * Description: 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener,
        IProductDetail, IHomeView, IsWXLogin, IOrderDetailView, BaseQuickAdapter.RequestLoadMoreListener, PermissionListener , HomeNewsView {
    /**
     * Request code checked in onRequestPermissionsResult; results that carry any other code are
     * not forwarded to PermissionSteward.
     */
    public static final int CAMERA_REQUEST = 4102;
    private HomeAdapter mAdapter;
    private CustomDialog mDialog;
    /**
     * Set once a home response has opened the red-packet screen, so later responses do not open it
     * again; onPause clears it, so the first response after coming back can open it once more.
     */
    private boolean isDispRedPacket = false;
    /**
     * Latches after the first sign-in answer, so onQianDao opens the sign-in screen at most once
     * for this fragment instance, even though onResume asks again on every resume.
     */
    private boolean isRequestQianDao;


    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_home_logo)
    ImageView mIvHomeLogo;
    @BindView(R.id.iv_home_scan)
    ImageView mIvHomeScan;
    @BindView(R.id.msrl_home)
    MySwipeRefreshLayout mMsrlHome;
    @BindView(R.id.toolbar_home)
    Toolbar mToolbarHome;
    @BindView(R.id.cse_home_search)
    HomeClearSearchEditText mCseHomeSearch;
    @BindView(R.id.rlv_home)
    ObservableRecyclerView mRlvHome;

    private View view_line_banner;
    private ImgPagerView mTopBanner;
    private ImageView home_top_num_add;
    private ImageView home_top_num_not_order_add;
    private RelativeLayout rl_home_not_order;
    private TextView home_mcht_num_not_order;
    private TextView home_top_num_mcht_num;
    private TextView home_top_num_month;
    private RelativeLayout rl_home_top_num;
    private TextView tv_join_day;
    private TextView tv_buy_again_money;
    private LinearLayout ll_home_buy_again_images;
    private SuperTextView stv_home_buy_again;
    /**
     * savePrice from the last response with its commas removed; addHeader resets it to empty
     * before each rebuild so characters from earlier responses do not pile up.
     */
    private String mSavePrice = "";
    /**
     * These row views belong to mVerticalView, the first flipper page, and addHeader fills them;
     * onVerticalViewDataSuccess uses locals with the same names for each newly inflated page
     * instead.
     */
    private TextView tv_symbol_first;
    private TextView tv_symbol_second;
    private TextView tv_symbol_third;
    private TextView mScollTopView;
    private TextView mScrollBottomView;
    private ImageView iv_vertical_view_image;
    private TextView tv_first;
    private TextView tv_first_price;
    private TextView tv_first_price_;
    private TextView tv_second;
    private TextView tv_second_price;
    private TextView tv_second_price_;
    private TextView tv_third;
    private TextView tv_third_price;
    private TextView tv_third_price_;
    private View headerView;
    private RecyclerView mGridView;

    private ImageView mIvErrorMcht;
    private ImageView mIvErrorPrice;
    private CustomDialog mPriceDialog;
    private CustomDialog mMchtDialog;
    /**
     * Comparison SKU ids visited by the poll, in server order. The main thread writes it and the
     * poll thread reads it, which is why it is wrapped as a synchronized list.
     */
    private List<String> mSku_idList = Collections.synchronizedList(new ArrayList<String>());


    private ObjectAnimator animator;
    private boolean isUpDown;

    private ViewFlipper vf_vertical_scroll;
    private HomePresenter presenter;
    /**
     * Single-thread scheduler for the SKU poll. It is non-null exactly while a poll is scheduled,
     * and queryVercitalStatus uses that to avoid starting a second one.
     */
    private ScheduledExecutorService service;
    private LinearLayout ll_first;
    private LinearLayout ll_second;
    private LinearLayout ll_third;
    private WXLoginPresenter mWXLoginPresenter;
    /**
     * Last home response; the buy-again tap and the click on the first flipper page read it at tap
     * time.
     */
    private HomeNewResp mResp;
    private OrderDetailPresenter mOrderPresenter;
    private ProductDetailPresenter mProductDetailPresenter;
    /**
     * Index into mSku_idList of the SKU the poll fetched last. It is volatile because the poll
     * thread advances it while onLoadHomeSuccess resets it to 0 on the main thread.
     */
    private volatile int temp = 0;
    private ApplicationPresenter mApplicationPresenter;
    private LinearLayout ll_buy_again;
    /**
     * Built once and reused by every new executor, so restarting the poll keeps using temp and
     * mSku_idList as they stand.
     */
    private Runnable runnable;
    /**
     * Merchant count from the last response's parity_info. It stays 0 until a response carries it,
     * and while it is 0 the search, message, scan and supplier-count taps show a toast and open
     * merchant binding.
     */
    private int mMerchantNumber;

    /**
     * Runs on the looper of the thread that builds the fragment. Posted once per poll round. The
     * poll keeps running on its 2500 ms schedule around the trim.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.d("home_dev", "handleMessage");
            // Removes children 0 to count-2 so only the most recently added view stays. With a
            // single child this removes nothing; an empty flipper is left alone.
            if (vf_vertical_scroll.getChildCount() > 0) {
                vf_vertical_scroll.removeViews(0, vf_vertical_scroll.getChildCount() - 1);
            }
        }
    };

    /**
     * True from a confirmed supplier entry until the feedback request succeeds or any error
     * arrives. While it is true, the supplier dialog's dismiss listener does not send a second,
     * empty-supplier feedback.
     */
    private boolean isCommitClick = false;
    private EditText mEditPrice;
    private EditText mEditMchtName;
    private String mFeedbackPrice;
    private HomeItemBean mItemBean;
    private String mFeedbackMcht;
    private LoadNewsPresenter mNewsPresenter;
    private CustomDialog mItemClickDialog;
    /**
     * Hides an error icon two seconds after it is shown. The price dialog sends what 0 and the
     * supplier dialog sends what 1.
     */
    private Handler mVisibilityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mIvErrorPrice!=null){
                        mIvErrorPrice.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    if (mIvErrorMcht!=null){
                        mIvErrorMcht.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Runs after either case, so a what 1 message hides the price icon as well.
            if (mIvErrorPrice!=null){
                mIvErrorPrice.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Coordinates sent with every home request. It stays null until locationData or locationFail
     * creates it, and it holds "0","0" when no position is known.
     */
    private HomeLocationBeanReq locationBeanReq;
    private TextView mNewsTop;
    private TextView mNewsBottom;
    /**
     * Digits of purchaseSavePrice, left-padded to ten, one per ScrollBanner in bannerList;
     * setNumData clears and rebuilds it on each response.
     */
    private List<String> list = new ArrayList<>();
    /**
     * The ten digit wheels one to ten in left-to-right order; setNumData refills it so that index
     * k pairs with digit k of list.
     */
    private List<ScrollBanner> bannerList = new ArrayList<>();
    private ScrollBanner one, two, three, four, five, six, seven, eight, nine, ten;
    private Timer timer;
    /**
     * Lines shown by the news ticker. It stays null until the first non-empty news response, and
     * startTimer does nothing while it is null.
     */
    private List<String> result;
    /**
     * Index of the last ticker line shown. Only newsHanler advances it, and onLoadNews resets it.
     */
    private int tempNews = 0;
    private HomeScrollBanner mUpDownTV;
    private Runnable mNewsrunnable;
    private ScheduledExecutorService newsService;
    private boolean isPopQian;

    /**
     * On each resume this asks for sign-in data, restarts the banner and starts the SKU poll even
     * when the id list is empty, in which case each round returns at once. It also resumes the
     * ticker from tempNews.
     */
    @Override
    public void onResume() {
        super.onResume();
        popQianDao();
        LogUtil.e("home_news", "Homefragment---------_可见" + isPopQian);
        if (mTopBanner != null) {
            mTopBanner.startAutoScroll();
        }
        queryVercitalStatus(HomeFragment.this, true);
        startTimer();
    }

    /**
     * Stops each repeating job that onResume starts: the banner scroll, the SKU poll, the news
     * timer and any ticker messages already queued. Clearing isDispRedPacket lets the next home
     * response open the red-packet screen again.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("home_news", "Homefragment---------不可见");
        if (mTopBanner != null) {
            mTopBanner.stopAutoScroll();
        }
        isDispRedPacket = false;

        queryVercitalStatus(HomeFragment.this, false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops messages the timer had already posted, so no line change runs while the screen is
        // paused.
        newsHanler.removeCallbacksAndMessages(null);
        LogUtil.d("home_dev", "onPause");
    }


    @Override
    public void onDestroyView() {
        // Stops the poll again; the call does nothing when onPause has already shut it down.
        queryVercitalStatus(HomeFragment.this, false);
        LogUtil.d("home_dev", "onDestroyView");
        super.onDestroyView();
    }

    /**
     * Retries the first page after a no-network state.
     */
    @Override
    protected void noNetRefresh() {
        doNetPageHome("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home_new_layout;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Login and logout both refresh the search hint and reload page 1, so the list and header
     * match the new account state. Location events carry a LocationBean and act only when it is
     * marked as the first location.
     */
    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case LOGIN_SUCCESS:
                initToolBar();
                doNetPageHome("1");
                break;

            case LOGIN_OUT:
                initToolBar();
                doNetPageHome("1");
                break;
            case LOCATION_SUCCESS:
                locationDataSuccess((LocationBean) event.getData());
                break;
            case LOCATION_FAIL:
                locationFail((LocationBean) event.getData());
                break;
            case REFRESH_HOME_PAGE:
                doNetPageHome("1");
                break;
        }
    }

    /**
     * Asks for sign-in data only for a logged-in user; the answer comes back in onQianDao.
     */
    private void popQianDao() {
        if (SPUtils.isLogin(getContext())) {
            mNewsPresenter.LoadQianDao(getContext(), SPUtils.getUserUid(getContext()));
        }
    }

    /**
     * Later location fixes are ignored; only the first one leads to a reload.
     */
    private void locationDataSuccess(LocationBean bean) {
        if (bean.isFirstLocation) {
            locationData();
        }
    }

    /**
     * Reads the address saved in preferences as JSON, copies its longitude and latitude into
     * locationBeanReq as strings and loads page 1. With no saved address it falls back to
     * locationFail with a first-location bean, which sends 0,0 instead. Both paths then unregister
     * the shared location listener and stop the location service.
     */
    private void locationData() {
        if (locationBeanReq == null) {
            locationBeanReq = new HomeLocationBeanReq();
        }
        String locationAddress = SPUtils.getLocationAddress(getActivity());
        if (!StringUtil.isEmpty(locationAddress)) {
            LocationBean bean = GsonHelper.toType(locationAddress, LocationBean.class);
            locationBeanReq.lng = "" + bean.Longitude;
            locationBeanReq.lat = "" + bean.Latitude;
            doNetPageHome("1");
        } else {
            LocationBean bean = new LocationBean();
            bean.isFirstLocation = true;
            locationFail(bean);
        }
        GonaApplication.locationService.unregisterListener(GonaApplication.myLocationListener); //注销掉监听
        GonaApplication.locationService.stop(); //停止定位服务
    }

    /**
     * Only a first-location failure acts. It sends 0,0 so the home page still loads without a
     * position.
     */
    private void locationFail(LocationBean bean) {
        if (bean.isFirstLocation) {
            if (locationBeanReq == null) {
                locationBeanReq = new HomeLocationBeanReq();
            }
            locationBeanReq.lat = "0";
            locationBeanReq.lng = "0";
            doNetPageHome("1");
        }
    }

    /**
     * Does nothing until initViews has created the presenter. This overload always shows the
     * loading dialog.
     */
    public void doNetPageHome(String page) {
        if (presenter != null) {
            presenter.doPageHome(this, getActivity(), page, locationBeanReq, true);
        }
    }

    /**
     * Swipe refresh passes false because the refresh spinner already shows that a request is
     * running.
     */
    public void doNetPageHome(String page, boolean isShowDialog) {
        if (presenter != null) {
            presenter.doPageHome(this, getActivity(), page, locationBeanReq, isShowDialog);
        }
    }

    /**
     * Shared click handler for the header and toolbar views registered in initListeners. Taps that
     * lead to supplier screens check mMerchantNumber first and open merchant binding with a toast
     * while it is 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_login:
                if (!SPUtils.isLogin(getActivity())) {
                    NavUtils.gotoLoginActivity(getActivity());
                }
                break;
            case R.id.stv_home_buy_again://再来一单
                // Buy-again needs a last order with an id, and without one the tap does nothing.
                // On success onBuyAgainSuccess opens the cart.
                if (mResp != null && mResp.last_order != null && mResp.last_order.order_id != null) {
                    mOrderPresenter.doBuyAgain(getActivity(), mResp.last_order.order_id);
                }
                break;
            case R.id.home_top_num_mcht_num://我的供应商n家
                if (mMerchantNumber == 0) {
                    ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                } else {
                    NavUtils.gotoMineMerchantActivity(getActivity(),"1");
                }
                break;
            case R.id.home_top_num_add://添加供应商
                // The add-supplier taps are ignored while the user is logged out.
                if (SPUtils.isLogin(getActivity())) {
                    tcClickEvent();
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                }
                break;
            case R.id.home_mcht_num_not_order://我的供应商n家
                if (mMerchantNumber == 0) {
                    ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                } else {
                    NavUtils.gotoMineMerchantActivity(getActivity(),"1");
                }
                break;
            case R.id.home_top_num_not_order_add://添加供应商
                if (SPUtils.isLogin(getActivity())) {
                    tcClickEvent();
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                }
                break;

            case R.id.cse_home_search:
                if (mMerchantNumber == 0) {
                    ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                } else {
                    NavUtils.gotoSearchActivity(getActivity(), null, "home");
                }
                break;
        }
    }


    private void tcClickEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "home_click_myMerchant", jsonObject);
    }

    /**
     * Error callback shared by every presenter that initViews attaches. It stops the refresh
     * spinner and clears isCommitClick whichever request failed.
     */
    @Override
    public void onError(String errorMsg, int code) {
        if (mMsrlHome != null) {
            mMsrlHome.setRefreshing(false);
        }

        if (isCommitClick) {
            isCommitClick = false;
        }
        ToastUtil.showErrorToast(getActivity(), errorMsg);
        // Code -1 also swaps the page for the error view.
        if (code == -1) {
            showErrorView(3);
        }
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
     * Each presenter is attached with this fragment as its view, except ApplicationPresenter.
     * initListeners dereferences the header views and mAdapter created here, so it depends on this
     * method having run first.
     */
    @Override
    public void initViews() {
        presenter = new HomePresenter();
        mNewsPresenter = new LoadNewsPresenter();
        presenter.attachView(this);
        mNewsPresenter.attachView(this);
        mWXLoginPresenter = new WXLoginPresenter(getActivity());
        mWXLoginPresenter.attachView(this);
        mOrderPresenter = new OrderDetailPresenter();
        mOrderPresenter.attachView(this);
        mApplicationPresenter = new ApplicationPresenter(getActivity());
        mProductDetailPresenter = new ProductDetailPresenter();
        mProductDetailPresenter.attachView(this);

        initToolBar();
        initRlv();
        headerRlvContent();
        // The dialogs are built once here and reused for every long press.
        initDialog();
        initPriceDialog();
        initMchtDialog();
        initItemClickDialog();
    }

    /**
     * Inflates the list header once. addHeader then detaches and reattaches this same view on
     * every response, so the header fields are looked up only here.
     */
    private void headerRlvContent() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_layout, null);
        view_line_banner = headerView.findViewById(R.id.view_line_banner);
        mTopBanner = headerView.findViewById(R.id.ipv_home_banner);
        home_top_num_month = headerView.findViewById(R.id.home_top_num_month);
        home_top_num_mcht_num = headerView.findViewById(R.id.home_top_num_mcht_num);
        home_mcht_num_not_order = headerView.findViewById(R.id.home_mcht_num_not_order);
        tv_join_day = headerView.findViewById(R.id.tv_join_day);
        home_top_num_add = headerView.findViewById(R.id.home_top_num_add);
        home_top_num_not_order_add = headerView.findViewById(R.id.home_top_num_not_order_add);

        tv_buy_again_money = headerView.findViewById(R.id.tv_buy_again_money);
        ll_home_buy_again_images = headerView.findViewById(R.id.ll_home_buy_again_images);
        stv_home_buy_again = headerView.findViewById(R.id.stv_home_buy_again);

        vf_vertical_scroll = headerView.findViewById(R.id.vf_vertical_scroll);
        // mVerticalView is the first flipper page and shows the comparison SKU from the home
        // response. Poll results are added after it as new pages.
        mVerticalView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_vertical_scroll, null);
        vf_vertical_scroll.addView(mVerticalView);
        vf_vertical_scroll.setFlipInterval(100);

        iv_vertical_view_image = mVerticalView.findViewById(R.id.iv_vertical_view_image);
        tv_first = mVerticalView.findViewById(R.id.tv_first);
        tv_first_price = mVerticalView.findViewById(R.id.tv_first_price);
        tv_first_price_ = mVerticalView.findViewById(R.id.tv_first_price_);

        tv_symbol_first = mVerticalView.findViewById(R.id.tv_currency_symbol_first);
        tv_symbol_second = mVerticalView.findViewById(R.id.tv_currency_symbol_second);
        tv_symbol_third = mVerticalView.findViewById(R.id.tv_currency_symbol_third);

        tv_second = mVerticalView.findViewById(R.id.tv_second);
        tv_second_price = mVerticalView.findViewById(R.id.tv_second_price);
        tv_second_price_ = mVerticalView.findViewById(R.id.tv_second_price_);
        tv_third = mVerticalView.findViewById(R.id.tv_third);
        tv_third_price = mVerticalView.findViewById(R.id.tv_third_price);
        tv_third_price_ = mVerticalView.findViewById(R.id.tv_third_price_);
        // Opens the comparison SKU of the last home response, read from mResp when the page is
        // tapped.
        mVerticalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoProductDetailActivity(getActivity(), mResp.compare_info.compare_sku.sku_info.getSpu_id(),
                        mResp.compare_info.compare_sku.sku_info.getSku_id(), null);
            }
        });

        // Ten digit wheels for the savings counter. setNumData drives them in left-to-right order,
        // one per padded digit.
        one = headerView.findViewById(R.id.mv_one);
        two = headerView.findViewById(R.id.mv_two);
        three = headerView.findViewById(R.id.mv_three);
        four = headerView.findViewById(R.id.mv_four);
        five = headerView.findViewById(R.id.mv_five);
        six = headerView.findViewById(R.id.mv_six);
        seven = headerView.findViewById(R.id.mv_seven);
        eight = headerView.findViewById(R.id.mv_eight);
        nine = headerView.findViewById(R.id.mv_nine);
        ten = headerView.findViewById(R.id.mv_ten);

        rl_home_not_order = headerView.findViewById(R.id.rl_home_not_order);
        rl_home_top_num = headerView.findViewById(R.id.rl_home_top_num);
        ll_buy_again = headerView.findViewById(R.id.ll_buy_again);

        ll_first = headerView.findViewById(R.id.ll_first);
        ll_second = headerView.findViewById(R.id.ll_second);
        ll_third = headerView.findViewById(R.id.ll_third);
        initGridLayout();
        mUpDownTV = headerView.findViewById(R.id.home_vertical_banner);
        mNewsTop = headerView.findViewById(R.id.tv_banner1);
        mNewsBottom = headerView.findViewById(R.id.tv_banner2);
    }

    /**
     * Builds the fixed category grid. With five columns the ten entries fill two rows. gridText
     * and img are paired by index, so both arrays must keep the same length and order.
     */
    private void initGridLayout() {
        String[] gridText = {"签到", "方便面", "功能饮料", "饮用水", "果蔬饮料", "牛奶饮品", "啤酒", "茶饮料", "膨化食品", "碳酸饮料"};
        int[] img = {R.mipmap.im_qiandao, R.mipmap.im_fangbianmian, R.mipmap.im_gongnengyinliao, R.mipmap.im_water, R.mipmap.im_guoshu,
                R.mipmap.im_milk, R.mipmap.im_beer, R.mipmap.im_tea, R.mipmap.im_penghua, R.mipmap.im_tansuan};


        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 5);
        mGridView = headerView.findViewById(R.id.grid_layout_rc);
        mGridView.setLayoutManager(linearLayoutManager);

        mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
            }
        });

        List<TopGridBean> list = new ArrayList<>();
        for (int i = 0; i < gridText.length; i++) {
            TopGridBean topGridBean = new TopGridBean();
            topGridBean.name = gridText[i];
            topGridBean.img = img[i];
            list.add(topGridBean);
        }

        HomeGridAdapter gridAdapter = new HomeGridAdapter(R.layout.item_home_grid_layout, list);
        mGridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopGridBean topGridBean = (TopGridBean) adapter.getItem(position);
                // The sign-in entry opens the sign-in screen. Any other label is used as it stands
                // as the search keyword for page 1.
                if (topGridBean.name.equals("签到")) {
                    NavUtils.gotoSignInActivity(getContext(), "", "home_clock");
                    tcEvent("home_clock_in");
                } else {
                    categoryClickEvent();
                    SearchConditionBean searchConditionBean = new SearchConditionBean();
                    searchConditionBean.page = "1";
                    searchConditionBean.keyword = topGridBean.name;
                    NavUtils.gotoSearchActivity(getContext(), searchConditionBean, "scan_type");
                }

            }
        });
    }

    private void categoryClickEvent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("home_from", "home");
            TCEventHelper.onEvent(getContext(), "category_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the search field's left icon and hint; receiveMainEvent calls it again on login and
     * logout.
     */
    private void initToolBar() {
        mCseHomeSearch.setDrawableLeft(R.mipmap.ic_home_search_left);
        if (SPUtils.isLogin(getActivity())) {//已经登陆
            mCseHomeSearch.setHint(getString(R.string.home_search_top_not_login_hint));
        } else {//没有登陆
            mCseHomeSearch.setHint(getString(R.string.home_search_top_not_login_hint));
        }

    }

    /**
     * setPreLoadNumber(3) makes the adapter ask for more data when three items remain, and
     * setHeaderAndEmpty(true) keeps the header visible while the empty view shows.
     */
    private void initRlv() {
        mMsrlHome.setProgressViewOffset(false, 80, 160);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlvHome.setLayoutManager(manager);
        mAdapter = new HomeAdapter(R.layout.item_home_layout, new ArrayList<>());
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRlvHome);
        mAdapter.setPreLoadNumber(3);
        mRlvHome.setAdapter(mAdapter);
        mAdapter.setHeaderAndEmpty(true);
        mRlvHome.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // At 20 px of scroll or more the logo and message icon hide and the toolbar turns
                // white. Anything less, including the 10 to 19 band, shows them over a transparent
                // toolbar.
                if (scrollY >= 20) {
                    mIvHomeLogo.setVisibility(View.GONE);
                    mIvMessage.setVisibility(View.GONE);
                    mToolbarHome.setBackgroundColor(getResources().getColor(R.color.white));
                } else if (scrollY >= 10) {
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    float alpha = Math.min(1, (float) scrollY / 200);
                    int i = (int) (alpha * 255);
                    mIvHomeLogo.setVisibility(View.VISIBLE);
                    mIvMessage.setVisibility(View.VISIBLE);
                    mToolbarHome.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    float alpha = Math.min(1, (float) scrollY / 200);
                    int i = (int) (alpha * 255);
                    mIvHomeLogo.setVisibility(View.VISIBLE);
                    mIvMessage.setVisibility(View.VISIBLE);
                    mToolbarHome.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });


    }

    /**
     * Registers the click handlers. It relies on the header views from headerRlvContent and the
     * adapter from initRlv.
     */
    @Override
    public void initListeners() {
        stv_home_buy_again.setOnClickListener(this);
        mCseHomeSearch.setOnClickListener(this);
        home_top_num_add.setOnClickListener(this);
        home_top_num_not_order_add.setOnClickListener(this);
        home_top_num_mcht_num.setOnClickListener(this);
        home_mcht_num_not_order.setOnClickListener(this);
        mMsrlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the loading dialog.
                doNetPageHome("1", false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeItemBean item = mAdapter.getItem(position);
                // Logs the tap with the SKU fields and price stats, then opens the product detail.
                tcEvent(item);
                NavUtils.gotoProductDetailActivity(getActivity(), item.sku_info.getSpu_id(), item.sku_info.getSku_id(), null);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A verify status of "-1" blocks feedback with a toast. An empty status or any
                // other value remembers the pressed item and opens the feedback prompt. Returning
                // true consumes the long press so no click follows.
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                    if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                        ToastUtil.showErrorToast(getActivity(), "认证后可吐槽价格");
                    } else {
                        mItemBean = mAdapter.getItem(position);
                        mDialog.show();
                        tcClickPriceFeedback(mItemBean);
                    }
                } else {
                    mItemBean = mAdapter.getItem(position);
                    mDialog.show();
                    tcClickPriceFeedback(mItemBean);
                }
                return true;
            }
        });
        mIvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMerchantNumber == 0) {
                    ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                } else {
                    NavUtils.gotoMessageActivity(getActivity());
                }

            }
        });
        mIvHomeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMerchantNumber == 0) {
                    ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                    NavUtils.gotoBindMerchantAccountActivity(getActivity());
                } else {
                    // The scan screen opens only when the permission is held and a test open of
                    // the camera succeeds; otherwise the settings tip shows. Without the
                    // permission, the answer arrives in GonaActivity's onRequestPermissionsResult.
                    if (PermissionSteward.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                        tcEvent();
                        if (cameraIsCanUse()) {
                            NavUtils.gotoScanActivity(getActivity());
                        } else {
                            showTip();
                        }
                    } else {
                        PermissionSteward.requestPermission(getActivity(), GonaActivity.CAMERA_REQUEST,
                                new String[]{Manifest.permission.CAMERA});
                    }
                }
            }
        });
    }

    private View mVerticalView;

    private void initItemClickDialog() {
        mItemClickDialog = DialogUtils.getNoTitleDialog(getActivity(), "", "还差最后一步就可查看所有报价", "不需要低价",
                "去认证看价格", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickDialog.dismiss();
                        tcNotTOEvent();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tcGoToEvent();
                        NavUtils.gotoAuthenticationActivity(getActivity(),"auth_from_mine");
                        mItemClickDialog.dismiss();
                    }
                });
    }

    private void tcGoToEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "click_goto_verify", jsonObject);
    }

    private void tcNotTOEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "click_not_verify", jsonObject);
    }

    /**
     * First step of the feedback chain started by a long press. Confirming opens the price dialog,
     * requests the keyboard after a delay, and closes this prompt.
     */
    private void initDialog() {
        mDialog = DialogUtils.getFeedBackDialog(getActivity(), "贵？吐槽Ta", "确定", new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPriceDialog.show();
                        // The keyboard is requested 500 ms after the price dialog is shown, on
                        // the main thread.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside run ends the Timer's background thread after
                                // this single run.
                                timer.cancel();
                                mEditPrice.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager =
                                                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (inputManager != null) {
                                            mEditPrice.requestFocus();
                                            inputManager.showSoftInput(mEditPrice, 0);
                                        }
                                    }
                                });
                            }
                        }, 500);
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Last step of the chain, which collects the supplier name. Confirming with text marks
     * isCommitClick and sends the price with the supplier. Confirming with empty text shows the
     * error icon for two seconds and keeps the dialog open.
     */
    private void initMchtDialog() {
        mMchtDialog = DialogUtils.getEditLimitDialogNoCancel(getActivity(), "我常进货的供应商是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToast = true;
                mFeedbackMcht = StringUtil.isEmpty(mEditMchtName.getText().toString().trim()) ? "" : mEditMchtName.getText().toString().trim();
                if (StringUtil.isEmpty(mFeedbackMcht)) {
                    mIvErrorMcht.setVisibility(View.VISIBLE);
                    mVisibilityHandler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    isCommitClick = true;
                    tcMchtFeedback(mFeedbackPrice, mFeedbackMcht, mItemBean);
                    mProductDetailPresenter.doProductFeedBack(getActivity(), SPUtils.getUserUid(getActivity()),
                            mFeedbackPrice, mFeedbackMcht, mItemBean.sku_info.getSku_id());
                    mEditMchtName.setText("");
                    mMchtDialog.dismiss();
                }
            }
        });
        // Runs on every dismiss, including after a confirmed send. When nothing was confirmed it
        // still submits the price with an empty supplier, so the price from the previous step is
        // sent. The thank-you toast shows either way.
        mMchtDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEditMchtName.setText("");
                if (!isCommitClick) {
                    tcMchtFeedback(mFeedbackPrice, mFeedbackMcht, mItemBean);
                    mProductDetailPresenter.doProductFeedBack(getActivity(), SPUtils.getUserUid(getActivity()),
                            mFeedbackPrice, "", mItemBean.sku_info.getSku_id());
                }
                ToastUtil.showMessageToast(getActivity(), -1, "感谢反馈\n我们将持续更新低价供应商");
            }
        });

        // Both edit dialogs use the same view ids for the error icon and the input, so these
        // lookups mirror the ones in initPriceDialog.
        mIvErrorMcht = (ImageView) mMchtDialog.getView(R.id.iv_error_price);
        mEditMchtName = (EditText) mMchtDialog.getView(R.id.et_dialog_price);
    }

    private boolean isToast;

    /**
     * Middle step of the chain: reads a price, checks it, then hands over to the supplier dialog.
     */
    private void initPriceDialog() {
        mPriceDialog = DialogUtils.getEditDialogNoCancel(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToast = false;
                if (!StringUtil.isEmpty(mEditPrice.getText().toString().trim())) {
                    // Rejects text that starts with "0." and parses to zero, such as "0.0" or
                    // "0.00", and any text that starts with '.'. Because && binds tighter than ||,
                    // the leading-dot test stands on its own. "0.5" and "12" pass.
                    if (mEditPrice.getText().toString().trim().startsWith("0.") &&
                            mEditPrice.getText().toString().trim().length() > 2 &&
                            Float.parseFloat(mEditPrice.getText().toString().trim()) == 0 ||
                            mEditPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                        mIvErrorPrice.setVisibility(View.VISIBLE);
                        mVisibilityHandler.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        mIvErrorPrice.setVisibility(View.INVISIBLE);
                        String temp = mEditPrice.getText().toString().trim();
                        // A trailing dot is dropped, so "3." is sent as "3".
                        if (temp.endsWith(".")) {
                            mFeedbackPrice = temp.substring(0, temp.length() - 1);
                        } else {
                            mFeedbackPrice = temp;
                        }
                        tcPriceFeedback(mFeedbackPrice, mItemBean);
                        mEditPrice.setText("");
                        mPriceDialog.dismiss();
                        // The supplier dialog opens as soon as the price dialog closes; the price
                        // dialog's dismiss listener clears its input.
                        mMchtDialog.show();
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                mEditMchtName.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager inputManager =
                                                (InputMethodManager) getContext().getSystemService(Context
                                                        .INPUT_METHOD_SERVICE);
                                        if (inputManager != null) {
                                            mEditMchtName.requestFocus();
                                            inputManager.showSoftInput(mEditMchtName, 0);
                                        }
                                    }
                                });
                            }
                        }, 500);
                    }
                } else {
                    // Empty input shows the error icon, which message what 0 hides two seconds
                    // later.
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
        // Normalises the price while it is typed. Each setText here runs this watcher again with
        // the corrected text.
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone '.' is cleared.
                if (s.toString().trim().startsWith(".") && s.toString().trim().length() == 1) {
                    mEditPrice.setText("");
                }
                // More than two digits after the dot are cut, so "1.234" becomes "1.23" with the
                // cursor moved to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().
                                indexOf(".") + 3);
                        mEditPrice.setText(s);
                        mEditPrice.setSelection(s.length());
                    }
                }

                // Handles a leading zero. "00" collapses to "0", and a zero followed by a digit
                // keeps only that digit, so "05" becomes "5". "0." is left as it is so decimals
                // can follow.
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

    private void tcEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getActivity(), "click_scan", jsonObject);
    }

    /**
     * Probes the default camera by opening it and writing back its own parameters. Any exception
     * during the open or the parameter round trip counts as unusable. An opened camera is released
     * before returning so the scanner can open it next.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }

    /**
     * Shows the permission settings dialog with request code 1000; cancelling it does nothing.
     */
    public void showTip() {
        SettingExecutor executor = new SettingExecutor(this, 1000) {
            @Override
            public void cancel() {
            }
        };
        DialogUtils.showPermissionDialog(getActivity(), executor, true);
    }

    /**
     * Stops the poll once more before destruction; the call does nothing if the poll is already
     * stopped.
     */
    @Override
    public void onDestroy() {
        queryVercitalStatus(HomeFragment.this, false);

        super.onDestroy();
    }

    /**
     * Logs the tapped product with its SKU fields and the lowest and zone-lowest prices; a JSON
     * error skips the event.
     */
    private void tcEvent(HomeItemBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", item.sku_info.getSku_id());
            jsonObject.put("sku_spec", item.sku_info.getSpec());
            jsonObject.put("sku_name", item.sku_info.getName());
            jsonObject.put("sku_unit", item.sku_info.getCs_unit());
            jsonObject.put("sku_low_price", item.stats_info.getMin_price());
            jsonObject.put("sku_zone_low_price",item.stats_info.getZone_min_price());
            TCEventHelper.onEvent(getActivity(), "home_todayDiscoveryDetail", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * locationData runs before the explicit page-1 request, so locationBeanReq already holds
     * coordinates or 0,0 by then. News loading starts here and its answer arrives in onLoadNews.
     */
    @Override
    public void initData() {
        mApplicationPresenter.doAppLaunched(getActivity());
        locationData();
        doNetPageHome("1");
        if (mNewsPresenter != null) {
            mNewsPresenter.LoadNews(getContext());
        }

    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle arguments) {

    }

    /**
     * Clears the list and shows the empty view with the supplier icon and text. The header stays
     * visible because initRlv enabled setHeaderAndEmpty.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.mine_merchant_empty_text));
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Handles the answer to the WeChat code exchange. errCode "7501" stores the WeChat id and
     * opens login with the flag set, and "1" saves the session and announces the login. Any other
     * code, or a null one, does nothing here.
     */
    @Override
    public void onLoginSuccess(WXLoginResp data) {
        if (data.errCode != null && data.errCode.length() > 0 &&
                data.errCode.equals("7501")) {
            SPUtils.saveWxId(getActivity(), data.wxid);
            NavUtils.gotoLoginActivity(getActivity(), true);
        } else if (data.errCode != null && data.errCode.length() > 0 &&
                data.errCode.equals("1")) {
            // 保存用户基本信息到本地
            doSuccess(getActivity(), data);
            // doSuccess runs first, so receivers of LOGIN_SUCCESS, including this fragment's
            // receiveMainEvent, already see the logged-in state when they reload.
            EventObj<String> eventObj = new EventObj<>(Event.LOGIN_SUCCESS, "");
            EventBusUtil.sendEvent(eventObj);

            //通知h5 微信登陆成功
            EventObj<String> eventObj2 = new EventObj<>(Event.LOGIN_SUCCESS_INFORM_WEB, "");
            EventBusUtil.sendEvent(eventObj2);
            // The cart count is broadcast and stored only when the response carries a cart.
            if (data.cart!=null){
                EventObj eventObj1 = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, data.cart.total);
                EventBusUtil.sendEvent(eventObj1);
                SPUtils.saveCartNum(getActivity(), data.cart.total);
            }

        }
    }

    /**
     * Saves the token, the login flag, the serialized user info, the uid and the zone from the
     * response; userinfo must be present.
     */
    private void doSuccess(Context context, WXLoginResp data) {
        SPUtils.writeToLocalDeviceToken(data.token);
        // 设置登录状态为登录
        SPUtils.saveIsLogin(context, true);
        String userInfo = GsonHelper.toJson(data.userinfo);
        SPUtils.saveUserInfo(context, userInfo);
        SPUtils.saveUserUid(context, data.userinfo.uid);
        SPUtils.saveZoonId(context, data.userinfo.zone_id);
        SPUtils.saveZoonName(context, data.userinfo.zone_name);
    }

    /**
     * WeChat auth result, delivered on the main thread. Denial and cancel both fall back to the
     * login screen. Success passes a non-empty code to WXLoginPresenter, whose answer arrives in
     * onLoginSuccess or onLoginFail. Other error codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinLoginResult result) {
        BaseResp resp = result.getResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                NavUtils.gotoLoginActivity(getActivity());
                break;
            //用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                NavUtils.gotoLoginActivity(getActivity());
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    //get code
                    String code = newResp.code;
                    if (!StringUtil.isEmpty(code)) {
                        mWXLoginPresenter.doWXLogin(getActivity(), code);
                    }
                }
                break;
        }
    }

    @Override
    public void onLoginFail(String msg, int code) {
        ToastUtil.showToast(getActivity(), msg);
    }


    /**
     * Applies a home response to each part of the screen in turn: the red dot, the refresh state,
     * the city, the header, the merchant count, the product list, the SKU poll and the red packet.
     */
    @Override
    public void onLoadHomeSuccess(HomeNewResp resp) {
        mResp = resp;
        hideErrorView();
        // Stops the SKU poll, empties the flipper back to its first view, clears the id list, and
        // resets temp before the new response is applied, so the poll does not mix ids from an
        // older response with the new ones. The poll restarts only if the new response brings at
        // least one id.
        queryVercitalStatus(HomeFragment.this, false);
        vf_vertical_scroll.removeAllViews();
        vf_vertical_scroll.addView(mVerticalView);
        mSku_idList.clear();
        if (vf_vertical_scroll.isFlipping()) {
            vf_vertical_scroll.stopFlipping();
        }
        temp = 0;
        // An empty stored recommend tip asks for the mine red dot, but only for a logged-in user;
        // a stored tip dismisses the dot whether or not the user is logged in.
        if (TextUtils.isEmpty(SPUtils.getMineRcommendRedTip())) {
            if (SPUtils.isLogin(GonaApplication.getContext())) {
                EventObj<String> eventObj1 = new EventObj<>(Event.MINE_RED_DOT, "");
                EventBusUtil.sendEvent(eventObj1);
            }
        } else {
            EventObj<String> eventObj1 = new EventObj<>(Event.MINE_RED_DOT_DISMISS, "");
            EventBusUtil.sendEvent(eventObj1);
        }
        mMsrlHome.setVisibility(View.VISIBLE);
        mMsrlHome.setEnabled(true);
        mMsrlHome.setRefreshing(false);
        saveCity(resp);
        addHeader(resp);
        if (resp != null && resp.parity_info != null) {
            // The merchant count is also copied to the host when that host is a GonaActivity.
            mMerchantNumber = resp.parity_info.merchantNumber;
            if (getActivity() instanceof GonaActivity) {
                ((GonaActivity) getActivity()).mMchtNum = resp.parity_info.merchantNumber;
            }
        }

        if (resp.low_price_product != null && resp.low_price_product.size() > 0) {
            // The paging fields are overwritten with page 1, size 20 and total 20, so the page-1
            // branch runs and replaces the list.
            resp.page = "1";
            resp.size = "20";
            resp.total = "20";
            if (StringUtil.stringToInt(resp.page) == 1) {
                List<HomeItemBean> homeItemBeen = resp.low_price_product;
                mAdapter.setNewData(homeItemBeen);
            } else {
                mAdapter.addData(resp.low_price_product);
            }
            // Load more ends when fewer than 20 items came, for example 12. With 20 or more it is
            // marked complete.
            if (resp.low_price_product.size() < StringUtil.stringToInt(resp.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            showEmptyView();
        }

        // Ids are collected in server order, and the poll restarts only when at least one arrived.
        if (resp != null && resp.compare_info != null && resp.compare_info.sku_list != null &&
                resp.compare_info.sku_list.size() > 0) {
            for (int i = 0; i < resp.compare_info.sku_list.size(); i++) {
                mSku_idList.add(resp.compare_info.sku_list.get(i).sku_id);
            }
        }
        if (mSku_idList.size() > 0) {
            queryVercitalStatus(HomeFragment.this, true);

        }

        // The red-packet screen opens only when is_bounced is "1" and isDispRedPacket is still
        // clear.
        if (resp.redpacket_bounced != null && resp.redpacket_bounced.is_bounced.equals("1")
                && !isDispRedPacket) {
            isDispRedPacket = true;
            NavUtils.gotoRedDispActivity(getActivity(), resp.redpacket_bounced);
        }
    }

    private List<HomeItemBean> sortData(List<HomeItemBean> low_price_product) {
        List<HomeItemBean> list = new ArrayList<>();
        if (low_price_product != null && low_price_product.size() > 0) {
            for (HomeItemBean homeItemBean : low_price_product) {
                if (homeItemBean.stats_info != null && !homeItemBean.stats_info.getStats_text().equals("暂无报价")) {
                    list.add(homeItemBean);
                }
            }
            Collections.sort(list, new Comparator<HomeItemBean>() {
                @Override
                public int compare(HomeItemBean o1, HomeItemBean o2) {
                    return Integer.parseInt(o2.stats_info.getMcht_num()) - Integer.parseInt(o1.stats_info.getMcht_num());
                }
            });

        }
        return list;
    }

    /**
     * Rotates the news ticker. Each message moves tempNews on and shows a new pair of lines, top
     * and bottom. On wrap the index restarts at 0 and the timer is rebuilt with a fresh period;
     * the rebuilt timer fires at once, so the next pair follows right away. With five entries the
     * pairs run (1,2), (3,4), (0,1), (2,3), (0,1) and so on. A list of one entry is not rotated;
     * it stays on the top line.
     */
    private Handler newsHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && result.size() > 1) {

                LogUtil.e("下标越界", "------->" + tempNews);

                tempNews++;
                // The limit is size-1 because the bottom line reads one index past the top;
                // wrapping there keeps every get in range.
                if (tempNews >= result.size() - 1) {
                    tempNews = 0;
                    // Rebuilding the timer draws a new random period and gives an immediate first
                    // tick. startTimer also puts result[0] back on the top line.
                    endTimer();
                    startTimer();
                    mNewsTop.setText(result.get(0));
                    tempNews++;
                    mNewsBottom.setText(result.get(1));
                } else {
                    mNewsTop.setText(result.get(tempNews));
                    tempNews++;
                    mNewsBottom.setText(result.get(tempNews));
                }
                // The top line slides up 200 px while the bottom line slides in from 50 px below,
                // which makes the pair look like it scrolls.
                ObjectAnimator.ofFloat(mNewsTop, "translationY", 0f, -200f).setDuration(400).start();
                ObjectAnimator.ofFloat(mNewsBottom, "translationY", 50f, 0f).setDuration(300).start();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Starts or stops the SKU poll. Starting can be repeated: the runnable is built once, and a
     * new executor is made only when none is scheduled, firing at once and then every 2500 ms.
     * Stopping shuts the executor down, which cancels further rounds; a round already running
     * still finishes and may still call the presenter. fragment is passed on as the view for the
     * presenter call.
     */
    private void queryVercitalStatus(final BaseFragment fragment, boolean isOpen) {
        if (isOpen) {
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        final String skuId;
                        // Locking the list itself uses the same monitor as the synchronized
                        // wrapper, so clear and add on the main thread cannot run between the
                        // emptiness check and the get.
                        synchronized (mSku_idList) {
                            if (mSku_idList.isEmpty()) {
                                return;
                            }
                            // The index steps before the fetch, so the first round after a reset
                            // fetches index 1. With three ids the rounds fetch 1, 2, then wrap to
                            // 0 with a trim message, then 1, 2 and so on. With one id every round
                            // wraps, trims and fetches index 0.
                            temp++;
                            if (temp >= mSku_idList.size()) {
                                temp = 0;
                                handler.sendEmptyMessage(0);
                            }
                            skuId = mSku_idList.get(temp);
                        }
                        // The request is made outside the lock, so a slow call does not hold up
                        // the main thread's list updates.
                        presenter.doHomeVerticalViewData(fragment, getActivity(), skuId);
                    }
                };
            }


            if (service == null) {
                service = Executors.newSingleThreadScheduledExecutor();
                service.scheduleAtFixedRate(runnable, 0, 2500, TimeUnit.MILLISECONDS);
            }
        } else {
            if (service != null) {
                service.shutdown();
                service = null;
            }
        }
    }

    /**
     * Inflates a fresh comparison page for each poll result and fills it the way addHeader fills
     * the first page. It then appends the page to the flipper and advances one page. Pages build
     * up until the poll wraps and the trim handler drops all but the newest.
     */
    @Override
    public void onVerticalViewDataSuccess(final HomeCompareSkuBean resp) {


        View view = View.inflate(getContext(), R.layout.item_home_vertical_scroll, null);
        ImageView iv_vertical_view_image = view.findViewById(R.id.iv_vertical_view_image);
        TextView tv_first = view.findViewById(R.id.tv_first);
        TextView tv_first_price = view.findViewById(R.id.tv_first_price);
        TextView tv_first_price_ = view.findViewById(R.id.tv_first_price_);
        TextView tv_second = view.findViewById(R.id.tv_second);
        TextView tv_second_price = view.findViewById(R.id.tv_second_price);
        TextView tv_second_price_ = view.findViewById(R.id.tv_second_price_);
        TextView tv_third = view.findViewById(R.id.tv_third);
        TextView tv_third_price = view.findViewById(R.id.tv_third_price);
        TextView tv_third_price_ = view.findViewById(R.id.tv_third_price_);

        TextView tv_symbol_first = view.findViewById(R.id.tv_currency_symbol_first);
        TextView tv_symbol_second = view.findViewById(R.id.tv_currency_symbol_second);
        TextView tv_symbol_third = view.findViewById(R.id.tv_currency_symbol_third);
        LinearLayout ll_first = view.findViewById(R.id.ll_first);
        LinearLayout ll_second = view.findViewById(R.id.ll_second);
        LinearLayout ll_third = view.findViewById(R.id.ll_third);
        // The click uses the SKU from this response, so each page opens its own product.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resp!=null&&resp.sku_info != null) {
                    NavUtils.gotoProductDetailActivity(getActivity(), resp.sku_info.getSpu_id(), resp.sku_info.getSku_id(), null);
                }
            }
        });

        if (resp != null&&resp.sku_info!=null) {
            ImageLoader.getInstance().displayImage(resp.sku_info.getImg_url(), iv_vertical_view_image);
        }
        // Lists of one to three quotes fill that many rows. Any other size leaves the rows as they
        // were inflated.
        if (resp.list != null && resp.list.size() > 0) {
            if (resp.list.size() == 1) {
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.GONE);
                ll_third.setVisibility(View.GONE);

                // Verify status "-1" hides the prices and currency symbols and shows the alternate
                // price view. An empty status or any other value shows the numbers.
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                    if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                        tv_symbol_first.setVisibility(View.GONE);

                        tv_first_price.setVisibility(View.GONE);
                        tv_first_price_.setVisibility(View.VISIBLE);
                    } else {
                        tv_first_price.setText(resp.list.get(0).price);
                        tv_symbol_first.setVisibility(View.VISIBLE);
                        tv_first_price.setVisibility(View.VISIBLE);
                        tv_first_price_.setVisibility(View.GONE);
                    }
                } else {
                    tv_first_price.setText(resp.list.get(0).price);
                    tv_symbol_first.setVisibility(View.VISIBLE);
                    tv_first_price.setVisibility(View.VISIBLE);
                    tv_first_price_.setVisibility(View.GONE);
                }
                tv_first.setText(resp.list.get(0).mcht_name);
            }
            if (resp.list.size() == 2) {
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.VISIBLE);
                ll_third.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                    if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                        tv_symbol_first.setVisibility(View.GONE);
                        tv_symbol_second.setVisibility(View.GONE);
                        tv_first_price.setVisibility(View.GONE);
                        tv_first_price_.setVisibility(View.VISIBLE);
                        tv_second_price.setVisibility(View.GONE);
                        tv_second_price_.setVisibility(View.VISIBLE);
                    } else {
                        tv_symbol_first.setVisibility(View.VISIBLE);
                        tv_symbol_second.setVisibility(View.VISIBLE);
                        tv_first_price.setText(resp.list.get(0).price);
                        tv_second_price.setText(resp.list.get(1).price);
                        tv_first_price.setVisibility(View.VISIBLE);
                        tv_first_price_.setVisibility(View.GONE);
                        tv_second_price.setVisibility(View.VISIBLE);
                        tv_second_price_.setVisibility(View.GONE);

                    }
                } else {
                    tv_symbol_first.setVisibility(View.VISIBLE);
                    tv_symbol_second.setVisibility(View.VISIBLE);
                    tv_first_price.setText(resp.list.get(0).price);
                    tv_second_price.setText(resp.list.get(1).price);
                    tv_first_price.setVisibility(View.VISIBLE);
                    tv_first_price_.setVisibility(View.GONE);
                    tv_second_price.setVisibility(View.VISIBLE);
                    tv_second_price_.setVisibility(View.GONE);

                }
                tv_first.setText(resp.list.get(0).mcht_name);
                tv_second.setText(resp.list.get(1).mcht_name);
            }
            if (resp.list.size() == 3) {
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.VISIBLE);
                ll_third.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                    if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                        tv_symbol_first.setVisibility(View.GONE);
                        tv_symbol_second.setVisibility(View.GONE);
                        tv_symbol_third.setVisibility(View.GONE);
                        tv_first_price.setVisibility(View.GONE);
                        tv_first_price_.setVisibility(View.VISIBLE);
                        tv_second_price.setVisibility(View.GONE);
                        tv_second_price_.setVisibility(View.VISIBLE);
                        tv_third_price.setVisibility(View.GONE);
                        tv_third_price_.setVisibility(View.VISIBLE);
                    } else {
                        tv_symbol_first.setVisibility(View.VISIBLE);
                        tv_symbol_second.setVisibility(View.VISIBLE);
                        tv_symbol_third.setVisibility(View.VISIBLE);
                        tv_first_price.setText(resp.list.get(0).price);
                        tv_second_price.setText(resp.list.get(1).price);
                        tv_third_price.setText(resp.list.get(2).price);
                        tv_first_price.setVisibility(View.VISIBLE);
                        tv_first_price_.setVisibility(View.GONE);
                        tv_second_price.setVisibility(View.VISIBLE);
                        tv_second_price_.setVisibility(View.GONE);
                        tv_third_price.setVisibility(View.VISIBLE);
                        tv_third_price_.setVisibility(View.GONE);
                    }
                } else {
                    tv_symbol_first.setVisibility(View.VISIBLE);
                    tv_symbol_second.setVisibility(View.VISIBLE);
                    tv_symbol_third.setVisibility(View.VISIBLE);
                    tv_first_price.setText(resp.list.get(0).price);
                    tv_second_price.setText(resp.list.get(1).price);
                    tv_third_price.setText(resp.list.get(2).price);
                    tv_first_price.setVisibility(View.VISIBLE);
                    tv_first_price_.setVisibility(View.GONE);
                    tv_second_price.setVisibility(View.VISIBLE);
                    tv_second_price_.setVisibility(View.GONE);
                    tv_third_price.setVisibility(View.VISIBLE);
                    tv_third_price_.setVisibility(View.GONE);
                }
                tv_first.setText(resp.list.get(0).mcht_name);
                tv_second.setText(resp.list.get(1).mcht_name);
                tv_third.setText(resp.list.get(2).mcht_name);
            }
        }
        // Appends the new page and advances the flipper one page.
        vf_vertical_scroll.addView(view);
        vf_vertical_scroll.showNext();

        if (temp == mSku_idList.size() - 1) {

        }
    }

    /**
     * Rebuilds the header for a response. The header view is removed before it is added again, so
     * refreshes never attach it twice.
     */
    private void addHeader(HomeNewResp resp) {
        if (mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeHeaderView(headerView);
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.addHeaderView(headerView);
        mSavePrice = "";
        if (resp != null && resp.parity_info != null) {
            // 去掉千分位逗号
            if (resp.parity_info.savePrice != null && resp.parity_info.savePrice.length() > 0) {
                for (int i = 0; i < resp.parity_info.savePrice.length(); i++) {
                    if (!(resp.parity_info.savePrice.charAt(i) + "").equals(",")) {
                        mSavePrice = mSavePrice + resp.parity_info.savePrice.charAt(i);
                    }
                }
            }

            // A positive saving shows the panel with the monthly purchase, the supplier count and
            // the digit counter. Zero or empty text shows the no-order panel with only the
            // supplier count.
            if (resp.parity_info.savePrice != null && mSavePrice.length() > 0 && Float.parseFloat(mSavePrice) > 0) {
                rl_home_top_num.setVisibility(View.VISIBLE);
                rl_home_not_order.setVisibility(View.GONE);
                home_top_num_month.setText("本月进货" + resp.parity_info.purchasePrice + "元");
                home_top_num_mcht_num.setText("我的供应商" + resp.parity_info.merchantNumber + "家");
                setNumData(resp);
            } else {
                rl_home_top_num.setVisibility(View.GONE);
                rl_home_not_order.setVisibility(View.VISIBLE);
                home_mcht_num_not_order.setText("我的供应商" + resp.parity_info.merchantNumber + "家");
            }
        }
        if (resp != null && resp.last_order != null) {
            ll_buy_again.setVisibility(View.VISIBLE);
            tv_buy_again_money.setText("最近一单你购买" + resp.last_order.total_num + "件商品花了" + resp.last_order.total_amount + "元");
            if (resp.last_order.sku_img_list != null && resp.last_order.sku_img_list.size() > 0) {
                // The strip is cleared first so a refresh does not append to the old images.
                ll_home_buy_again_images.removeAllViews();
                for (int i = 0; i < resp.last_order.sku_img_list.size(); i++) {
                    // At most five product images are shown, each 35 dp square, scaled by the
                    // screen density.
                    if (i < 5) {
                        ImageView image = new ImageView(getActivity());
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        float density = displayMetrics.density;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (35 * density), (int) (35 * density));
                        image.setLayoutParams(params);
                        ImageLoader.getInstance().displayImage(resp.last_order.sku_img_list.get(i), image);
                        ll_home_buy_again_images.addView(image);
                    }
                }
            }
        } else {
            ll_buy_again.setVisibility(View.GONE);
        }

        // With two or more slides the divider hides. A single slide leaves the divider as it was,
        // and no slides hides the banner and shows the divider.
        if (resp.carousel_list != null && resp.carousel_list.size() > 0) {
            mTopBanner.setVisibility(View.VISIBLE);
            if (resp.carousel_list.size()>1){
                view_line_banner.setVisibility(View.GONE);
            }
            mTopBanner.setBannerList(resp.carousel_list);
            mTopBanner.startAutoScroll();
        } else {
            mTopBanner.setVisibility(View.GONE);
            view_line_banner.setVisibility(View.VISIBLE);
        }
        // Fills the first flipper page from compare_sku using the same row and verify-status rules
        // as onVerticalViewDataSuccess.
        if (resp != null && resp.compare_info != null && resp.compare_info.compare_sku != null) {
            if (resp.compare_info.compare_sku.sku_info != null) {
                ImageLoader.getInstance().displayImage(resp.compare_info.compare_sku.sku_info.getImg_url(), iv_vertical_view_image);
            }
            if (resp.compare_info.compare_sku.list != null && resp.compare_info.compare_sku.list.size() > 0) {
                if (resp.compare_info.compare_sku.list.size() == 1) {
                    ll_first.setVisibility(View.VISIBLE);
                    ll_second.setVisibility(View.GONE);
                    ll_third.setVisibility(View.GONE);

                    if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                        if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                            tv_symbol_first.setVisibility(View.GONE);

                            tv_first_price.setVisibility(View.GONE);
                            tv_first_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_symbol_first.setVisibility(View.VISIBLE);
                            tv_first_price.setText(resp.compare_info.compare_sku.list.get(0).price);
                            tv_first_price.setVisibility(View.VISIBLE);
                            tv_first_price_.setVisibility(View.GONE);
                        }
                    } else {
                        tv_symbol_first.setVisibility(View.VISIBLE);
                        tv_first_price.setText(resp.compare_info.compare_sku.list.get(0).price);
                        tv_first_price.setVisibility(View.VISIBLE);
                        tv_first_price_.setVisibility(View.GONE);
                    }
                    tv_first.setText(resp.compare_info.compare_sku.list.get(0).mcht_name);
                }
                if (resp.compare_info.compare_sku.list.size() == 2) {
                    ll_first.setVisibility(View.VISIBLE);
                    ll_second.setVisibility(View.VISIBLE);
                    ll_third.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                        if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                            tv_symbol_first.setVisibility(View.GONE);
                            tv_symbol_second.setVisibility(View.GONE);
                            tv_first_price.setVisibility(View.GONE);
                            tv_first_price_.setVisibility(View.VISIBLE);
                            tv_second_price.setVisibility(View.GONE);
                            tv_second_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_symbol_first.setVisibility(View.VISIBLE);
                            tv_symbol_second.setVisibility(View.VISIBLE);
                            tv_first_price.setText(resp.compare_info.compare_sku.list.get(0).price);
                            tv_second_price.setText(resp.compare_info.compare_sku.list.get(1).price);
                            tv_first_price.setVisibility(View.VISIBLE);
                            tv_first_price_.setVisibility(View.GONE);
                            tv_second_price.setVisibility(View.VISIBLE);
                            tv_second_price_.setVisibility(View.GONE);

                        }
                    } else {
                        tv_symbol_first.setVisibility(View.VISIBLE);
                        tv_symbol_second.setVisibility(View.VISIBLE);
                        tv_first_price.setText(resp.compare_info.compare_sku.list.get(0).price);
                        tv_second_price.setText(resp.compare_info.compare_sku.list.get(1).price);
                        tv_first_price.setVisibility(View.VISIBLE);
                        tv_first_price_.setVisibility(View.GONE);
                        tv_second_price.setVisibility(View.VISIBLE);
                        tv_second_price_.setVisibility(View.GONE);

                    }
                    tv_first.setText(resp.compare_info.compare_sku.list.get(0).mcht_name);
                    tv_second.setText(resp.compare_info.compare_sku.list.get(1).mcht_name);
                }
                if (resp.compare_info.compare_sku.list.size() == 3) {
                    ll_first.setVisibility(View.VISIBLE);
                    ll_second.setVisibility(View.VISIBLE);
                    ll_third.setVisibility(View.VISIBLE);
                    if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity()))) {
                        if (SPUtils.getVerifyStatus(getActivity()).equals("-1")) {
                            tv_symbol_first.setVisibility(View.GONE);
                            tv_symbol_second.setVisibility(View.GONE);
                            tv_symbol_third.setVisibility(View.GONE);
                            tv_first_price.setVisibility(View.GONE);
                            tv_first_price_.setVisibility(View.VISIBLE);
                            tv_second_price.setVisibility(View.GONE);
                            tv_second_price_.setVisibility(View.VISIBLE);
                            tv_third_price.setVisibility(View.GONE);
                            tv_third_price_.setVisibility(View.VISIBLE);
                        } else {
                            tv_symbol_first.setVisibility(View.VISIBLE);
                            tv_symbol_second.setVisibility(View.VISIBLE);
                            tv_symbol_third.setVisibility(View.VISIBLE);
                            tv_first_price.setText(resp.compare_info.compare_sku.list.get(0).price);
                            tv_second_price.setText(resp.compare_info.compare_sku.list.get(1).price);
                            tv_third_price.setText(resp.compare_info.compare_sku.list.get(2).price);
                            tv_first_price.setVisibility(View.VISIBLE);
                            tv_first_price_.setVisibility(View.GONE);
                            tv_second_price.setVisibility(View.VISIBLE);
                            tv_second_price_.setVisibility(View.GONE);
                            tv_third_price.setVisibility(View.VISIBLE);
                            tv_third_price_.setVisibility(View.GONE);
                        }
                    } else {
                        tv_symbol_first.setVisibility(View.VISIBLE);
                        tv_symbol_second.setVisibility(View.VISIBLE);
                        tv_symbol_third.setVisibility(View.VISIBLE);
                        tv_first_price.setText(resp.compare_info.compare_sku.list.get(0).price);
                        tv_second_price.setText(resp.compare_info.compare_sku.list.get(1).price);
                        tv_third_price.setText(resp.compare_info.compare_sku.list.get(2).price);
                        tv_first_price.setVisibility(View.VISIBLE);
                        tv_first_price_.setVisibility(View.GONE);
                        tv_second_price.setVisibility(View.VISIBLE);
                        tv_second_price_.setVisibility(View.GONE);
                        tv_third_price.setVisibility(View.VISIBLE);
                        tv_third_price_.setVisibility(View.GONE);
                    }
                    tv_first.setText(resp.compare_info.compare_sku.list.get(0).mcht_name);
                    tv_second.setText(resp.compare_info.compare_sku.list.get(1).mcht_name);
                    tv_third.setText(resp.compare_info.compare_sku.list.get(2).mcht_name);
                }
            }
        }
    }

    /**
     * Turns purchaseSavePrice into ten digit wheels. Commas and dots are dropped and the digits
     * are padded on the left, so "1,234.50" becomes 0000123450.
     */
    private void setNumData(HomeNewResp resp) {
        if (resp.parity_info != null) {
            list.clear();
            if (resp.parity_info.purchaseSavePrice != null && resp.parity_info.purchaseSavePrice.length() > 0) {
                String savePrice = resp.parity_info.purchaseSavePrice;
                LogUtil.d("home_dev", savePrice);
                for (int i = 0; i < savePrice.length(); i++) {
                    if (!(savePrice.charAt(i) + "").equals(",") &&
                            !(savePrice.charAt(i) + "").equals(".")) {
                        list.add(savePrice.charAt(i) + "");
                    }
                }
                // 左侧补零到10位
                if (list.size() < 10) {
                    int temp = list.size();
                    for (int j = 0; j < 10 - temp; j++) {
                        list.add(0, "0");
                    }
                }


            }
            // The wheels are refilled in the same left-to-right order as the digits, so digit k of
            // list drives wheel k.
            bannerList.clear();
            bannerList.add(one);
            bannerList.add(two);
            bannerList.add(three);
            bannerList.add(four);
            bannerList.add(five);
            bannerList.add(six);
            bannerList.add(seven);
            bannerList.add(eight);
            bannerList.add(nine);
            bannerList.add(ten);

            if (list != null && list.size() > 0) {
                for (int k = 0; k < list.size(); k++) {
                    bannerList.get(k).setVisibility(View.VISIBLE);
                    if (bannerList.get(k).isVisiable()) {
                        bannerList.get(k).setTextView(getContext());
                    }
                }

                // 隐藏前导零，至少保留最后三位
                for (int i = 0; i < list.size(); i++) {
                    // Examples: 0000000005 shows 005, and 0000123450 shows 123450, because hiding
                    // stops at the first non-zero digit.
                    if (list.get(i).equals("0")) {
                        if (i < list.size() - 3) {
                            bannerList.get(i).setVisibility(View.GONE);
                        }
                    } else {
                        break;
                    }
                }
                for (int l = 0; l < list.size(); l++) {
                    List<String> list1 = new ArrayList<>();
                    list1.add(bannerList.get(l).getOldText());
                    list1.add(list.get(l));
                    LogUtil.d("home_dev", bannerList.get(l).getOldText() + "    " + list.get(l));
                    // A wheel scrolls from its old text to the new digit only when the digit
                    // changed, so unchanged wheels stay still on refresh.
                    if (!bannerList.get(l).getOldText().equals(list.get(l))) {
                        bannerList.get(l).setList(list1);
                        bannerList.get(l).startScroll();
                    }
                }

            }
        }
    }

    /**
     * Stores the response's zone id and zone name, writing "0" for any of them that is null.
     */
    private void saveCity(HomeNewResp resp) {
        if (resp != null && resp.city != null) {
            SPUtils.saveZoonId(GonaApplication.getContext(), resp.city.zone_id == null ? "0" : resp.city.zone_id);
            SPUtils.saveZoonName(GonaApplication.getContext(), resp.city.zone_name == null ? "0" : resp.city.zone_name);
        }
    }

    @Override
    public void onLoadHomeTopSuccess(HomeNumBean resp) {

    }

    /**
     * total is fixed at 20, so the condition holds and each request ends load more without asking
     * for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
        int total = 20;
        if (20 >= total) {
            mAdapter.loadMoreEnd();
        } else {
            doNetPageHome(2 + "");
        }

    }

    /**
     * Only request code 4102 is forwarded; PermissionSteward then calls onSucceed or onFailed on
     * this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_REQUEST) {
            PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * A granted camera permission opens the scanner directly, without the test open that the scan
     * icon performs.
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissionList) {
        NavUtils.gotoScanActivity(getActivity());
    }

    /**
     * The settings dialog is offered only when the denial is permanent; an ordinary denial does
     * nothing.
     */
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissionList) {
        if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
            SettingExecutor executor = new SettingExecutor(this, HomeFragment.CAMERA_REQUEST) {
                @Override
                public void cancel() {
                }
            };
            DialogUtils.showPermissionDialog(getActivity(), executor, true);
        }
    }

    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onReceiveSuccess() {

    }

    /**
     * A successful buy-again opens the cart with source "own".
     */
    @Override
    public void onBuyAgainSuccess() {
        NavUtils.gotoShopCartActivity(getActivity(), "own");
    }

    @Override
    public void onConfirmCancelSuccess(ConfirmCancelBean bean) {

    }

    @Override
    public void onCancelReasonsSuccess(CancelReason reason) {

    }

    @Override
    public void onAgreeCancelSuccess(ConfirmCancelBean bean) {

    }

    @Override
    public void onComplaintSuccess() {

    }

    @Override
    public void onPostponeSuccess() {

    }

    @Override
    public void onRefusedReceive() {

    }

    @Override
    public void onLoopOrderStatus(PayPrepareBean loopOrderStatusBean) {

    }

    @Override
    public void onBuyAgainToHomeOK() {

    }

    @Override
    public void onLoadProductDetailSuccess(ProductDetailResp resp) {

    }

    @Override
    public void onLoadSkuMchtSuccess(MchtListBean resp) {

    }

    /**
     * Clears the confirm flag, so the next dismiss of the supplier dialog counts as unconfirmed
     * unless the user confirms again.
     */
    @Override
    public void onLoadProductFeedBackSuccess() {
        if (isCommitClick) {
            isCommitClick = false;
        }
    }

    /**
     * Logs the supplier step with the price and supplier; a JSON error skips the event.
     */
    private void tcMchtFeedback(String price, String mcht, HomeItemBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", item.spu_info.getSpu_id());
            jsonObject.put("price", price);
            jsonObject.put("merchant", mcht);
            TCEventHelper.onEvent(getActivity(), "price_feedback_merchant", jsonObject);
        } catch (JSONException e) {
        }
    }

    private void tcPriceFeedback(String price, HomeItemBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", item.spu_info.getSpu_id());
            jsonObject.put("price", price);
            TCEventHelper.onEvent(getActivity(), "price_feedback_price", jsonObject);
        } catch (JSONException e) {
        }
    }

    private void tcClickPriceFeedback(HomeItemBean item) {
        try {
            // Takes the text between the first "¥" and the next "</font>", so "<font
            // color='red'>¥3.50</font>" gives "3.50". Text without "¥" makes the [1] index throw,
            // which is caught here and the event is skipped.
            String price = item.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from_page", "list");
            jsonObject.put("sku_id", item.spu_info.getSpu_id());
            jsonObject.put("min_price", price);
            TCEventHelper.onEvent(getActivity(), "click_price_feedback", jsonObject);
        } catch (JSONException | ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Only a non-empty list replaces result and starts the ticker, from its first entry (a new
     * list may be shorter than the last one).
     */
    @Override
    public void onLoadNews(HomeNews data) {
        if (data.result != null && data.result.size() > 0) {
            result = data.result;
            tempNews = 0;

            LogUtil.e("home_news", "喜报数据----->" + data.result.size() + "---->" + Thread.currentThread().getName());
            startTimer();
        }
    }

    /**
     * Cancels the ticker timer and nulls it so that startTimer can build a new one.
     */
    private void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Puts result[tempNews] on the top line and creates a timer only if none exists. The timer
     * fires at once, then at a random period from CommonUtils.getRandom(2000, 5000).
     */
    private void startTimer() {
        if (result != null) {
            mNewsTop.setText(result.get(tempNews));
            if (timer == null) {
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            Message message = new Message();
                            message.what = 1;
                            newsHanler.sendMessage(message);
                            // This sleep runs on the Timer's single thread, so the next tick waits
                            // for it; the gap between ticks is the longer of the period and this
                            // sleep.
                            Thread.sleep(CommonUtils.getRandom(2000, 5000));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                timer.schedule(timerTask, 0, CommonUtils.getRandom(2000, 5000));
            }
        }
    }

    /**
     * Opens the sign-in screen with the response as JSON only on the first answer, and only when
     * dayIsvisit is 0; later answers are ignored.
     */
    @Override
    public void onQianDao(HomeQianDao data) {
        if (!isRequestQianDao) {
            if (data.result != null && data.result.dayIsvisit == 0) {
                NavUtils.gotoSignInActivity(getContext(), JSON.toJSONString(data), "home");
            }
            isRequestQianDao = true;
        }
    }

    @Override
    public void onGetGold(GoldGetBean bean) {

    }


    /**
     * Sends an event named by the argument with an empty payload.
     */
    private void tcEvent(String json) {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getContext(), json, jsonObject);
    }


}
