/*
 * Settings screen offering an about page, logout, the app version and a test-environment switch.
 * `initViews` builds a `LoginPresenter` and attaches this activity as its `ILoginOutView`, so
 * `showLoading`, `hideLoading`, `onError` and `loginOutSuccess` are called back here. Logout runs
 * from a click, through a confirmation dialog, to `doAuthLogout`, then to `loginOutSuccess`. The
 * success callback closes that dialog and opens login. Choosing an environment clears the local
 * cache, stores a preference-file name through `SPUtils.setEnv`, closes all activities and ends
 * the process.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.business.LoginPresenter;
import vip.hqq.shenpi.business.view.ILoginOutView;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.PhoneUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.MineMenuItem;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener, ILoginOutView {
    @BindView(R.id.mmi_about) MineMenuItem mMmiAbout;
    @BindView(R.id.mmi_login_out) MineMenuItem mMmiLoginOut;
    @BindView(R.id.tv_version_code) TextView mTvVersionCode;
    @BindView(R.id.iv_logo_below) ImageView mIvLogoBelow;
    /**
     * Set only by `showDialog` and dismissed in `loginOutSuccess`. The success path relies on
     * logout having been started from this dialog, since otherwise the field is still null.
     */
    private CustomDialog mDialog;
    private LoginPresenter loginPresenter;//退出登录


    @BindView(R.id.settings_switch_env) TextView mSettingSwitchEnv;


    /**
     * Starts this screen from any caller holding a `Context`, with no extras.
     */
    public static void gotoSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_title));
        // The presenter must be attached before a logout request, because `doAuthLogout` reports
        // progress and success back through this view.
        loginPresenter = new LoginPresenter(true);
        loginPresenter.attachView(this);
        mMmiAbout.initItem(R.mipmap.ic_about_hqq, R.string.setting_about_hqq);
        mMmiLoginOut.initItem(R.mipmap.ic_login_out, R.string.setting_login_out);
        //版本号逻辑处理
        mTvVersionCode.setText("V" + PhoneUtil.getVersionName(this));

        // The logout item appears only for a logged-in user. `GONE` also removes its space from
        // the layout.
        if (SPUtils.isLogin(this)) {
            mMmiLoginOut.setVisibility(View.VISIBLE);
        } else {
            mMmiLoginOut.setVisibility(View.GONE);
        }
        intSwitchEnv();
    }

    private void intSwitchEnv() {
    }

    @Override
    public void initListeners() {
        // All three items share the `onClick` below, which dispatches on the view id.
        mMmiAbout.setOnClickListener(this);
        mMmiLoginOut.setOnClickListener(this);
        mSettingSwitchEnv.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting_layout;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id fall through without action.
        switch (v.getId()) {
            case R.id.mmi_about://关于
                goAboutWebView();
                break;
            case R.id.mmi_login_out:
                showDialog();
                break;
            case R.id.settings_switch_env://切换环境
                showSwitchEnvDialog();
                break;
        }
    }

    private void showSwitchEnvDialog() {
        // `which` is the position of the tapped entry in `env_switch_env_array`. `doSwitchEnv`
        // maps positions 0 to 8 to fixed file names, so the array order must stay aligned with
        // those cases.
        new AlertDialog.Builder(this).setItems(R.array.env_switch_env_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doSwitchEnv(which);
            }
        }).create().show();
    }

    private void doSwitchEnv(int which) {
        // The cache is cleared for every choice. A position above 8 stores no new environment, yet
        // the app still closes below.
        LocalUtil.clearLocalCache(this);
        switch (which) {
            case 0:
                SPUtils.setEnv(this, "env_test.xml");
                break;
            case 1:
                SPUtils.setEnv(this, "env_dev.xml");
                break;
            case 2:
                SPUtils.setEnv(this, "env_alpha.xml");
                break;
            case 3:
                SPUtils.setEnv(this, "env_bravo.xml");
                break;
            case 4:
                SPUtils.setEnv(this, "env_charlie.xml");
                break;
            case 5:
                SPUtils.setEnv(this, "env_delta.xml");
                break;
            case 6:
                SPUtils.setEnv(this, "env_echo.xml");
                break;
            case 7:
                SPUtils.setEnv(this, "env_foxtrot.xml");
                break;
            case 8:
                SPUtils.setEnv(this, "env_test_1.xml");
                break;
            default:
                break;
        }
        ((GonaApplication) getApplication()).exitAllActivity();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void goAboutWebView() {
        // The about URL is read from `SPUtils` at click time, so it follows whatever environment
        // is currently stored.
        NavUtils.gotoWebViewActivity(this, getString(R.string.setting_protocol_about),
                SPUtils.getAboutUsUrl(this));
    }

    private void showDialog() {
        // Each call builds a new dialog with an empty title. "是" sends the logout request while
        // leaving the dialog open. "否" only dismisses it.
        mDialog = DialogUtils.getNormalDialog(this, "",
                getString(R.string.setting_login_out_message), "是", "否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginPresenter.doAuthLogout(SettingActivity.this);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    @Override
    public void onError(String errorMsg, int errorCode) {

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
    public void loginOutSuccess() {
        // Closes the confirmation dialog from `showDialog` before `LocalUtil` navigates to the
        // login screen.
        mDialog.dismiss();
        LocalUtil.gotoLoginActivity(this);
    }
}
