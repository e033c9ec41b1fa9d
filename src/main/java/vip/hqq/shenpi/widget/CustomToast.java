/*
 * Centered short toast with an icon and a message. show starts a CountDownTimer of deley
 * milliseconds and displays the toast, and onFinish cancels it and sets canceled to true again.
 * While a display is running, show only replaces the message text.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import vip.hqq.shenpi.R;

public class CustomToast {

    private final TextView mTvMessage;
    private Toast mToast;
    private boolean canceled = true;
    private Handler mHandler = new Handler();
    private TimeCount timeCount;

    public CustomToast(Context context, int res) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_custom_layout, null);
        // Any value other than -1 replaces the icon's image. -1 leaves the icon as the layout
        // defines it, visibility included.
        if (res!= -1){
            ImageView imageView = inflate.findViewById(R.id.iv_warn_icon);
            imageView.setImageResource(res);
        }
        mTvMessage = inflate.findViewById(R.id.tv_message);

        if (mToast == null) {
            mToast = new Toast(context);
        }

        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(inflate);
    }

    public void show(String text,int deley) {
        // The timer's 2000 ms ticks do nothing. Only its end at deley ms cancels the toast. A
        // timer is created on every call but started only when canceled is true.
        timeCount = new TimeCount(deley, 2000);
        mTvMessage.setText(text);
        if(canceled) {
            timeCount.start();
            canceled = false;
            showUntilCancel();
        }
    }

    private void showUntilCancel() {
        if(!canceled){
            mToast.show();
        }
    }


    private void hide() {
        if(mToast != null) {
            mToast.cancel();
        }
        canceled = true;
    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long times, long sj) {
            super(times, sj);
        }
        @Override
        public void onTick(long l) {
        }
        @Override
        public void onFinish() {
            hide();
        }
    }
}
