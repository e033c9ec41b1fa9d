/*
 * Holds the user on a page whose only way out is logging out. The back key is swallowed, the
 * button calls loginPresenter.doAuthLogout, and loginOutSuccess finishes the page. The presenter
 * is created and attached in initViews, before the click listener that uses it is installed.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.business.LoginPresenter;
import vip.hqq.shenpi.business.view.ILoginOutView;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.view.SuperTextView;

/**
 * 该页面中引导用户退出登录
 */
public class UnOpenActivity extends BaseActivity implements ILoginOutView {
    @BindView(R.id.stv_go_login_out)
    SuperTextView mStvGoLoginOut;

    private LoginPresenter loginPresenter;

    public static void gotoUnOpenActivity(Context context){
        Intent intent = new Intent(context,UnOpenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        loginPresenter = new LoginPresenter(true);
        loginPresenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mStvGoLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful logout, reported through loginOutSuccess, closes the page.
                loginPresenter.doAuthLogout(UnOpenActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_un_open_layout;
    }

    @Override
    public void onError(String msg, int error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loginOutSuccess() {
        finish();
    }

    /**
     * Consumes Back, so the page cannot be dismissed without logging out. Other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
