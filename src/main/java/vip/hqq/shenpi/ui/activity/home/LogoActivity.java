/*
 * Shows a logo splash for about three seconds, then finishes with RESULT_OK, a slide animation and
 * a hasBitmap extra for the caller. The countdown works through a runnable that sends MSG_SETTEXT.
 * handleMessage lowers seconds and posts the runnable again until the count reaches zero, then
 * sends MSG_FINISH. initData starts the countdown, and a failed permission request posts the
 * runnable again.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.permission.Callback.PermissionListener;
import vip.hqq.shenpi.utils.permission.PermissionSteward;

public class LogoActivity extends BaseActivity implements PermissionListener{


    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    private static final int MSG_FINISH = 1;
    private static final int MSG_SETTEXT = 2;
    private final int LOCATION_SETTING = 0x1004;
    /**
     * Starts at 3 with ticks 1000 ms apart: 3→2, 2→1, then 1→0 finishes, about three seconds after
     * initData.
     */
    private int seconds = 3;
    /**
     * Returned to the caller under the "hasBitmap" key.
     */
    private boolean hasBitmap = false;
    public static final int REQUEST_PERMISSION = 0x1002;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MSG_SETTEXT);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ac_logo_layout;
    }

    @Override
    public void initViews() {
        setSplitToorBarBelow(false);
        getToolbar().setVisibility(View.GONE);
        initAd();
    }

    private void initAd() {

        // LocalUtil.getChannel is called for its effect; its return value is not kept.
        LocalUtil.getChannel(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FINISH:
                // Removes any queued finish messages before finishing, so the result is set once.
                mHandler.removeMessages(MSG_FINISH);
                Intent intent = new Intent();
                intent.putExtra("hasBitmap", hasBitmap);
                setResult(RESULT_OK, intent);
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
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {

    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        // A denial does not block the splash: the tick chain is posted again, so the screen still
        // closes on its own.
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system callback to PermissionSteward and passes this activity as the
        // listener for the outcome.
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
