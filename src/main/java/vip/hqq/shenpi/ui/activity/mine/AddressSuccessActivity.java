/*
 * Shows a confirmation screen with a countdown that sends the user to the home page. initViews
 * starts a three-second timer whose ticks write the remaining seconds into a label. Either the
 * timer's finish or a tap on the go-on text calls finishGo. finishGo posts a LOGIN_SUCCESS event
 * and opens the home page on tab 0 with a refresh requested. onDestroy cancels the timer, so it
 * depends on initViews having created it.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.CountDownTimer;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;

public class AddressSuccessActivity extends BaseActivity {
    /**
     * Filled by AddressSuccessActivity_ViewBinding from the tv_go_on and tv_time_display ids.
     */
    @BindView(R.id.tv_go_on)
    TextView mTvGoOn;
    @BindView(R.id.tv_time_display)
    TextView mTvTimeDisplay;

    private CountDownTimer mCountDownTimer;

    /**
     * Starts the screen with a plain intent that carries no extras; the screen needs no input
     * data.
     */
    public static void gotoAddressSuccessActivity(Context context) {
        Intent intent = new Intent(context, AddressSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleText(R.string.register_title);
        // Held in a field so onDestroy can cancel it; the timer is built and started in one step,
        // so ticks begin as soon as the views are set up.
        mCountDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips label updates once the activity is finishing, so no text is set on a
                // screen that is closing.
                if (isFinishing()) {
                    return;
                }
                // Integer division drops the remainder, so 2999 ms displays as 2. The span covers
                // characters 0 to 2: for "3s后进入首页" that colors "3s", and with a single-digit count
                // it is always the digit plus "s".
                String text = millisUntilFinished / 1000 + "s后进入首页";
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTimeDisplay.setText(builder);
            }

            @Override
            public void onFinish() {
                finishGo();
            }
        }.start();
    }

    private void finishGo(){
        // The event is posted before navigation, with an empty string as payload.
        EventObj eventObj = new EventObj<>(Event.LOGIN_SUCCESS, "");
        EventBusUtil.sendEvent(eventObj);

        GoHomeBean bean = new GoHomeBean();
        // Tab index 0 with needRefresh set asks the home page to open its first tab and reload.
        bean.tab = 0;
        bean.needRefresh = true;
        LocalUtil.goToHomePage(this, bean);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        mTvGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGo();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_address_success_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from navigating home after the activity is gone;
        // this needs mCountDownTimer, which initViews creates.
        mCountDownTimer.cancel();
    }
}
