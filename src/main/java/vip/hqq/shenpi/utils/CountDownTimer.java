/*
 * A countdown run by self-rescheduling messages on a main-looper Handler. start fixes an absolute
 * stop time and posts an immediate tick, and ticks repeat until that time passes, after which
 * onFinish runs. start and cancel drop pending messages under the timer's lock, so a restart never
 * leaves two tick chains running.
 */
package vip.hqq.shenpi.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时，用法同 android.os.CountDownTimer，另外可以用 setMillisInFuture 改时长后重新 start
 */
public abstract class CountDownTimer {

    private static final int MSG = 1;

    private long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long start = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // 扣掉 onTick 自身用掉的时间，最后一段不足一个间隔时按剩余时间走
                    long delay = Math.min(millisLeft, mCountdownInterval) - (SystemClock.elapsedRealtime() - start);
                    // With an interval of 1000 and 2500 ms left, an onTick that takes 30 ms gives
                    // a 970 ms delay; with 400 ms left, the next message arrives at the stop time.
                    sendMessageDelayed(obtainMessage(MSG), Math.max(delay, 0));
                }
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Takes effect only at the next start, since the stop time is computed there.
     */
    public void setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized final CountDownTimer start() {
        mCancelled = false;
        mHandler.removeMessages(MSG);
        // A non-positive duration calls onFinish at once on the caller's thread, with no onTick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
