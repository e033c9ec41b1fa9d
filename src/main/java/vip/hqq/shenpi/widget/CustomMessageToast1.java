/*
 * Centered short toast built from toast_message_custom_layout1, with an optional icon and a
 * message. show starts a CountDownTimer of deley milliseconds and shows the toast, and onFinish
 * cancels it and resets canceled to true. Until then, repeated show calls only swap the displayed
 * text.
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

public class CustomMessageToast1 {

    private final TextView mTvMessage;
    private Toast mToast;
    private boolean canceled = true;
    private Handler mHandler = new Handler();
    private TimeCount timeCount;

    public CustomMessageToast1(Context context, int res) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_message_custom_layout1, null);
        // -1 hides the icon view. Any other value is set as the image resource and made visible.
        if (res!= -1){
            ImageView imageView = inflate.findViewById(R.id.iv_warn_icon);
            imageView.setImageResource(res);
            imageView.setVisibility(View.VISIBLE);
        }else {
            ImageView imageView = inflate.findViewById(R.id.iv_warn_icon);
            imageView.setVisibility(View.GONE);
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
        // The 2000 ms tick interval does nothing because onTick is empty. Only the end at deley ms
        // matters. Each call builds a timer, but it is started only when canceled is true.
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
