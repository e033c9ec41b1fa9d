/*
 * Shows a full-screen download layout with the toolbar hidden. The only click handled is on the
 * close area, which finishes the activity.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;

public class DownLoadShenPiActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.close_layout)
    LinearLayout closeLayout;
    @BindView(R.id.btn_doown)
    ImageView mDownLoad;
    @BindView(R.id.code_img)
    ImageView mCodeImg;

    public static void gotoDownLoadShenPiActivity(Context from) {
        Intent intent = new Intent(from, DownLoadShenPiActivity.class);
        from.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load_shen_pi;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);

    }

    @Override
    public void initListeners() {
        closeLayout.setOnClickListener(this);
    }
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // close_layout is the only view given this listener, so this single case covers every
        // click that arrives.
        switch (v.getId()){
            case R.id.close_layout:
                finish();
                break;
        }
    }
}
