/*
 * Runs an in-shop search screen for one merchant. The starter method packs a search condition,
 * shop data, a cart tab string and a cart into the Intent; initViews reads them back and asks the
 * presenter for the cart. When the cart arrives, a visible result fragment is refreshed; otherwise
 * the suggestion fragment is shown. Typing a query and pressing the keyboard search action or the
 * button logs an event and swaps the suggestion fragment for the result fragment in the same
 * container. Back hides results and pops the back stack, and finishes the activity once the stack
 * is empty.
 */
package vip.hqq.shenpi.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bean.response.search.SearchTipBean;
import vip.hqq.shenpi.business.MchtDetailPresenter;
import vip.hqq.shenpi.business.view.IMchtDetailView;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.fragment.MchtSearchResultTabFragment;
import vip.hqq.shenpi.ui.fragment.MchtSearchSourceTabFragment;
import vip.hqq.shenpi.utils.AppKeyBoardMgr;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.view.ClearSearchEditText;
import vip.hqq.shenpi.view.SuperTextView;

/**
 * Receives suggestion clicks from the suggestion fragment and cart and detail callbacks from the
 * presenter it attaches in initViews.
 */
public class MchtSearchActivity extends BaseActivity
        implements MchtSearchSourceTabFragment.ISuggestClickListener, IMchtDetailView {

    @BindView(R.id.toolbarSearch)
    Toolbar mToorbarSearch;
    @BindView(R.id.cse_no_write)
    ClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSeLectIcon;

    /**
     * Both fragments are created on first display and then reused by hide and show transactions,
     * never replaced.
     */
    private MchtSearchSourceTabFragment mSourceTabFragment;
    private MchtSearchResultTabFragment mSearchResultTabFragment;

    /**
     * Launch condition; its mcht_id drives every cart request and is copied into each new result
     * search.
     */
    private SearchConditionBean mConditionBean;

    /**
     * The extra keys here must match those read in initViews and copied into fragment arguments by
     * addBundle.
     */
    public static void gotoMchtSearchActivity(Context context, SearchConditionBean condition,
                                              MerchantInfoResp data, String shopCartSelectType,
                                              MerchantCartResp mMap) {
        Intent intent = new Intent(context, MchtSearchActivity.class);
        intent.putExtra("extra_search_condition", condition);
        intent.putExtra("extra_mcht_shop_data", data);
        intent.putExtra("extra_shop_cart_select_type", shopCartSelectType);
        intent.putExtra("extra_mcht_shop_map", mMap);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_layout;
    }

    @Override
    public void initListeners() {
        mCseNoWrite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, even when the text is empty; other actions
                // return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppKeyBoardMgr.hideKeybord(mCseNoWrite);
                    String string = mCseNoWrite.getText().toString();
                    if (!StringUtil.isEmpty(string)) {
                        SearchTipBean tipBean = new SearchTipBean();
                        tipBean.name = string;
                        // The suggestion fragment is null until showSourceTabFragment has run, for
                        // example before the first cart response.
                        if (mSourceTabFragment != null) {
                            mSourceTabFragment.addAndSearch(tipBean);
                        }
                        tcEvent(tipBean);
                        onSuggestClick(tipBean);
                    }
                    return true;
                }
                return false;
            }
        });

        // onSuggestClick makes the field unfocusable, so focus is only regained through
        // showKeyBoard, which then brings the suggestions back here.
        mCseNoWrite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSourceTabFragment(mConditionBean);
                }
            }
        });

        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard();
            }
        });

        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the keyboard search action; onSuggestClick hides the keyboard.
                String string = mCseNoWrite.getText().toString();
                if (!StringUtil.isEmpty(string)) {
                    SearchTipBean tipBean = new SearchTipBean();
                    tipBean.name = string;
                    if (mSourceTabFragment != null) {
                        mSourceTabFragment.addAndSearch(tipBean);
                    }
                    tcEvent(tipBean);
                    onSuggestClick(tipBean);
                }
            }
        });
    }

    /**
     * Merchant id and name are sent only when shop data was passed in; is_history is fixed at "0"
     * for typed queries, and a JSONException is printed and the event skipped.
     */
    private void tcEvent(SearchTipBean bean) {
        try {
            JSONObject map = new JSONObject();
            if (mSearchData != null) {
                map.put("mcht_id", mSearchData.mcht_info.getMcht_id());
                map.put("mcht_name", mSearchData.mcht_info.getName());
            }
            map.put("search_key", bean.name);
            map.put("is_history", "0");
            TCEventHelper.onEvent(this, "shop_search", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Reloads the cart on every resume, so cart changes made on other screens reach this one.
        doMerchantCart();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and never reaches the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Popping reverses the hide-and-add-to-back-stack transaction from hideSourceTabFragment, so
     * suggestions reappear; with nothing to pop the activity closes.
     */
    private void popFragment() {
        mStvSearchButton.setVisibility(View.VISIBLE);
        hideSearchResultTabFragment();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onSuggestClick(SearchTipBean bean) {
        // Dropping focusability clears focus so the focus listener does not immediately reopen
        // suggestions.
        mCseNoWrite.setFocusable(false);
        AppKeyBoardMgr.hideKeybord(mCseNoWrite);
        if (!StringUtil.isEmpty(bean.name)) {
            mCseNoWrite.setText(bean.name);
            // Builds a new condition each time from the chosen text, the launch merchant id and
            // the shop name, leaving the launch condition untouched.
            SearchConditionBean v3SearchCondition = new SearchConditionBean();
            v3SearchCondition.keyword = bean.name;
            v3SearchCondition.mcht_id = mConditionBean.mcht_id;
            v3SearchCondition.mcht_name = mSearchData.mcht_info.getName();
            showSearchResultTabFragment(v3SearchCondition);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        // The presenter must be attached before doMerchantCart, which is called at the end of this
        // method.
        mPresenter = new MchtDetailPresenter();
        mPresenter.attachView(this);
        mToorbarSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKeyBoardMgr.hideKeybord(mCseNoWrite);
                finish();
            }
        });

        mConditionBean = (SearchConditionBean) getIntent().getSerializableExtra("extra_search_condition");
        mSearchData = (MerchantInfoResp) getIntent().getSerializableExtra("extra_mcht_shop_data");
        mTab = getIntent().getStringExtra("extra_shop_cart_select_type");
        mShopCart = (MerchantCartResp) getIntent().getSerializableExtra("extra_mcht_shop_map");
        // Runs after the extras are read because the request uses mConditionBean and mTab.
        doMerchantCart();
    }

    private void doMerchantCart() {
        mPresenter.doMerchantCart(this, mConditionBean.mcht_id, mTab);
    }

    private void showKeyBoard() {
        // Restores the focusability removed by onSuggestClick; requestFocus then fires the focus
        // listener, which shows suggestions.
        mCseNoWrite.setFocusable(true);
        mCseNoWrite.setFocusableInTouchMode(true);
        mCseNoWrite.requestFocus();
        mCseNoWrite.requestFocusFromTouch();
        AppKeyBoardMgr.openKeybord(mCseNoWrite, this);
    }


    /**
     * Cached after the first successful reflective lookup so later saves call the method directly.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;
    /**
     * Superclass simple names at which the search for the mFragments field stops.
     */
    private String[] activityClassName = {"Activity", "FragmentActivity"};

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Runs after super has saved state, so the reflective call comes after the framework's own
        // saving.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Finds the mFragments field of the nearest superclass named Activity or FragmentActivity and
     * calls its zero-argument noteStateNotSaved method; every exception is swallowed, leaving
     * state unchanged on failure.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }

        try {
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }

            Class cls = getClass();
            // Starts from the direct superclass and climbs until a simple name matches either
            // entry of activityClassName.
            do {
                cls = cls.getSuperclass();
            } while (!activityClassName[0].equals(cls.getSimpleName())
                    && !activityClassName[1].equals(cls.getSimpleName()));

            // prepareField looks only in the matched class and throws NoSuchFieldException if
            // absent, which the catch below absorbs.
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");

                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }

            }

        } catch (Exception e) {
        }

    }

    /**
     * Searches declared methods, private ones included, from the object's runtime class upward,
     * excluding Object; a NoSuchMethodException at one level moves the loop to the superclass, and
     * null means no level declared it.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;

        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                // 这里甚么都不要做！并且这里的异常必须这样写，不能抛出去。
                // 如果这里的异常抛出，则Class对下一个父类进行循环。
            }
        }
        return null;
    }

    /**
     * A null class throws NoSuchFieldException; otherwise the field is made accessible so its
     * private value can be read.
     */
    private Field prepareField(Class<?> cls, String field) throws NoSuchFieldException {
        if (cls == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field localField = cls.getDeclaredField(field);
            localField.setAccessible(true);
            return localField;
        } finally {
            cls.getSuperclass();
        }
    }

    private void showSourceTabFragment(SearchConditionBean conditionBean) {
        // Opening the keyboard here also applies when this runs after a cart response.
        showKeyBoard();
        if (!isFinishing()) {
            hideSearchResultTabFragment();
            // Undoes the back-stack entry that hid the suggestion fragment, unless the activity is
            // closing.
            getSupportFragmentManager().popBackStack();
        }
        mIvSeLectIcon.setVisibility(View.GONE);
        mStvSearchButton.setVisibility(View.VISIBLE);
        if (mSourceTabFragment == null) {
            mSourceTabFragment = new MchtSearchSourceTabFragment();
            addBundle(conditionBean, mSourceTabFragment);
            // First display attaches the launch condition as arguments; later displays only show
            // the existing fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mSourceTabFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .show(mSourceTabFragment)
                    .commit();
        }
    }

    private void showSearchResultTabFragment(SearchConditionBean condition) {
        // Hides suggestions first so only one fragment is visible in the container.
        hideSourceTabFragment();
        if (mSearchResultTabFragment == null) {
            mSearchResultTabFragment = new MchtSearchResultTabFragment();
            addBundle(condition, mSearchResultTabFragment);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, mSearchResultTabFragment)
                    .commit();
        } else {
            // Replaces the arguments of the reused fragment with the new condition before showing
            // it.
            addBundle(condition, mSearchResultTabFragment);
            getSupportFragmentManager().beginTransaction()
                    .show(mSearchResultTabFragment)
                    .commit();
        }
    }

    /**
     * Uses the launch Intent's keys; only the condition varies per call, and mShopCart reflects
     * the latest cart response.
     */
    private void addBundle(SearchConditionBean condition, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_search_condition", condition);
        bundle.putSerializable("extra_mcht_shop_data", mSearchData);
        bundle.putString("extra_shop_cart_select_type", mTab);
        bundle.putSerializable("extra_mcht_shop_map", mShopCart);
        fragment.setArguments(bundle);
    }

    private void hideSourceTabFragment() {
        if (mSourceTabFragment != null) {
            // Pops any earlier hide entry first, so repeated searches do not pile up entries that
            // Back would have to pop one by one.
            getSupportFragmentManager()
                    .popBackStack();
            getSupportFragmentManager().beginTransaction()
                    .hide(mSourceTabFragment)
                    .addToBackStack(null)
                    .commit();

        }
    }

    private void hideSearchResultTabFragment() {
        if (mSearchResultTabFragment != null) {
            // Not added to the back stack; popFragment and showSourceTabFragment call it alongside
            // their own pops.
            getSupportFragmentManager().beginTransaction()
                    .hide(mSearchResultTabFragment)
                    .commit();
        }
    }

    /**
     * Read by tcEvent, onSuggestClick and addBundle; onSuggestClick dereferences its mcht_info.
     */
    public MerchantInfoResp mSearchData;
    private MerchantCartResp mShopCart;
    private String mTab;
    private MchtDetailPresenter mPresenter;

    /**
     * Presenter errors, loading states and the other detail callbacks are ignored on this screen.
     */
    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadMchtInfoSuccess(MerchantInfoResp data) {

    }

    @Override
    public void onLoadShopCartSuccess(MerchantCartResp data) {
        // Stored so fragments created later receive the newest cart through addBundle.
        mShopCart = data;
        if (mSearchResultTabFragment != null && mSearchResultTabFragment.isVisible()) {
            mSearchResultTabFragment.refreshShopData(data);
        } else {
            // On first load, or while suggestions are shown, this displays the suggestion
            // fragment, which also opens the keyboard.
            showSourceTabFragment(mConditionBean);
        }
    }

    @Override
    public void onLoadTwoTypeSuccess(MchtTwoInfoResp data) {

    }

    @Override
    public void onLoadRightTabSuccess(MchtOnlyRightResp data) {

    }

    @Override
    public void onLoadMchtEvaluateListSuccess(MchtEvaluateResp data) {

    }

}
