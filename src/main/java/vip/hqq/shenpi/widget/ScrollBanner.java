/*
 * Animates one digit rolling. Two full-size TextViews are stacked: the current one moves up by the
 * view's height while the next one rises from below into place. setList supplies the old and new
 * values. startScroll creates the views on first use and runs both 500 ms animations. At the end
 * it puts the new text in the top view and parks the bottom view below again.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 首页节省金额的一位数字滚轮：旧数字向上滚出，新数字从下面滚入
 */
public class ScrollBanner extends FrameLayout {
    private TextView mCurrent, mNext;
    private List<String> mList;
    /**
     * Last value scrolled to; startScroll sets it before animating, so getOldText reports the
     * target even mid-animation.
     */
    private String mOldText = "0";

    public ScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isVisiable() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 建好上下两行数字（只建一次）
     */
    public void setTextView(Context context) {
        if (mCurrent == null) {
            mCurrent = newDigit(context);
            mNext = newDigit(context);
            mCurrent.setText(mOldText);
        }
    }

    private TextView newDigit(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#FF5000"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public String getOldText() {
        return mOldText;
    }

    /**
     * list 为 [旧数字, 新数字]
     */
    public void setList(List<String> list) {
        mList = list;
    }

    public void startScroll() {
        // With fewer than two values there is nothing to roll from, so the views are left
        // untouched.
        if (mList == null || mList.size() < 2) {
            return;
        }
        setTextView(getContext());
        // The last element is the target, so in a list longer than two the middle values are
        // skipped.
        final String text = mList.get(mList.size() - 1);
        mOldText = text;
        // Current height; before the first layout it is 0, and the text changes without moving.
        int h = getHeight();
        mCurrent.setText(mList.get(0));
        mNext.setText(text);
        mCurrent.setTranslationY(0);
        mNext.setTranslationY(h);
        mCurrent.animate().translationY(-h).setDuration(500).start();
        mNext.animate().translationY(0).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Back to the rest state, so the next startScroll begins with the new value on
                // top.
                mCurrent.setText(text);
                mCurrent.setTranslationY(0);
                mNext.setTranslationY(getHeight());
            }
        }).start();
    }
}
