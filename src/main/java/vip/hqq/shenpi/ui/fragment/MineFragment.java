/*
 * Builds the account tab screen from one server response, holding login state, order-type
 * shortcuts, a bottom menu, a comparison header and adverts. initViews attaches a MinePresenter to
 * this fragment and creates the cache manager, the login visibility and both lists, and
 * initListeners then relies on those adapters. onResume and a login event start doUserMine. The
 * IMineTabView callbacks then fill the views: onMineSuccess caches and renders the response and
 * asks for the gold count, and onMineGold rebuilds the bottom menu from the stored response. On a
 * request error the cached response is replayed through the same onMineSuccess path.
 */
package vip.hqq.shenpi.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.GonaActivity;
import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.MineGoldNum;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bean.response.home.HomeParityInfoBean;
import vip.hqq.shenpi.bean.response.home.HomeTopNumBean;
import vip.hqq.shenpi.bean.response.message.MsgBean;
import vip.hqq.shenpi.bean.response.mine.AdvertisementData;
import vip.hqq.shenpi.bean.response.mine.HeaderMineBean;
import vip.hqq.shenpi.bean.response.mine.MineAllGold;
import vip.hqq.shenpi.bean.response.mine.MineTabBottomItem;
import vip.hqq.shenpi.bean.response.mine.MineTabOrderItem;
import vip.hqq.shenpi.bean.response.mine.MineTabResp;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.business.LoginPresenter;
import vip.hqq.shenpi.business.MinePresenter;
import vip.hqq.shenpi.business.view.IMineTabView;
import vip.hqq.shenpi.ui.adapter.MineBottomAdapter;
import vip.hqq.shenpi.ui.adapter.MineOrderTypeAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.DensityUtil;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.cache.CacheLoadListener;
import vip.hqq.shenpi.utils.cache.CacheManager;
import vip.hqq.shenpi.view.CircleImageView;
import vip.hqq.shenpi.view.MyDecoration;
import vip.hqq.shenpi.widget.MineLoginNoOrderLayout;

/**
 * Presenter callbacks arrive through IMineTabView and clicks through View.OnClickListener, so one
 * fragment holds both the screen state and the navigation for every bound view.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, IMineTabView {

    @BindView(R.id.civ_header)
    CircleImageView mCivHeader;
    @BindView(R.id.rl_mine_login)
    RelativeLayout mRlMineLogin;
    @BindView(R.id.tv_mine_header_day)
    TextView mTvMineHeaderDay;
    @BindView(R.id.tv_mine_header_price_save)
    TextView mTvMineHeaderPriceSave;
    @BindView(R.id.ll_adv_contain)
    LinearLayout mLlAdvContain;
    @BindView(R.id.rl_already_login)
    LinearLayout mRlAlreadyLogin;
    @BindView(R.id.rlv_order)
    RecyclerView mRlvOrder;
    @BindView(R.id.rlv_bottom)
    RecyclerView mRlvBottom;
    @BindView(R.id.rl_order_top)
    RelativeLayout mRlOrderTop;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_order_tip_right)
    ImageView mIvOrderTipRight;
    /**
     * Both adapters start empty in initViews and are filled only by setNewData from server or
     * cached responses.
     */
    private MineOrderTypeAdapter mMineOrderTypeAdapter;
    private MineBottomAdapter mMineBottomAdapter;
    /**
     * Time of the last accepted bottom-menu click, used to drop clicks that come less than 2000 ms
     * later.
     */
    private long lastClickTime;
    /**
     * Latest response passed to onMineSuccess; onMineGold and the progress handler read it later,
     * so it must be set before either runs.
     */
    private MineTabResp mMineResp;
    private CacheManager mCacheManager;
    @BindView(R.id.tv_not_login)
    TextView mTvNotLogin;
    private MinePresenter minePresenter;
    private MsgBean mMsgBean;
    @BindView(R.id.pb_mine_header_progress)
    ProgressBar mPbMineHeaderProgress;
    @BindView(R.id.tv_mine_rank)
    TextView mTvMineRank;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.iv_auth_icon)
    ImageView mIvAuthIcon;
    @BindView(R.id.tv_authen_status)
    TextView mTvAuthenStatus;
    @BindView(R.id.custom_noorder_layout)
    MineLoginNoOrderLayout customNoOrderLayout;
    @BindView(R.id.ll_mine_header)
    LinearLayout mine_headerLayout;
    /**
     * 没有订单和比价的布局
     */
    @BindView(R.id.mine_login_noorder_layout)
    LinearLayout notOrderLayout;

    @BindView(R.id.prograssBar_layout)
    RelativeLayout progressBarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home_mine;
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle bundle) {

    }

    private LoginPresenter presenter;

    @Override
    public void initViews() {
        // Order matters: the presenter is attached before anything can request data, and the cache
        // listener exists before onError can fall back to it.
        presenter = new LoginPresenter(true);
        minePresenter = new MinePresenter();
        minePresenter.attachView(this);
        initCache();
        initLoginDisp();
        initRecycleView();
        initBottomRecycleView();
    }


    private void initCache() {
        // Cached data goes through the same onMineSuccess path as live data, so the screen renders
        // identically either way.
        CacheLoadListener<MineTabResp> cacheLoadListener = new CacheLoadListener<MineTabResp>() {
            @Override
            public void loadEnd(MineTabResp data) {
                onMineSuccess(data);
            }
        };
        mCacheManager = new CacheManager(getActivity(), cacheLoadListener);
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onLazyLoad() {
    }

    private void doNetUserMine() {
        minePresenter.doUserMine(getActivity());
    }

    /**
     * Fetches the counts whose parity_info becomes mHomeNumBean, which the message icon click
     * needs; until it has answered, that click does nothing for a logged-in user.
     */
    public void getMineNum() {
        if (minePresenter != null) {
            minePresenter.doUserMineIsLogin(getActivity());
        }
    }

    /**
     * Requests the gold total for the stored user id; the answer comes back through onMineGold.
     */
    public void getMineGold() {
        if (minePresenter != null) {
            minePresenter.doMineGold(getContext(), SPUtils.getUserUid(getContext()));
        }
    }


    public void doRefreshUserMine() {
        if (minePresenter != null) {
            minePresenter.doUserMine(getActivity());
        }
    }

    /**
     * Sets the first visibility from the stored login flag; later changes come from login events
     * and onMineSuccess.
     */
    private void initLoginDisp() {
        if (SPUtils.isLogin(getActivity())) {
            loginSuccess();
        } else {
            notLogin();
        }
    }


    public void setMsgData(MsgBean msgData) {
        mMsgBean = msgData;
        dispMsgInitPic();

    }

    /**
     * The unread icon shows only when a count is present and is not the exact string "0"; a null
     * bean or null count shows the empty icon.
     */
    private void dispMsgInitPic() {
        if (mMsgBean != null && mMsgBean.unread_count != null && !mMsgBean.unread_count.equals("0")) {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message));
        } else {
            mIvMessage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_no_message));
        }
    }

    /**
     * Hides both the logged-in header and the comparison block and shows the login prompt instead.
     */
    private void notLogin() {
        mRlAlreadyLogin.setVisibility(View.GONE);
        mTvNotLogin.setVisibility(View.VISIBLE);
        mRlMineLogin.setVisibility(View.GONE);
    }


    private void initRecycleView() {
        // Four columns, so the order shortcuts fill rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRlvOrder.setLayoutManager(gridLayoutManager);
        mMineOrderTypeAdapter = new MineOrderTypeAdapter(R.layout.item_mine_order_tab, new ArrayList<MineTabOrderItem>());
        mRlvOrder.setHasFixedSize(true);
        mRlvOrder.setAdapter(mMineOrderTypeAdapter);
    }

    private void initBottomRecycleView() {
        // Scrolling is handed to the outer container: nested scrolling is off and auto-measure is
        // on so the list measures at its full height inside the page.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(false);
        manager.setAutoMeasureEnabled(true);

        mRlvBottom.setNestedScrollingEnabled(false);
        mRlvBottom.setLayoutManager(manager);
        mMineBottomAdapter = new MineBottomAdapter(R.layout.item_mine_bottom_tab, new ArrayList<MineTabBottomItem>());
        mRlvBottom.setHasFixedSize(true);
        mRlvBottom.addItemDecoration(new MyDecoration(getActivity(), 1));

        mRlvBottom.setAdapter(mMineBottomAdapter);
    }

    @Override
    public void initListeners() {
        mTvNotLogin.setOnClickListener(this);
        mRlAlreadyLogin.setOnClickListener(this);
        mCivHeader.setOnClickListener(this);
        mMineBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce: lastClickTime starts at 0, so the first click always passes; a second
                // click 1500 ms later fails the 2000 ms check and is ignored.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= 2000) {
                    lastClickTime = currentTime;
                    MineTabBottomItem item = mMineBottomAdapter.getItem(position);
                    // Navigation happens first; the checks below only clear the one-time "new"
                    // markers for specific entries.
                    NativeUtils.serviceToNative(getActivity(), item.getHref(), false);

                    //销毁推荐有礼NEW
                    if (item.getHref().equals("hqq://user/recommendstore") && TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_recommend_new")) && SPUtils.isLogin(GonaApplication.getContext())) {
                        // The marker is cleared only once: the stored value stops being empty, so
                        // later clicks skip this block. It also needs a logged-in user, and
                        // notifyDataSetChanged rebinds the list so the change shows.
                        SPUtils.setString(GonaApplication.getContext(), "mine_recommend_new", "not_show_new");
                        mMineBottomAdapter.notifyDataSetChanged();
                    }

                    //当点击我的积分时销毁NEW
                    if (item.getHref().equals("hqq://user/score") && TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_score")) && SPUtils.isLogin(GonaApplication.getContext())) {
                        SPUtils.setString(GonaApplication.getContext(), "mine_score", "not_show_new");
                        mMineBottomAdapter.notifyDataSetChanged();
                    }

                    //当点击我的全金币时销毁NEW
                    if (item.getHref().equals("hqq://user/mineGoldList") && TextUtils.isEmpty(SPUtils.getString(getContext(), "mine_gold"))) {
                        // Unlike the two checks above, the gold entry clears its marker without
                        // checking login.
                        SPUtils.setString(GonaApplication.getContext(), "mine_gold", "not_show_new");
                        mMineBottomAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mRlOrderTop.setOnClickListener(this);
        mMineOrderTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order shortcuts are not debounced; each tap routes the item's href.
                MineTabOrderItem orderItem = mMineOrderTypeAdapter.getItem(position);
                NativeUtils.serviceToNative(getActivity(), orderItem.getHref(), false);
            }
        });
        mIvMessage.setOnClickListener(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event delivery so receiveMainEvent gets the login and logout events.
        return true;
    }

    @Override
    public void onResume() {
        // Reloads the screen data every time the fragment resumes, so the visible data follows
        // changes made on other screens.
        doNetUserMine();
        super.onResume();
    }

    @Override
    protected void receiveMainEvent(EventObj obj) {
        switch (obj.getEvent()) {
            // After login the data is fetched again, the host switches to tab 0 and the header
            // shows the logged-in state.
            case LOGIN_SUCCESS:
                doNetUserMine();
                ((GonaActivity) getActivity()).switchTab(0);
                //当登录成功，使得登录部分的全部影藏
                loginSuccess();
                break;
            case LOGIN_OUT:
                //当退出登录，登录部分的按钮全部可见
                notLogin();
                break;
        }
    }


    private void loginSuccess() {
        mTvNotLogin.setVisibility(View.GONE);
        mRlAlreadyLogin.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.civ_header:
                // For a logged-in user a tap on the avatar does nothing.
                if (!SPUtils.isLogin(getActivity())) {
                    NavUtils.gotoLoginActivity(getActivity());
                }
                break;
            case R.id.rl_order_top:
                NavUtils.gotoMineOrderListActivity2(getActivity(), "all");
                break;
            case R.id.tv_not_login:
                NavUtils.gotoLoginActivity(getActivity());
                break;
            case R.id.rl_already_login:
                // mineData is set in headerFillData only when the host is GonaActivity. Only
                // status -1 or 2 opens authentication; any other status, or a missing one, ignores
                // the tap.
                if (mineData != null && !TextUtils.isEmpty(mineData.getVerify_status())) {//非空判断
                    if (Integer.parseInt(mineData.getVerify_status()) == -1 || Integer.parseInt(mineData.getVerify_status()) == 2) {
                        NavUtils.gotoAuthenticationActivity(getActivity(), "auth_from_mine");
                    }
                }


                break;
            case R.id.iv_message:
                // 没有供应商时提示并跳转到绑定供应商，否则进入消息页
                if (SPUtils.isLogin(getActivity())) {
                    // Needs the counts from getMineNum: with zero merchants the user is sent to
                    // add one, otherwise to messages; with no counts yet, nothing happens.
                    if (mHomeNumBean != null) {
                        if (mHomeNumBean.merchantNumber == 0) {
                            ToastUtil.showToastCenter(getActivity(), "您目前还没有供应商\n快去添加吧");
                            NavUtils.gotoBindMerchantAccountActivity(getActivity());
                        } else {
                            NavUtils.gotoMessageActivity(getActivity());
                        }
                    }
                } else {
                    NavUtils.gotoLoginActivity(getActivity());
                }
                break;
            default:
        }
    }

    @Override
    public void onError(String error, int code) {
        // Any request error replays the cached response through the listener set up in initCache.
        mCacheManager.loadMinePageCache();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMineSuccess(final MineTabResp mineData) {
        // Each response, cached ones included, is stored and then written back to the cache below.
        this.mMineResp = mineData;
        // The comparison block is shown here for logged-in users, but the parity_info check
        // further down can hide it again, so the final state depends on that check.
        if (SPUtils.isLogin(GonaApplication.getContext()) && mRlMineLogin != null) {
            mRlMineLogin.setVisibility(View.VISIBLE);
        }
        mCacheManager.saveMinePageData(mineData);

        if (mineData.order != null && mineData.order.size() > 0) {
            mMineOrderTypeAdapter.setNewData(mineData.order);
            // The static count is refreshed only when the response has order items; otherwise it
            // keeps the earlier value.
            unCommentNum = getUnCommentNum(mineData.order);
        }

        // The gold count is requested only when the first bottom-menu group has items, because
        // onMineGold puts the gold entry at the head of that group.
        if (mineData.nav != null && mineData.nav.size() > 0 && mineData.nav.get(0).size() > 0) {
            getMineGold();
        }


        if (mineData.mine != null) {
            if (!StringUtil.isEmpty(mineData.mine.getVerify_status())) {
                SPUtils.saveVerifyStatus(getActivity(), mineData.mine.getVerify_status());
            }
            //如果是否认证过的logo不为空，说明已经是认证过用户
            headerFillData(mineData.mine);
            // A non-empty logo URL marks the user as identified; a missing logo or a missing mine
            // block stores false.
            if (StringUtil.isEmpty(mineData.mine.getLogo_img_url())) {
                SPUtils.saveIsIdentity(getActivity(), false);
            } else {
                SPUtils.saveIsIdentity(getActivity(), true);
            }
        } else {
            SPUtils.saveIsIdentity(getActivity(), false);
        }

        if (getActivity() instanceof GonaActivity && mineData.parity_info != null) {
            ((GonaActivity) getActivity()).parity_info = mineData.parity_info;
            // The rank is shared with the host activity and shown as a percentage sentence.
            mTvMineRank.setText("超过全国" + mineData.parity_info.rank + "%的老板，" + mineData.parity_info.evaluate);
        }

        //是否显示比价信息
        if (mineData.parity_info != null && !TextUtils.isEmpty(mineData.parity_info.type)) {
            //当parity_info存在的时候
            mRlMineLogin.setVisibility(View.VISIBLE);
            // Only type "1" fills the header text, progress bar and saved amount; other non-empty
            // types keep the block visible without refilling it.
            if ((mineData.parity_info.type).equals("1")) {
                mine_headerLayout.setVisibility(View.VISIBLE);

                notOrderLayout.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.VISIBLE);
                hasOrderDayString(mineData.parity_info);
                // Restyles the saved-amount text before setSaveMoney puts in the new spanned text.
                mTvMineHeaderPriceSave.setTextColor(getActivity().getResources().getColor(R.color.color_ccac6f));
                mTvMineHeaderPriceSave.setTextSize(16f);
                setSaveMoney(mineData.parity_info);
            }
        } else {
            //parity_info不存在时隐藏
            mRlMineLogin.setVisibility(View.GONE);

        }
        // An empty or missing advert list hides the advert area; otherwise setAdvertisement
        // rebuilds it from scratch.
        if (mineData.advert_list != null && mineData.advert_list.size() > 0) {
            setAdvertisement(mineData.advert_list);
        } else {
            mLlAdvContain.setVisibility(View.GONE);

        }
    }

    /**
     * Returns a new list with a gold entry first and the given items after it, leaving the input
     * list as it was. For a goldNum of 35 the entry's count is the string "35".
     */
    private List<MineTabBottomItem> reSetNavData(List<MineTabBottomItem> mineTabBottomItems, int goldNum) {
        List<MineTabBottomItem> goldLists = new ArrayList<>();
        MineTabBottomItem mineTabBottomItem = new MineTabBottomItem();
        mineTabBottomItem.setHref("hqq://user/mineGoldList");
        mineTabBottomItem.setImg_url("http://img.example/static/wodejinbi@2x.png");
        mineTabBottomItem.setNum(goldNum + "");
        mineTabBottomItem.setLt("我的全金币");
        goldLists.add(mineTabBottomItem);
        goldLists.addAll(mineTabBottomItems);
        return goldLists;
    }

    /**
     * Static, so the value can be read outside this fragment; onDestroy resets it to null.
     */
    public static String unCommentNum;

    /**
     * Returns the count of the first order item with the uncomment href and stores it in the
     * static field; with no match it returns the earlier stored value, null at first.
     */
    private String getUnCommentNum(List<MineTabOrderItem> order) {
        for (MineTabOrderItem item : order) {
            if (item.getHref().equals("hqq://order/pagination?tab=uncomment")) {
                unCommentNum = item.getNum();
                return unCommentNum;
            }
        }

        return unCommentNum;
    }

    private HomeTopNumBean mHomeNumBean;

    @Override
    public void onMineNumSuccess(HomeNumBean numBean) {
        // Keeps the previous counts when the response or its parity_info is null.
        if (numBean != null && numBean.parity_info != null) {
            mHomeNumBean = numBean.parity_info;
        }
    }

    @Override
    public void onMineGold(MineGoldNum data) {
        if (data.result != null) {
            // Uses the first group of mMineResp.nav, which onMineSuccess checked was non-empty
            // before asking for the gold count.
            mMineBottomAdapter.setNewData(reSetNavData(mMineResp.nav.get(0), data.result.goldSum));
        }
    }

    @Override
    public void onMineGoldList(MineAllGold gold) {

    }

    private void setSaveMoney(HomeParityInfoBean mineData) {
        // The two-character prefix is skipped, so the span covers only the amount. With savePrice
        // "120" it enlarges indices 2 to 5.
        SpannableString spannableString = new SpannableString("省了" + mineData.savePrice + "元");
        spannableString.setSpan(new RelativeSizeSpan(1.18f), 2, mineData.savePrice.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderPriceSave.setText(spannableString);
        mTvMineHeaderPriceSave.setBackgroundResource(R.drawable.shape_mine_header);

    }

    private void hasOrderDayString(HomeParityInfoBean parity_info) {
        // Offsets depend on fixed prefix lengths: the text before registerDay is 7 characters and
        // the text between the two numbers is 9. With registerDay "30" and orderNumber "5", the
        // spans cover 7 to 9 and 18 to 19.
        SpannableString spannableString = new SpannableString("您加入货圈全的" + parity_info.registerDay + "天里，比价后共下了" + parity_info.orderNumber + "单");

        spannableString.setSpan(new RelativeSizeSpan(1.36f), 7, 7 + parity_info.registerDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + parity_info.registerDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The start is 16 plus the day length, since 7 characters come before the day and 9 come
        // between the day and the count.
        spannableString.setSpan(new RelativeSizeSpan(1.36f), 16 + parity_info.registerDay.length(), 16 + parity_info.registerDay.length() + parity_info.orderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 16 + parity_info.registerDay.length(), 16 + parity_info.registerDay.length() + parity_info.orderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderDay.setText(spannableString);
    }

    private void setPriceInform(HomeParityInfoBean mineData) {
        // The prefix is three characters, so the red, enlarged span covers exactly the losePrice
        // digits.
        SpannableString spannableString = new SpannableString("您亏了" + mineData.losePrice + "元");
        spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_d12a2a)), 3, 3 + mineData.losePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1f), 3, 3 + mineData.losePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderPriceSave.setText(spannableString);

    }

    private void appendDayString(HomeParityInfoBean mineData) {

        // The gap between registerDay and sundryNumber is 5 characters and the gap before
        // savePrice is 9. So with registerDay "30", sundryNumber "8" and savePrice "120", the
        // spans are 7 to 9, 14 to 15 and 24 to 27.
        SpannableString mineInform = new SpannableString("您加入货圈全的" + mineData.registerDay + "天里, " + "有" + mineData.sundryNumber + "个老板比价下单省了" + mineData.savePrice + "元");

        mineInform.setSpan(new RelativeSizeSpan(1.36f), 7, 7 + mineData.registerDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), 7, 7 + mineData.registerDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new RelativeSizeSpan(1.36f), 12 + mineData.registerDay.length(), 12 + mineData.registerDay.length() + mineData.sundryNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), 12 + mineData.registerDay.length(), 12 + mineData.registerDay.length() + mineData.sundryNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new RelativeSizeSpan(1.36f), 21 + mineData.registerDay.length() + mineData.sundryNumber.length(), 21 + mineData.registerDay.length() + mineData.sundryNumber.length() + mineData.savePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mineInform.setSpan(new StyleSpan(Typeface.BOLD), 21 + mineData.registerDay.length() + mineData.sundryNumber.length(), 21 + mineData.registerDay.length() + mineData.sundryNumber.length() + mineData.savePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMineHeaderDay.setText(mineInform);
    }

    /**
     * Animates the progress bar in steps of 100 by posting itself again until the target is
     * reached. rank "85.5" gives a target of 8550, and progress rises 0, 100, …, 8500, then 8600,
     * after which no further message is sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mMineResp != null && mMineResp.parity_info != null && msg.what == MSG_UPDATE) {
                int pro = mPbMineHeaderProgress.getProgress();
                // rank is parsed as a decimal each step and scaled by 100 to match the max of
                // 10000 set in setProgressMove.
                int tarPro = (int) (Double.parseDouble(mMineResp.parity_info.rank) * 100);
                if (pro < tarPro) {
                    pro = pro + 100;
                    handler.sendEmptyMessage(MSG_UPDATE);
                } else {
                    handler.removeMessages(MSG_UPDATE);
                }
                mPbMineHeaderProgress.setProgress(pro);
            }
        }
    };
    /**
     * Message id used for the progress steps, both to post them and to remove pending ones.
     */
    private static final int MSG_UPDATE = 256;

    /**
     * Does nothing until a response with a rank has arrived and the bar is bound. It resets the
     * bar to 0 with a max of 10000 and starts the steps after 500 ms.
     */
    public void setProgressMove() {
        if (mPbMineHeaderProgress != null && mMineResp != null && mMineResp.parity_info != null && mMineResp.parity_info.rank != null) {
            mPbMineHeaderProgress.setProgress(0);
            mPbMineHeaderProgress.setMax(10000);
            handler.sendEmptyMessageDelayed(MSG_UPDATE, 500);
        }
    }

    /**
     * Replaces the response's advert list with three entries of type "1" and the same href, so
     * setAdvertisement would open each of them through the browser chooser.
     */
    private void advData(MineTabResp mineData) {
        List<AdvertisementData> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AdvertisementData adv = new AdvertisementData();
            adv.type = "1";
            adv.href = "http://www.baidu.com";
            data.add(adv);
        }
        mineData.advert_list = data;
    }

    private void setAdvertisement(List<AdvertisementData> advList) {
        // Clears earlier adverts so that repeated responses do not stack views.
        mLlAdvContain.removeAllViews();
        for (int i = 0; i < advList.size(); i++) {
            final AdvertisementData advData = advList.get(i);
            View advView = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv_layout, null, false);
            // 只有第一条广告设置图片和点击
            if (i == 0) {
                ImageView img = advView.findViewById(R.id.iv_adv);
                // 广告图高度为屏幕宽度的1/5
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
                lp.height = DensityUtil.getScreenWidth(getActivity()) / 5;
                img.setLayoutParams(lp);
                DisplayImageUtil.displayImg(getActivity(), img, advData.img_url);
                advView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens the href in a browser picked through a chooser, type "0"
                        // routes the href inside the app, and any other type does nothing.
                        if (advData.type.equals("1")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(advData.href);
                            intent.setData(content_url);
                            MineFragment.this.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else if (advData.type.equals("0")) {
                            NativeUtils.serviceToNative(getActivity(), advData.href, false);
                        }
                    }
                });
            }
            mLlAdvContain.addView(advView);
        }
    }

    /**
     * Header data kept for the authentication check in onClick; it is set only when the host is
     * GonaActivity.
     */
    private HeaderMineBean mineData;

    private void headerFillData(HeaderMineBean mine) {
        // Each field is applied only when present, so a missing value leaves the earlier text or
        // image in place.
        if (mCivHeader != null && !TextUtils.isEmpty(mine.getHead_img_url())) {
            ImageLoader.getInstance().displayImage(mine.getHead_img_url(), mCivHeader);
        }
        if (getActivity() instanceof GonaActivity) {
            ((GonaActivity) getActivity()).mine = mine;
            mineData = mine;
        }
        if (!TextUtils.isEmpty(mine.getMobile_encoded()) && mTvPhoneValue != null) {
            mTvPhoneValue.setText(mine.getMobile_encoded());
        }
        if (!StringUtil.isEmpty(mine.getVerify_status_text())) {
            mTvAuthenStatus.setText(mine.getVerify_status_text());
        }

        // Sets the icon and text color for status -1, 0, 1 or 2; any other value leaves them as
        // they were. Status 1 also puts sundry_name in the phone text.
        if(!StringUtil.isEmpty(mine.getVerify_status())) {
            if (mine.getVerify_status().equals("-1")) {
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_not_auth));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.color_ca2727));
            } else if (mine.getVerify_status().equals("0")) {
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_auth_ing));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.color_ca2727));
            } else if (mine.getVerify_status().equals("1")) {
                mTvPhoneValue.setText(mine.getSundry_name());
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_alread_auth));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.color_88ffffff));
            } else if (mine.getVerify_status().equals("2")) {
                mIvAuthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_not_auth));
                mTvAuthenStatus.setTextColor(getResources().getColor(R.color.color_ca2727));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending progress steps so the handler stops touching the bar after the fragment is
        // destroyed, and clears the shared static count.
        handler.removeCallbacksAndMessages(null);
        unCommentNum = null;

    }

}
