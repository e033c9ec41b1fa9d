/*
 * Shows the text passed in the start intent as both the title and the message, and closes when the
 * back text is tapped.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;

/**
 * 绑定供应商账号成功，显示传入的提示，按钮返回
 */
public class BindAccountSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_bind_success)
    TextView mTvBindSuccess;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    public static void gotoBindAccountSuccessActivity(Context context, String text) {
        Intent intent = new Intent(context, BindAccountSuccessActivity.class);
        // The key must match the one read in initViews, otherwise getStringExtra returns null
        // there.
        intent.putExtra("bind_success_text", text);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account_success;
    }

    @Override
    public void initViews() {
        String text = getIntent().getStringExtra("bind_success_text");
        setTitleText(text);
        mTvBindSuccess.setText(text);
    }

    @Override
    public void initListeners() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the screen that started this one.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
