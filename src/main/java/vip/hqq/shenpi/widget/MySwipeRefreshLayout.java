/*
 * Lets horizontal drags reach the children by refusing to intercept once a gesture looks
 * horizontal; otherwise the normal pull-to-refresh interception applies.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新。横向滑动（轮播图、横向列表）时不拦截，交给子 View 处理
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX, mStartY;
    /**
     * Reset at each ACTION_DOWN; once true, the rest of that gesture is never intercepted.
     */
    private boolean mHorizontal;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                // A gesture counts as horizontal when the x movement passes touch slop and exceeds
                // the y movement. Example: dx 20, dy 5 with slop 8 is horizontal.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mStartY)) {
                    mHorizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
