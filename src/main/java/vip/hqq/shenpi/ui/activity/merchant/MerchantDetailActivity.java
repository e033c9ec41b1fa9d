/*
 * Shows one merchant's shop page. It pairs a goods tab and an evaluation tab in a pager, with a
 * header showing the merchant name, company, rule tags, rates and a notice marquee, and a bottom
 * bar showing cart count, total and the gap to the delivery minimum. The activity hands itself to
 * MchtDetailPresenter as the view. Merchant info, cart and evaluation results come back through
 * the IMchtDetailView callbacks it implements. Every resume reloads the cart and evaluations and
 * refreshes the goods fragment, and event bus messages update the evaluation count or reveal the
 * page.
 */
package vip.hqq.shenpi.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import vip.hqq.shenpi.bean.response.merchant.MchtCatItemBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoPagination;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantShopCartItemBean;
import vip.hqq.shenpi.bean.response.merchant.NotesBean;
import vip.hqq.shenpi.bean.response.order.MchtInfoBean;
import vip.hqq.shenpi.bean.response.store.RuleTextBean;
import vip.hqq.shenpi.business.MchtDetailPresenter;
import vip.hqq.shenpi.business.view.IMchtDetailView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.assist.HomeHelper;
import vip.hqq.shenpi.ui.assist.MerchantTopEntity;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.fragment.MerchantEvaluateListFragment;
import vip.hqq.shenpi.ui.fragment.MerchantGoodsListFragment;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.widget.FlowLayout.FlowLayout;
import vip.hqq.shenpi.widget.FlowLayout.TagAdapter;
import vip.hqq.shenpi.widget.FlowLayout.TagFlowLayout;
import vip.hqq.shenpi.widget.MarqueeView.MarqueeView;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;
import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;
import vip.hqq.shenpi.widget.tablayout.listener.OnTabSelectListener;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * Acts as the presenter's view, as the click handler for both cart controls, and as a load-more
 * listener whose callback does nothing.
 */
public class MerchantDetailActivity extends BaseActivity implements IMchtDetailView, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mv_merchant_marquee)
    MarqueeView mMarqueeView;
    @BindView(R.id.tb_merchant_layout)
    Toolbar mTbMerchantLayout;
    @BindView(R.id.abl_contain)
    AppBarLayout mAblContain;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.tfl_contain)
    TagFlowLayout mTflContain;
    @BindView(R.id.cdl_layout)
    CoordinatorLayout mCdlLayout;
    @BindView(R.id.tv_goto_shoping_cart)
    TextView mTvGotoShopingCart;
    @BindView(R.id.iv_merchant_shop_cart)
    ImageView mIvMerchantShopCart;
    @BindView(R.id.tv_all_price_contain)
    TextView mTvAllPriceContain;
    @BindView(R.id.tv_freight_contain)
    TextView mTvFreightContain;
    @BindView(R.id.rl_merchant_marqueeview)
    RelativeLayout mRlMerchantMarqueeview;
    @BindView(R.id.tv_merchant_favorable_rate)
    TextView mTvMerchantFavorableRate;
    @BindView(R.id.tv_merchant_success_rate)
    TextView mTvMerchantSuccessRate;
    @BindView(R.id.ll_rate)
    LinearLayout mLlRate;
    @BindView(R.id.rtv_msg_mcht_tip)
    MsgView mRtvMsgMchtTip;
    @BindView(R.id.rl_merchant_bottom_layout)
    RelativeLayout mRlMerchantBottomLayout;
    @BindView(R.id.ctl_top)
    MineCommonTabLayout mCtlTop;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_merchant)
    RelativeLayout mLlMerchant;
    /**
     * Maps sku_id to the quantity string of each counted cart item. It is rebuilt on every cart
     * load.
     */
    private Map<String, String> mapShopCart = new HashMap<>();
    /**
     * Maps sku_id to the full cart item. getTotalNum sums over this map, so a duplicate sku_id in
     * the cart list keeps only its last entry.
     */
    private Map<String, MerchantShopCartItemBean> mapAll = new HashMap<>();
    private MerchantCartResp mCartData = new MerchantCartResp();
    private LinearLayout mLlCheckKindred;
    private String mMchtId;
    private List<MchtCatItemBean> mCatListDatas;
    private MerchantGoodsListFragment mGoodsListFragment;
    private MerchantEvaluateListFragment mEvaluateListFragment;

    private MchtDetailPresenter mPresenter;
    private List<Fragment> fragmentList;
    private MyPageAdapter adapter;
    private String mTab;
    private MchtCatItemBean mClickGroupItemBean;
    /**
     * Minimum item count for delivery, parsed from merchant info. It stays 0 until
     * onLoadMchtInfoSuccess runs, so cart results that arrive earlier are measured against zero
     * thresholds.
     */
    private int mMinNum;
    /**
     * Minimum order amount for delivery. It pairs with mMinNum in the freight text.
     */
    private float minAmount;
    private List<MerchantShopCartItemBean> mShopCartList;
    /**
     * Runs on the main thread. Its only job is to make the merchant container visible when a
     * MERCHANT_REFRESH event arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mLlMerchant.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 打开店铺详情
     *
     * @param context
     * @param mcht_id
     * @param tab
     */
    public static void gotoMerchantDetailActivity(Context context, String mcht_id, String tab) {
        // The id and tab travel as string extras that initViews reads back under the same keys.
        Intent intent = new Intent(context, MerchantDetailActivity.class);
        intent.putExtra("extra_mcht_id", mcht_id);
        intent.putExtra("extra_tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_merchant_detail_layout;
    }

    @Override
    public void initViews() {
        initToolBar();
        // The presenter must be attached before doMchtDetailInfo below issues the first request.
        mPresenter = new MchtDetailPresenter();
        mPresenter.attachView(this);
        getToolbar().setVisibility(View.GONE);
        // mMchtId and mTab are also read later by initData for the fragment arguments and by every
        // presenter call.
        mMchtId = getIntent().getStringExtra("extra_mcht_id");
        mTab = getIntent().getStringExtra("extra_tab");
        initDesp();
        doMchtDetailInfo();
    }

    private void initDesp() {

    }


    /**
     * 加载购物车列表
     */
    private void doMerchantCart() {
        // The cart result arrives in onLoadShopCartSuccess, which redraws the bottom bar.
        mPresenter.doMerchantCart(this, mMchtId, mTab);
    }

    /**
     * 加载评价列表数据
     */
    private void doMerchantEvaluate() {
        // Passes fixed string arguments. The result arrives in onLoadMchtEvaluateListSuccess,
        // which rebuilds the tab titles.
        mPresenter.doMerchantEvaluateList(this, mMchtId, "1", "10");
    }

    @Override
    protected void onResume() {
        // Runs on every return to the page, so cart totals and the evaluation count reflect
        // changes made on other screens.
        doMerchantCart();
        doMerchantEvaluate();
        update();
        super.onResume();
    }

    private void update() {
        // The fragment is null until initData has created it, so the refresh is skipped before
        // then.
        if (mGoodsListFragment != null) {
            mGoodsListFragment.doMchtDetailInfo();
        }
    }

    private void initToolBar() {
        mTbMerchantLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MerchantDetailActivity.this.finish();
            }
        });
    }

    private void doMchtDetailInfo() {
        // An empty or missing merchant id sends no request, which leaves the page content hidden.
        if (!StringUtil.isEmpty(mMchtId)) {
            mPresenter.doMerchantShop(this, mMchtId, mTab);
        }
    }

    @Override
    public void initListeners() {
        mIvMerchantShopCart.setOnClickListener(this);
        mTvGotoShopingCart.setOnClickListener(this);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the tab strip in step with swipes. Only positions 0 and 1 exist because the
            // adapter holds two fragments.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mViewpager.setCurrentItem(0);
                        mCtlTop.setCurrentTab(0);
                        break;
                    case 1:
                        mViewpager.setCurrentItem(1);
                        mCtlTop.setCurrentTab(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mCtlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager. onPageSelected then echoes the position back to the
                // tab strip.
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initData() {
        // Index 0 is the goods list and index 1 is the evaluation list. The tab order built in
        // getTabList and the switch in onPageSelected both depend on this order.
        fragmentList = new ArrayList<>();
        mGoodsListFragment = new MerchantGoodsListFragment();
        Bundle goodBundle = new Bundle();
        goodBundle.putString("mcht_id", mMchtId);
        goodBundle.putString("tab", mTab);
        mGoodsListFragment.setArguments(goodBundle);

        mEvaluateListFragment = new MerchantEvaluateListFragment();
        Bundle evaBunle = new Bundle();
        evaBunle.putString("mcht_id", mMchtId);
        mEvaluateListFragment.setArguments(evaBunle);

        fragmentList.add(mGoodsListFragment);
        fragmentList.add(mEvaluateListFragment);
        adapter = new MyPageAdapter(getSupportFragmentManager(), fragmentList, this);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
    }

    @Override
    public void onError(String errorMsg, int code) {
        // On failure the container is still shown, so the user sees the toast over a visible page
        // rather than a blank one.
        hideLoading();
        ToastUtil.showErrorToast(this, errorMsg);
        if (mLlMerchant != null) {
            mLlMerchant.setVisibility(View.VISIBLE);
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

    @Override
    public void onLoadMchtInfoSuccess(MerchantInfoResp data) {
        // Both thresholds are parsed before bottomDisp so the freight text uses this merchant's
        // minimums. Float.parseFloat throws if the amount is not numeric.
        mCartData.cart_list = data.cart_list;
        mMchtData = data;
        mMinNum = StringUtil.stringToInt(data.mcht_info.getMin_num());
        minAmount = Float.parseFloat(data.mcht_info.getMin_amount());
        bottomDisp(data.cart_list);

        // Each promotion is inserted at its own index, so promotions end up ahead of the
        // categories in their original order. For example, promotions [P0, P1] and categories [C0]
        // become [P0, P1, C0]. Nothing is inserted when cat_list is null.
        if (data.promotion_list != null && data.promotion_list.size() > 0) {
            for (int i = 0; i < data.promotion_list.size(); i++) {
                //将优惠活动放置到分类列表中
                if (data.cat_list != null)
                    data.cat_list.add(i, data.promotion_list.get(i));
            }
        }

        mMerchantInfopagination = data.pagination;
        if (data.mcht_info != null) {
            fillToolbarData(data.mcht_info);
            if (data.mcht_info.getRate_info() != null) {
                //好评率
                mLlRate.setVisibility(View.VISIBLE);
                // A missing rate prints as an empty value, so the label still reads with a bare
                // percent sign.
                mTvMerchantFavorableRate.setText("好评率" + (data.mcht_info.getRate_info().good_comment_rate == null ? "" : data.mcht_info.getRate_info().good_comment_rate) + "%");
                mTvMerchantSuccessRate.setText("配送成功率" + (data.mcht_info.getRate_info().deliver_success_rate == null ? "" : data.mcht_info.getRate_info().deliver_success_rate) + "%");
            } else {
                mLlRate.setVisibility(View.GONE);
            }
        }

        // The merged category list, with promotions first, is kept as the category data.
        mCatListDatas = data.cat_list;
        visbDesp();
        fillMarqueeData(mMarqueeView, data.mcht_info.getNotes());
    }

    private void visbDesp() {
        mRlMerchantBottomLayout.setVisibility(View.VISIBLE);
        mCdlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With items, it rebuilds both maps from entries that have a num and a price, then computes
     * totals. With an empty or null cart, it shows the default total text and the full minimum as
     * the gap.
     */
    private void bottomDisp(List<MerchantShopCartItemBean> cart_list) {
        if (cart_list != null && cart_list.size() > 0) {
            //购物车
            mapShopCart.clear();
            mapAll.clear();
            //购物车集合
            mShopCartList = cart_list;
            for (int i = 0; i < cart_list.size(); i++) {
                MerchantShopCartItemBean merchantShopCartItemBean = cart_list.get(i);
                // Items lacking a quantity or price are left out of both maps, so they count
                // toward neither the badge nor the total.
                if (!StringUtil.isEmpty(merchantShopCartItemBean.num) && !StringUtil.isEmpty(merchantShopCartItemBean.price)) {
                    mapShopCart.put(merchantShopCartItemBean.sku_id, merchantShopCartItemBean.num);
                    mapAll.put(merchantShopCartItemBean.sku_id, merchantShopCartItemBean);
                }
            }
            dispBottomNumAndPrice();
        } else {
            //购物车数量
            if (mRtvMsgMchtTip != null)
                mRtvMsgMchtTip.setVisibility(View.GONE);
            //合计
            mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            //配送费/差价
            if (mMinNum == 0 && minAmount == 0) {
                mTvFreightContain.setText("已满足配送条件");
            } else if (mMinNum != 0 && minAmount != 0) {
                mTvFreightContain.setText("还差" + mMinNum + "件" + StringUtil.getTwoPoint(minAmount) + "元起送");
            } else if (mMinNum != 0) {
                mTvFreightContain.setText("还差" + mMinNum + "件起送");
            } else if (minAmount != 0) {
                mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount) + "元起送");
            }
            mapShopCart.clear();
            mapAll.clear();
        }
    }

    /**
     * 底部合计和总数实现
     */
    private void dispBottomNumAndPrice() {
        getTotalNum(mapAll);
    }

    /**
     * 按传入的购物车集合刷新底部合计和总数
     */
    public void dispBottomNumAndPrice(Map<String, MerchantShopCartItemBean> all) {
        getTotalNum(all);
    }

    private void getTotalNum(Map<String, MerchantShopCartItemBean> map) {
        // Skips view updates once the activity is finishing.
        if (!isFinishing()) {
            int shopNum = 0;
            float shopPrice = 0;
            Iterator<Map.Entry<String, MerchantShopCartItemBean>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MerchantShopCartItemBean> next = iterator.next();
                MerchantShopCartItemBean value = next.getValue();
                // Sums quantity and quantity times price across the map. For example, items with
                // num 3 at price 10 and num 2 at price 5 give shopNum 5 and shopPrice 40.
                shopNum += StringUtil.stringToInt(value.num);
                shopPrice += StringUtil.stringToInt(value.num) * Float.parseFloat(value.price);
            }
            //购物车数量
            if (shopNum == 0) {
                mRtvMsgMchtTip.setVisibility(View.GONE);
            } else {
                mRtvMsgMchtTip.setVisibility(View.VISIBLE);
            }
            // The badge is hidden at zero and otherwise shows shopNum.
            UnreadMsgUtils.showNoDot(mRtvMsgMchtTip, shopNum);
            //合计
            if (shopPrice == 0) {
                mTvAllPriceContain.setText(getString(R.string.merchant_detail_bottom_all_price_tip));
            } else {
                mTvAllPriceContain.setText("店铺合计：￥" + StringUtil.getTwoPoint(shopPrice));
            }
            //配送费/差价
            if (shopNum < mMinNum && shopPrice < minAmount) {
                mTvFreightContain.setText("还差" + (mMinNum - shopNum) + "件" + StringUtil.getTwoPoint(minAmount - shopPrice) + "元起送");
            } else if (shopNum < mMinNum) {
                mTvFreightContain.setText("还差" + (mMinNum - shopNum) + "件起送");
            } else if (shopPrice < minAmount) {
                mTvFreightContain.setText("还差" + StringUtil.getTwoPoint(minAmount - shopPrice) + "元起送");
            } else {
                mTvFreightContain.setText("已满足配送条件");
            }
        }
    }

    /**
     * 公告滚动条
     *
     * @param data
     */
    private void fillMarqueeData(MarqueeView marqueeView, List<NotesBean> data) {
        // Only each note's content is used. A null or empty list hides the whole marquee row
        // instead of starting an empty marquee.
        List<String> strData = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                strData.add(data.get(i).content);
            }
        }
        if (!strData.isEmpty()) {
            mRlMerchantMarqueeview.setVisibility(View.VISIBLE);
            marqueeView.startWithList(strData);
        } else {
            mRlMerchantMarqueeview.setVisibility(View.GONE);
        }
    }

    /**
     * Serves fragments straight from the supplied list. The list's order and size define the
     * pages.
     */
    public static class MyPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        private Context context;

        public MyPageAdapter(FragmentManager fm, List<Fragment> list, Context context) {
            super(fm);
            this.list = list;
            this.context = context;
            fm.beginTransaction().commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the stable item id, so each page keeps its fragment for as long
            // as the list order is unchanged.
            return position;
        }
    }

    /**
     * 店铺名称、公司名称和规则标签
     */
    private void fillToolbarData(MchtInfoBean mcht_info) {
        TextView title = mTbMerchantLayout.findViewById(R.id.tv_toolbar_title);
        // Compares the getter's value against "1". Online-payment merchants get a red-packet icon
        // to the right of the title, and the others have any icon cleared.
        if (mcht_info.getPay_method_online().equals("1")) {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_red_packet_usable), null);
            title.setCompoundDrawablePadding(17);
        } else {
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        title.setText(mcht_info.getName());
        mTvSubTitle.setText(mcht_info.getCompany_name());
        //TagFlowLayout
        if (mcht_info.getRule_list() != null && mcht_info.getRule_list().size() > 0) {
            TagAdapter<RuleTextBean> tagAdapter = new TagAdapter<RuleTextBean>(mcht_info.getRule_list()) {
                @Override
                public View getView(FlowLayout parent, int position, RuleTextBean ruleTextBean) {
                    // Each tag view is built by HomeHelper from one rule entry.
                    return HomeHelper.dispMchtRuleText(MerchantDetailActivity.this, mTflContain, ruleTextBean);
                }
            };
            mTflContain.setAdapter(tagAdapter);
        }
    }


    @Override
    public void onLoadShopCartSuccess(MerchantCartResp data) {
        // Replaces the cart snapshot and redraws the bottom bar using the thresholds from the last
        // merchant info load.
        mCartData = data;
        bottomDisp(data.cart_list);
    }

    @Override
    public void onLoadTwoTypeSuccess(MchtTwoInfoResp data) {

    }

    @Override
    public void onLoadRightTabSuccess(MchtOnlyRightResp data) {

    }

    @Override
    public void onLoadMchtEvaluateListSuccess(MchtEvaluateResp resp) {
        // A null response is ignored, which leaves the tab titles unchanged.
        if (resp == null)
            return;
        // Broadcasts the response so subscribers can refresh evaluation data, then rebuilds the
        // tabs with the total in the second title.
        EventBusUtil.sendEvent(new EventObj<>(Event.REFRESH_EVA, resp));
        mCtlTop.setTabData(getTabList(resp.total));
    }

    /**
     * Rebuilds both tabs, with the order tab first and selected. The count is inserted verbatim,
     * so a null total prints as "null".
     */
    private ArrayList<CustomTabEntity> getTabList(String total) {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        MerchantTopEntity order = new MerchantTopEntity("订货");
        order.setSelected(true);
        MerchantTopEntity commentNum = new MerchantTopEntity("评价(" + total + ")");
        commentNum.setSelected(false);
        list.add(order);
        list.add(commentNum);
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon and the text share one action: log the tracking event, then open the cart
            // with the current tab value.
            case R.id.tv_goto_shoping_cart:
            case R.id.iv_merchant_shop_cart:
                tcGoToCart();
                NavUtils.gotoShopCartActivity(this, mTab);
                break;
        }
    }


    private void tcGoToCart() {
        // A JSON error is only printed, so navigation to the cart still happens.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "shop");
            TCEventHelper.onEvent(this, "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    protected void noNetRefresh() {
        // The no-network retry re-requests only merchant info. The cart and evaluations reload on
        // the next resume.
        doMchtDetailInfo();
    }

    @Override
    public void onEventReceived(EventObj event) {
        switch (event.getEvent()) {
            case REFRESH_COMMENT_NUM://刷新评价数
                // The event payload is turned into a string and shown as the evaluation count.
                mCtlTop.setTabData(getTabList(String.valueOf(event.getData())));
                break;
            case MERCHANT_REFRESH://刷新商铺信息
                // Routes the visibility change through the handler rather than setting it inline.
                handler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private MerchantInfoResp mMchtData;
    private MerchantInfoPagination mMerchantInfopagination;

    @Override
    protected void onDestroy() {
        // The handler is dropped before the base class's destroy runs.
        handler = null;
        super.onDestroy();
    }

}
