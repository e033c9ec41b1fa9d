/*
 * Shows a rating prompt as a dialog-style screen without a toolbar. StoreCommentPresent, attached
 * in initViews, loads the tip in initData and hands it to doCommentData, which keeps it and fills
 * title, text and order count. Go opens the tip's link with ACTION_VIEW and closes, cancel just
 * closes, and a load error only toasts while the screen stays open.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.StoreCommentTip;
import vip.hqq.shenpi.business.StoreCommentPresent;
import vip.hqq.shenpi.business.view.StoreCommentView;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 给我们评分：显示提示，"去评分" 打开应用市场，"以后再说" 关闭
 */
public class StoreCommentDialogActivity extends BaseActivity implements StoreCommentView, View.OnClickListener {

    @BindView(R.id.tv_score_title)
    TextView mTvTitle;
    @BindView(R.id.tv_score_content)
    TextView mTvContent;
    @BindView(R.id.tv_score_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_score_go)
    TextView mTvGo;
    @BindView(R.id.tv_score_cancel)
    TextView mTvCancel;
    private StoreCommentPresent mPresenter;
    /**
     * Null until doCommentData runs; the go button reads its href.
     */
    private StoreCommentTip mTip;

    public static void gotoStoreCommentDialogActivity(Context context) {
        Intent intent = new Intent(context, StoreCommentDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_store_comment_dialog_layout;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        mPresenter = new StoreCommentPresent();
        mPresenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mTvGo.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter.doCommentData(this);
    }

    @Override
    public void doCommentData(StoreCommentTip bean) {
        mTip = bean;
        mTvTitle.setText(bean.title);
        mTvContent.setText(bean.content);
        // order_num is inserted as the argument of the store_comment_order_num format string.
        mTvOrderNum.setText(getString(R.string.store_comment_order_num, bean.order_num));
    }

    @Override
    public void onClick(View v) {
        // Only the go and cancel texts are registered, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.tv_score_go:
                // Before the tip arrives, or if loading failed, go does nothing and the screen
                // stays open.
                if (mTip == null) {
                    return;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mTip.href)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast(this, R.string.store_comment_no_market);
                }
                finish();
                break;
            case R.id.tv_score_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
