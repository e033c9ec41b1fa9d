/*
 * Shows a splash image saved in preferences for about two seconds, then finishes with RESULT_OK
 * and a slide animation. A reposting runnable drives a countdown: each run sends MSG_SETTEXT to
 * mHandler. handleMessage then either schedules the runnable again one second later or, once
 * seconds reaches zero, sends MSG_FINISH.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.AppSharePreferenceMgr;

public class LaunchActivity extends BaseActivity {

    private static final int MSG_FINISH = 1;
    private static final int MSG_SETTEXT = 2;
    /**
     * Ticks left. The value starts at 2 and the first tick comes after 1000 ms: 2→1 schedules
     * another tick, and 1→0 finishes, about two seconds in all.
     */
    private int seconds = 2;
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MSG_SETTEXT);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ac_launch_layout;
    }

    @Override
    public void initViews() {
        setSplitToorBarBelow(false);
        getToolbar().setVisibility(View.GONE);
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH:
                // Removes any queued finish messages so the finish runs only once.
                mHandler.removeMessages(MSG_FINISH);
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case MSG_SETTEXT:
                seconds--;
                if (seconds == 0) {
                    mHandler.sendEmptyMessage(MSG_FINISH);
                } else {
                    mHandler.postDelayed(mRunnable, 1000);
                }
                break;

        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Loads the image stored under "launchImage". If none is stored, the null default is
        // passed to setImageBitmap.
        mIvSplash.setImageBitmap(AppSharePreferenceMgr.getImage(this, "launchImage", null));
    }
}
