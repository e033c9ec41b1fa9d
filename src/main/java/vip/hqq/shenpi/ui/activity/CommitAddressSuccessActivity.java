/*
 * Shows the activity_commit_address_success layout with no bound views, listeners or data;
 * gotoCommitAddressSuccessActivity starts it.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;

public class CommitAddressSuccessActivity extends BaseActivity {


    /**
     * No extras are attached, since the activity reads none.
     */
    public static void gotoCommitAddressSuccessActivity(Context from) {
        Intent intent = new Intent(from, CommitAddressSuccessActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_address_success;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }


}
