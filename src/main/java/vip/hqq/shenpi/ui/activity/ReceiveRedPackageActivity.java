/*
 * Shows the user's share link for face-to-face invitations as text and loads the same link into an
 * embedded WebView. ReceiveRedPackPresenter is created and attached in initViews, then asked for
 * the data in initData and again on a no-network retry. Its result arrives in doRedPackData, and
 * any error swaps in error view 3 with a toast.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.ShareQrcodeBean;
import vip.hqq.shenpi.business.ReceiveRedPackPresenter;
import vip.hqq.shenpi.business.view.ReceiveRedPackView;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 面对面邀请：显示门店邀请二维码页和分享链接
 */
public class ReceiveRedPackageActivity extends BaseActivity implements ReceiveRedPackView {

    @BindView(R.id.wv_share_qrcode)
    WebView mWvShareQrcode;
    @BindView(R.id.tv_share_url)
    TextView mTvShareUrl;
    private ReceiveRedPackPresenter mPresenter;

    public static void gotoReceiveRedPackageActivity(Context context) {
        Intent intent = new Intent(context, ReceiveRedPackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_receive_red_package_layout;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.receive_red_package_title);
        // A plain WebViewClient keeps links opened in the page inside this WebView rather than
        // handing them to an external browser.
        mWvShareQrcode.setWebViewClient(new WebViewClient());
        mPresenter = new ReceiveRedPackPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Relies on mPresenter having been created and attached in initViews.
        mPresenter.doReceiveRedPack();
    }

    @Override
    protected void noNetRefresh() {
        mPresenter.doReceiveRedPack();
    }

    @Override
    public void doRedPackData(ShareQrcodeBean bean) {
        mTvShareUrl.setText(bean.shareUrl);
        mWvShareQrcode.loadUrl(bean.shareUrl);
    }

    @Override
    public void onError(String errorMsg, int code) {
        showErrorView(3);
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
