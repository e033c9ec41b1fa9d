/*
 * Centered short toast with an optional icon and a message. show starts a CountDownTimer of deley
 * milliseconds and shows the toast. The timer's onFinish cancels the toast and sets canceled back
 * to true, which lets the next show run again. While canceled is false, further show calls only
 * replace the message text.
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

public class CustomMessageToast {

    private final TextView mTvMessage;
    private Toast mToast;
    private boolean canceled = true;
    private Handler mHandler = new Handler();
    private TimeCount timeCount;

    public CustomMessageToast(Context context,int res) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_message_custom_layout, null);
        // A value of -1 means no icon, and the icon view is hidden. Any other value is used as an
        // image resource and shown.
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
        // The timer ticks every 2000 ms, but onTick does nothing; only its end at deley ms
        // matters. A new timer is built on every call, but it starts only when no display is
        // running.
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
