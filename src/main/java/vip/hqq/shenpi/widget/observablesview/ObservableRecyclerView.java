/*
 * A RecyclerView that reports its vertical scroll offset and touch gestures to one
 * ObservableScrollViewCallbacks. A down event marks the start of a gesture and remembers the
 * offset. Every scroll then reports the new offset together with whether it is the first scroll
 * since the down and whether the finger is still on the list. An up or cancel compares the offset
 * with the one saved at the down to report a ScrollState.
 */
package vip.hqq.shenpi.widget.observablesview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 能把纵向滚动距离和手势报告给 ObservableScrollViewCallbacks 的 RecyclerView。
 */
public class ObservableRecyclerView extends RecyclerView {
    private ObservableScrollViewCallbacks mCallbacks;
    private int mScrollY;
    private int mDownScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The offset comes from the layout manager's own estimate rather than from summing dy, so
        // it stays right after jumps or data changes.
        mScrollY = computeVerticalScrollOffset();
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
        }
        // Cleared after the callback, so only the first scroll after a down is reported with
        // firstScroll true.
        mFirstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is caught here because a ViewGroup sees every event in onInterceptTouchEvent
        // before its children do, even when a child item later takes the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = mDragging = true;
            mDownScrollY = mScrollY;
            if (mCallbacks != null) {
                mCallbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mFirstScroll = mDragging = false;
            if (mCallbacks != null) {
                // For example, a down at offset 100 and an up at 250 give UP, an up at 40 gives
                // DOWN, and an up still at 100 gives STOP.
                mCallbacks.onUpOrCancelMotionEvent(mScrollY > mDownScrollY ? ScrollState.UP
                        : mScrollY < mDownScrollY ? ScrollState.DOWN : ScrollState.STOP);
            }
        }
        return super.onTouchEvent(ev);
    }
}
