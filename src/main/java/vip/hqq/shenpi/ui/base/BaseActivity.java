/*
 * Base screen that provides a shared frame (toolbar with back button, title, split line and error
 * page) and inflates the subclass layout into it. onCreate sets up the frame and inserts
 * getLayoutId's view into the content area. It then binds ButterKnife, registers with EventBus
 * when isRegisterEventBus is true, and calls initViews, initListeners and initData in that order.
 * onDestroy undoes this: queued handler messages, the loading dialog, the EventBus registration
 * and the bindings. Subclasses override hooks such as handleMessage, noNetRefresh and
 * receiveMainEvent.
 */
package vip.hqq.shenpi.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.utils.dialog.LoadingDialog;

/**
 * 页面基类：标题栏、错误页、ButterKnife 绑定、EventBus 事件
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Main-looper handler forwarding to the overridable handleMessage; onDestroy removes anything
     * still queued, so no message reaches a destroyed activity.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private View mSplitLine;
    private View mErrorView;
    private TextView mErrorText;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.ac_base_layout);
        mToolbar = findViewById(R.id.base_toolbar);
        mToolbarTitle = findViewById(R.id.tv_base_title);
        mSplitLine = findViewById(R.id.v_base_split);
        mErrorView = findViewById(R.id.ll_base_error);
        mErrorText = findViewById(R.id.tv_base_error);
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBackClick();
            }
        });
        findViewById(R.id.tv_base_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorView();
                // The error page is hidden before the retry starts; a retry that fails can show it
                // again.
                noNetRefresh();
            }
        });
        ViewGroup content = findViewById(R.id.fl_base_content);
        // Inflated without attaching and added at index 0, so it sits beneath any children the
        // base layout already has in the content area.
        content.addView(LayoutInflater.from(this).inflate(getLayoutId(), content, false), 0);
        // Binding after the subclass layout is added lets ButterKnife find that layout's views;
        // binding earlier would fail the required lookups.
        mUnbinder = ButterKnife.bind(this);
        // isRegisterEventBus must return the same value here and in onDestroy, or registering and
        // unregistering fall out of step.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Views are set up before listeners, and listeners before data loading.
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every queued callback and message of this handler.
        mHandler.removeCallbacksAndMessages(null);
        hideProgressDialog();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinding comes last; view fields read after this are null.
        mUnbinder.unbind();
    }

    protected abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public Toolbar getToolbar() {
        return mToolbar;
    }

    //标题栏下的分割线
    public void setSplitToorBarBelow(boolean show) {
        mSplitLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        mToolbarTitle.setText(title);
    }

    public void setTitleText(int resId) {
        mToolbarTitle.setText(resId);
    }

    //标题栏返回
    protected void leftBackClick() {
        finish();
    }

    //错误页点击重新加载
    protected void noNetRefresh() {
    }

    /**
     * 错误页：3 网络错误，4 暂无数据
     */
    public void showErrorView(int type) {
        // Any type other than 4, such as 3 or 0, shows the network-not-connected text.
        mErrorText.setText(type == 4 ? R.string.base_empty_data : R.string.toast_network_not_connect);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    public void showProgressDialog() {
        if (mLoadingDialog == null) {
            // Created on first use and then reused; show is skipped once the activity is
            // finishing.
            mLoadingDialog = DialogUtils.showLoadingDialog(this, "", true);
        }
        if (!isFinishing()) mLoadingDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so onDestroy can call
        // it every time.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    public void handleMessage(Message msg) {
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Receives each EventObj posted on the default bus, on the main thread, but only while
     * registered; subclasses override receiveMainEvent instead of this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventObj event) {
        receiveMainEvent(event);
    }

    protected void receiveMainEvent(EventObj<Event> event) {
    }
}
