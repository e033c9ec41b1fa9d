/*
 * Runs the app's five-page main screen: a pager of fragments from MainFragmentFactory with a
 * bottom tab bar, kept in step by a tab-select listener and a page-change listener. Startup is a
 * chain of activities started for a result. initViews opens LogoActivity, whose result may open
 * LaunchActivity. When that chain ends, the activity shows the upgrade screen, the guide, or
 * nothing, depending on a stored UpdateBean, the bind flag and the login state. Event bus messages
 * switch tabs, store the upgrade bean, update the cart and message badges and follow launch
 * redirects. Choosing tabs 1 to 3 from the bar needs a login and a nonzero mMchtNum.
 */
package vip.hqq.shenpi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.bean.HomeNews;
import vip.hqq.shenpi.bean.HomeQianDao;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.response.GoldGetBean;
import vip.hqq.shenpi.bean.response.home.HomeParityInfoBean;
import vip.hqq.shenpi.bean.response.message.MsgBean;
import vip.hqq.shenpi.bean.response.mine.HeaderMineBean;
import vip.hqq.shenpi.bean.response.mine.UpdateBean;
import vip.hqq.shenpi.business.GonaPresenter;
import vip.hqq.shenpi.business.LoadNewsPresenter;
import vip.hqq.shenpi.business.view.HomeNewsView;
import vip.hqq.shenpi.business.view.IGonaView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.activity.UpdateAcitivity;
import vip.hqq.shenpi.ui.activity.home.LaunchActivity;
import vip.hqq.shenpi.ui.activity.home.LogoActivity;
import vip.hqq.shenpi.ui.assist.TabEntity;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.factory.MainFragmentFactory;
import vip.hqq.shenpi.ui.fragment.HomeFragment;
import vip.hqq.shenpi.ui.fragment.HuoBaoFragment;
import vip.hqq.shenpi.ui.fragment.MineFragment;
import vip.hqq.shenpi.utils.CommonUtils;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.camera.CameraManager;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.utils.permission.Callback.PermissionListener;
import vip.hqq.shenpi.utils.permission.PermissionSteward;
import vip.hqq.shenpi.utils.permission.SettingExecutor;
import vip.hqq.shenpi.view.NoScrollViewPager;
import vip.hqq.shenpi.widget.tablayout.CommonTabLayout;
import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;
import vip.hqq.shenpi.widget.tablayout.listener.OnTabSelectListener;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * Of the presenter callbacks implemented here, onQianDao acts on its data and the rest have empty
 * bodies.
 */
public class GonaActivity extends BaseActivity implements IGonaView, HomeNewsView ,PermissionListener {

    /**
     * Public, and checked for null in onNewIntent before use.
     */
    @BindView(R.id.vp_home)
    public NoScrollViewPager mVpHome;
    /**
     * Its background switches between the selected and normal HuoBao icons in onPageSelected,
     * following whether page 2 is showing.
     */
    @BindView(R.id.iv_sao)
    ImageView mIvSao;
    @BindView(R.id.bottom_tab_layout)
    CommonTabLayout mBottomTabLayout;

    @BindView(R.id.tv_click)
    TextView mTvClick;
    @BindView(R.id.rl_home_tip)
    RelativeLayout mRlHomeTip;


    private GonaPresenter mGonaPresenter;
    private FragmentMainAdapter fragmentMainAdapter;
    /**
     * Counts back presses toward exit; r_exit_confirm_reset_counter sets it back to 0 three
     * seconds after the first press.
     */
    private int mClickBackCount = 0;
    private LoadNewsPresenter mNewsPresenter;


    /**
     * Its length sets the adapter's page count, the offscreen limit and the number of tab
     * entities, so the two icon arrays must match it index for index. The fixed positions used
     * below are 0 home, 3 cart and 4 mine.
     */
    private String[] mTitles = {"首页", "分类比价", "货报", "购物车", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_unselected, R.mipmap.ic_category_unselected, R.mipmap.huobao_normal,
            R.mipmap.ic_shop_car_unselected, R.mipmap.ic_mine_unselected};
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_category_selected, R.mipmap.huobao_selected,
            R.mipmap.ic_shop_car_selected, R.mipmap.ic_mine_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Stays true until doUpLoadApp starts the upgrade screen, so the upgrade prompt opens at most
     * once per activity instance.
     */
    boolean isFirstCheck = true;
    private UpdateBean mUpDataBean;
    private boolean isUpDate = false;
    private boolean isStartScan = false;
    /**
     * Read from the LogoActivity result; true, together with isShowLaunch, opens LaunchActivity
     * next.
     */
    private boolean hasBitmap = false;
    /**
     * Cleared by a PROTOCOL_LAUNCH_REDIRECT event so the redirect replaces the LaunchActivity step
     * after the logo screen.
     */
    private boolean isShowLaunch = true;
    //关联的商户数量
    public int mMchtNum;
    /**
     * Cached when tab 2 is chosen so that selecting any other tab can call setGone on it; it stays
     * null until then.
     */
    private HuoBaoFragment huoBaoFragment;
    /**
     * Request code for LogoActivity, the first step of the startup chain.
     */
    public static final int REQUEST_CODE_LAUNCH = 1;
    /**
     * Request code for LaunchActivity, the optional second step opened after LogoActivity.
     */
    public static final int REQUEST_CODE_LAUNCH_TWO = 2;
    //对应的tab
    public int mToTab;
    public int index;
    private CameraManager mCameraManager;
    /**
     * Routed to PermissionSteward in onRequestPermissionsResult and reused as the code for the
     * settings screen offered after a permanent denial.
     */
    public static final int CAMERA_REQUEST = 0x1005;
    private static final int REQUEST_PERMISSION = 0x1002;
    /**
     * Public; when tab 4 is chosen, its verify status of -1 or 2 sends the user to authentication.
     */
    public HeaderMineBean mine;

    /***初始化数据**/
    public HomeParityInfoBean parity_info;

    /**
     * extra_tab is read back by onNewIntent when the intent reaches a running instance.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance in the task, and
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void gotoMainActivity(Context context, String navigationSource, int toType) {
        Intent intent = new Intent(context, GonaActivity.class);
        intent.putExtra("extra_source", navigationSource);
        intent.putExtra("extra_tab", toType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.getUIMetrics();
        //不是任务根且由桌面图标启动时直接结束
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // A launcher intent arriving at an instance that is not the task root means the task
            // already exists. Finishing this copy leaves the existing task on screen instead of
            // stacking a second main screen.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // -1 is the default when the intent carries no tab, and in that case the current page is
        // kept.
        mToTab = intent.getIntExtra("extra_tab", -1);
        if (mToTab != -1 && mVpHome != null) {
            // getChildAt indexes the pager's child views. When there is no view at that index, the
            // factory is asked for the fragment before the switch.
            if (mVpHome.getChildAt(mToTab) == null) {
                MainFragmentFactory.createFragment(mToTab);
            }
            mVpHome.setCurrentItem(mToTab);
        }
    }

    /**
     * tab切换
     */
    public void switchTab(int tab) {
        index = tab;
        // The pager moves only when the adapter reports all 5 pages. The move fires
        // onPageSelected, which syncs the tab bar and redirects page 3 to login, but it does not
        // pass through the tab-select gates.
        if (fragmentMainAdapter.getCount() == 5) {
            mVpHome.setCurrentItem(tab);
        }
    }

    /**
     * tab切换刷新数据
     */
    public void switchAndRefresh(int tab) {
        if (fragmentMainAdapter.getCount() == 5) {
            // setCurrentItem with false jumps without animation. For tab 0, getItem asks
            // MainFragmentFactory for the home fragment, and doNetPageHome("1") reloads it.
            mVpHome.setCurrentItem(tab, false);
            if (tab == 0 && fragmentMainAdapter != null) {
                ((HomeFragment) fragmentMainAdapter.getItem(tab)).doNetPageHome("1");
            }
        }
    }

    @Override
    public void initViews() {
        // Both presenters are created and attached before any view setup, so their callbacks have
        // a view to reach.
        mGonaPresenter = new GonaPresenter();
        mNewsPresenter = new LoadNewsPresenter();
        mGonaPresenter.attachView(this);
        mNewsPresenter.attachView(this);

        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        initFragment();
        // The home tip shows until its click handler in initListeners saves the flag, and stays
        // hidden on later launches.
        if (SPUtils.getHomeTip(this)) {
            mRlHomeTip.setVisibility(View.GONE);
        } else {
            mRlHomeTip.setVisibility(View.VISIBLE);
        }
        // Starts the startup chain; onActivityResult under REQUEST_CODE_LAUNCH continues it.
        startActivityForResult(new Intent(this, LogoActivity.class), REQUEST_CODE_LAUNCH);
    }

    @Override
    public void initData() {
    }

    /**
     * 购物车上报
     */
    private void tcGoToCart() {
        // JSONObject.put throws the checked JSONException; it is printed and the event is not
        // sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "tabar");
            TCEventHelper.onEvent(this, "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initFragment() {
        // The three arrays are read with the same index, so a shorter icon array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        fragmentMainAdapter = new FragmentMainAdapter(getSupportFragmentManager());
        mVpHome.setAdapter(fragmentMainAdapter);
        // A limit equal to the page count keeps all five fragments alive, so getItem callers below
        // see pages that are already built.
        mVpHome.setOffscreenPageLimit(mTitles.length);
        mBottomTabLayout.setTabData(mTabEntities);
        mBottomTabLayout.setTextsize(12);
        mBottomTabLayout.setIconMargin(0.5f);
        mBottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The cart event is reported before the login check, so logged-out taps on tab 3
                // are counted too.
                if (position == 3) {
                    tcGoToCart();
                    if (!SPUtils.isLogin(GonaActivity.this)) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        NavUtils.gotoLoginActivity(GonaActivity.this);
                        return;
                    }
                }
                // Gates run in order: login first, then the merchant count. A failure puts the bar
                // and the pager back on 0 and returns, so none of the later steps run.
                if (position == 1 || position == 2 || position == 3) {
                    if (!SPUtils.isLogin(GonaActivity.this)) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        NavUtils.gotoLoginActivity(GonaActivity.this);
                        return;
                    }
                    if (mMchtNum == 0) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                        NavUtils.gotoBindMerchantAccountActivity(GonaActivity.this);
                        return;
                    }
                }
                // Tab 2 draws the HuoBao page; any other tab hides it, but only once it has been
                // cached here.
                if (position == 2) {
                    if (SPUtils.isLogin(GonaActivity.this)) {
                        if (fragmentMainAdapter != null && fragmentMainAdapter.getItem(2) instanceof HuoBaoFragment) {
                            huoBaoFragment = (HuoBaoFragment) fragmentMainAdapter.getItem(2);
                            huoBaoFragment.DrawUI();
                        }
                    }
                } else {
                    if (huoBaoFragment != null) {
                        huoBaoFragment.setGone();
                    }
                }
                // The pager moves only after every gate has passed, which fires onPageSelected for
                // the new position.
                mVpHome.setCurrentItem(position);
                // Returning to home refreshes both the mine data and the home page, since either
                // may have changed on other tabs.
                if (position == 0) {
                    if (fragmentMainAdapter.getItem(4) instanceof MineFragment) {
                        MineFragment mineFragment = (MineFragment) fragmentMainAdapter.getItem(4);
                        mineFragment.doRefreshUserMine();
                    }
                    if (fragmentMainAdapter.getItem(0) instanceof HomeFragment) {
                        HomeFragment homeFragment = (HomeFragment) fragmentMainAdapter.getItem(0);
                        homeFragment.doNetPageHome("1");
                    }
                }
                // Opening mine reloads its progress, counts and gold, then may open authentication
                // based on mine's verify status.
                if (position == 4) {
                    if (fragmentMainAdapter != null && fragmentMainAdapter.getItem(4) instanceof MineFragment) {
                        MineFragment mineFragment = (MineFragment) fragmentMainAdapter.getItem(4);
                        mineFragment.setProgressMove();
                        mineFragment.getMineNum();
                        mineFragment.getMineGold();

                    }
                    if (mine != null && !TextUtils.isEmpty(mine.getVerify_status())) {
                        if (Integer.parseInt(mine.getVerify_status()) == -1 || Integer.parseInt(mine.getVerify_status()) == 2) {
                            NavUtils.gotoAuthenticationActivity(GonaActivity.this, "auth_from_mine");
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // This listener also fires for pages set from code, which is why page 3 repeats the login
        // check here.
        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Covers switches that skip the tab gates, such as switchTab or onNewIntent
                // landing on the cart while logged out.
                if (position == 3 && !SPUtils.isLogin(GonaActivity.this)) {
                    mBottomTabLayout.setCurrentTab(0);
                    mVpHome.setCurrentItem(0);
                    NavUtils.gotoLoginActivity(GonaActivity.this);
                } else {
                    // The tab bar follows pages switched in code too (switchTab, links).
                    mBottomTabLayout.setCurrentTab(position);
                    // Reaching page 4 posts GOTOMINE on the event bus with no data.
                    if (position == 4) {
                        EventObj<Object> eventObj = new EventObj<>(Event.GOTOMINE, null);
                        EventBusUtil.sendEvent(eventObj);
                    }
                    if (position == 2) {
                        mIvSao.setBackgroundResource(R.mipmap.huobao_selected);
                    } else {
                        mIvSao.setBackgroundResource(R.mipmap.huobao_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Moving to page 4 and then back to 0 runs onPageSelected for both. One GOTOMINE event is
        // sent at startup, and the bar ends on the home tab.
        mVpHome.setCurrentItem(4);
        mVpHome.setCurrentItem(0);
    }



    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 3000 ms of the first finishes the activity. Removing the
        // callback first keeps only one reset pending. The back key returns true, so it never
        // reaches the default handling; other keys go to the default handling.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mClickBackCount == 0) {
                ToastUtil.showToast(this, R.string.back_twice_exit);
                mHandler.removeCallbacks(r_exit_confirm_reset_counter);
                mHandler.postDelayed(r_exit_confirm_reset_counter, 3000L);
                mClickBackCount++;
            } else {
                if (!isFinishing()) {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Held in a field so onKeyDown can remove and repost the same instance.
     */
    private Runnable r_exit_confirm_reset_counter = new Runnable() {
        @Override
        public void run() {
            mClickBackCount = 0;
        }
    };


    private class FragmentMainAdapter extends FragmentPagerAdapter {
        public FragmentMainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls getItem only for positions it has no fragment for, but this class
            // also calls it directly, and each of those calls goes back to the factory.
            return MainFragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            // Returns 5, the value switchTab and switchAndRefresh compare against.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void initListeners() {

        mTvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the tip and saving the flag together keep it hidden on later launches as
                // well.
                mRlHomeTip.setVisibility(View.GONE);
                SPUtils.saveHomeTip(GonaActivity.this,true);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results with any other request code are ignored.
        switch (requestCode) {
            case CAMERA_REQUEST:
                PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {
        // Any grant under the camera request opens the scanner.
        NavUtils.gotoScanActivity(GonaActivity.this);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        // An ordinary denial does nothing. Only a permanent denial offers the settings dialog,
        // whose cancel does nothing.
        if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
            SettingExecutor setting = new SettingExecutor(this, CAMERA_REQUEST) {
                @Override
                public void cancel() {

                }
            };
            DialogUtils.showPermissionDialog(this, setting, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_gona_layout;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 升级
     */
    private void doUpLoadApp(UpdateBean updateBean) {
        // Callers pass mUpDataBean itself. The top task must have GonaActivity at its root and no
        // UpdateAcitivity on top. For example, with LogoActivity just finished and GonaActivity on
        // top, the upgrade screen opens and isFirstCheck turns false, so later calls do nothing.
        if (isFirstCheck && mUpDataBean != null) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = null;
            if (am.getRunningTasks(1).size() > 0) {
                cn = am.getRunningTasks(1).get(0).baseActivity;
            }
            if (cn != null && cn.getClassName().equals(GonaActivity.class.getName())) {
                if (!am.getRunningTasks(1).get(0).topActivity.getClassName().equals(UpdateAcitivity.class.getName())
                        && (updateBean.is_force.equals("1") || isFirstCheck)) {
                    Intent intent = new Intent(this, UpdateAcitivity.class);
                    intent.putExtra("extra_online_upgrade", updateBean);
                    startActivity(intent);
                    isFirstCheck = false;
                }
            }
        }
    }


    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /************************
     * 接受事件的方法
     ***********************/

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void receiveMainEvent(EventObj eventObj) {
        // The cases match constants of the event enum; unknown events fall to default and are
        // ignored.
        switch (eventObj.getEvent()) {
            case CHANGE_SHOP_CART_NUMBER: {
                String cartNum = (String) eventObj.getData();
                // A verify status of "-1" hides the cart badge whatever the count.
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(this)) && SPUtils.getVerifyStatus(this).equals("-1")) {
                    mBottomTabLayout.hideMsg(3);
                } else {
                    // For example, "3" saves the count and shows 3 on tab 3, while "0" or a value
                    // stringToInt maps to 0 hides the badge. The saved count changes only when it
                    // is nonzero.
                    int num = StringUtil.stringToInt(cartNum);
                    if (num != 0) {
                        SPUtils.saveCartNum(this, cartNum);
                        MsgView msgView = mBottomTabLayout.getMsgView(3);
                        UnreadMsgUtils.show(msgView, StringUtil.stringToInt(cartNum));
                    } else {
                        mBottomTabLayout.hideMsg(3);
                    }
                }
                break;
            }
            case PROTOCOL_LAUNCH_REDIRECT: {
                //开局跳转协议
                isShowLaunch = false;
                // This has to arrive before LogoActivity returns for isShowLaunch to stop
                // LaunchActivity from opening.
                String schemeData = (String) eventObj.getData();
                NativeUtils.serviceToNative(this, schemeData, false);
                break;
            }
            case UPGRADE_APP://升级
                isUpDate = true;
                // The bean is only stored here; onActivityResult passes it to doUpLoadApp once the
                // startup screens are done.
                mUpDataBean = (UpdateBean) eventObj.getData();
                break;
            case GOTO_HOME_PAGE: {
                // Both paths change the page only when the adapter has 5 pages.
                GoHomeBean goHomeBean = (GoHomeBean) eventObj.getData();
                if (goHomeBean.needRefresh) {
                    switchAndRefresh(goHomeBean.tab);
                } else {
                    switchTab(goHomeBean.tab);
                }
                break;
            }
            //消息
            case MESSAGE_DATA: {
                MsgBean data = (MsgBean) eventObj.getData();

                // A null message or count, or "0", hides the dot on tab 4; any other count, such
                // as "5", shows a dot in color_ccac6f.
                if (data != null && data.unread_count != null && !data.unread_count.equals("0")) {
                    mBottomTabLayout.getMsgView(4).setBackgroundColor(getResources().getColor(R.color.color_ccac6f));
                    UnreadMsgUtils.showDot(mBottomTabLayout.getMsgView(4));
                } else {
                    mBottomTabLayout.hideMsg(4);
                }
                if (fragmentMainAdapter.getItem(0) != null && fragmentMainAdapter.getItem(0).isAdded()) {
                }
                // The mine fragment gets the message data only once it is attached.
                if (fragmentMainAdapter.getItem(4) != null && fragmentMainAdapter.getItem(4).isAdded()) {
                    ((MineFragment) fragmentMainAdapter.getItem(4)).setMsgData(data);
                }
                break;
            }
            // Shows the same dot as an unread message, without touching the fragment.
            case MINE_RED_DOT:
                mBottomTabLayout.getMsgView(4).setBackgroundColor(getResources().getColor(R.color.color_ccac6f));
                UnreadMsgUtils.showDot(mBottomTabLayout.getMsgView(4));
                break;
            case MINE_RED_DOT_DISMISS:
                SPUtils.writeMineRedPoint("show");
                mBottomTabLayout.hideMsg(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadNews(HomeNews data) {
    }

    /**
     * 签到结果，当天未签到时打开签到页
     */
    @Override
    public void onQianDao(HomeQianDao data) {
        // A null result does nothing. dayIsvisit 0 opens sign-in with the whole bean serialized by
        // fastjson.
        if (data.result != null) {
            if (data.result.dayIsvisit == 0) {
                NavUtils.gotoSignInActivity(this, JSON.toJSONString(data), "home");
            }
        }
    }

    @Override
    public void onGetGold(GoldGetBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LAUNCH:
                // data is read only on RESULT_OK; any other result ends the chain with nothing
                // opened.
                if (RESULT_OK == resultCode) {
                    //开局结束后的操作;
                    hasBitmap = data.getBooleanExtra("hasBitmap", false);
                    // Both flags must hold; a redirect event or a logo screen without a bitmap
                    // goes straight to the checks below.
                    if (hasBitmap && isShowLaunch) {
                        startActivityForResult(new Intent(this, LaunchActivity.class), REQUEST_CODE_LAUNCH_TWO);
                    } else {
                        //升级
                        if (isFirstCheck && mUpDataBean != null) {
                            doUpLoadApp(mUpDataBean);
                        } else if (SPUtils.getIsBind(this).equals("0")) {
                            NavUtils.gotoGuideActivity(this);
                        } else {
                            //未登录时进入引导页
                            if (!SPUtils.isLogin(this)) {
                                NavUtils.gotoGuideActivity(this);
                            }
                        }
                    }

                }
                break;
            case REQUEST_CODE_LAUNCH_TWO:
                if (RESULT_OK == resultCode) {
                    // Same checks as after the logo screen, run once LaunchActivity returns
                    // RESULT_OK.
                    if (isFirstCheck && mUpDataBean != null) {
                        doUpLoadApp(mUpDataBean);
                    } else if (SPUtils.getIsBind(this).equals("0")) {
                        NavUtils.gotoGuideActivity(this);
                    } else {
                        //判断是否登录
                        if (!SPUtils.isLogin(this)) {
                            NavUtils.gotoGuideActivity(this);
                        }
                    }
                }
                break;
            // Results with this code are handed to the fragment at position 0, fetched through
            // getItem.
            case 32769:
                Fragment fragment = fragmentMainAdapter.getItem(0);
                fragment.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                LogUtil.e("devlog", "首页可见了");
                break;
        }
    }


    /**
     * 检测摄像头是否可用
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Opening the default camera and writing its own parameters back tests that it can be
            // used; any exception marks it unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        // A camera that opened is released in every case, so the test does not keep the device
        // held.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }
}
