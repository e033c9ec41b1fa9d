/*
 * Wraps each subclass layout inside a shared base layout that carries an error or empty overlay
 * with a refresh button, binds views with ButterKnife, and runs a fixed setup sequence once the
 * view exists. onCreateView builds the combined view and binds it. onViewCreated registers with
 * the default EventBus when the subclass asks, then calls getData, setHeader, initViews,
 * initListeners and initData in that order. onDestroyView unregisters and unbinds. Main-thread
 * events go to receiveMainEvent, and progress dialog calls go to the host only when it is a
 * BaseActivity.
 */
package vip.hqq.shenpi.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

/**
 * Fragment 基类：错误页、ButterKnife 绑定、EventBus 事件
 */
public abstract class BaseFragment extends Fragment {

    private View mErrorView;
    private TextView mErrorText;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fg_base_layout, container, false);
        // The subclass layout goes in at index 0, below the base layout's existing children, so
        // the error overlay draws on top of it.
        root.addView(inflater.inflate(getLayoutId(), root, false), 0);
        mErrorView = root.findViewById(R.id.ll_base_error);
        mErrorText = root.findViewById(R.id.tv_base_error);
        root.findViewById(R.id.tv_base_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before the retry starts, so a retry that fails again can
                // show it anew.
                hideErrorView();
                noNetRefresh();
            }
        });
        // Binding runs against the combined root, so subclass @BindView ids resolve in their own
        // layout; the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids a second register call when the view is created again
        // while the fragment is still registered.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData(getArguments());
        setHeader();
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // mUnbinder is assigned only in onCreateView, so this relies on that method having built
        // the view.
        mUnbinder.unbind();
    }

    //页面对用户可见时加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check skips lazy loading when the hint arrives before the view exists, as
        // with a ViewPager page made visible before creation.
        if (isVisibleToUser && getView() != null) onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    //错误页点击重新加载
    protected void noNetRefresh() {
        initData();
    }

    public void showProgressDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showProgressDialog();
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideProgressDialog();
    }

    protected abstract int getLayoutId();

    protected abstract void getData(Bundle bundle);

    public abstract void setHeader();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * 错误页：3 网络错误，4 暂无数据
     */
    public void showErrorView(int type) {
        // Any type other than 4 shows the network message, so 3 and unknown codes look the same.
        mErrorText.setText(type == 4 ? R.string.base_empty_data : R.string.toast_network_not_connect);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * EventBus delivers on the main thread; subclasses that return true from isRegisterEventBus
     * handle events by overriding receiveMainEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventObj event) {
        receiveMainEvent(event);
    }

    protected void receiveMainEvent(EventObj event) {
    }
}
