/*
 * Adds a 2dp underline in the main colour beneath the selected tab's title, drawn after the
 * children so it sits on top of them. Its position comes from the title views kept by
 * CommonTabLayout and from mCurrentTab, and CommonTabLayout's invalidate after each restyle moves
 * it.
 */
package vip.hqq.shenpi.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import vip.hqq.shenpi.R;

/**
 * 页面顶部的文字 tab 条：同 CommonTabLayout，另在当前 tab 的标题下画一条主色下划线。
 */
public class MineCommonTabLayout extends CommonTabLayout {
    private final Paint mIndicatorPaint = new Paint();

    public MineCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(getResources().getColor(R.color.main_color));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skips drawing when the selection has no matching child, for example before any tab data
        // is set.
        if (mCurrentTab < getChildCount()) {
            TextView title = mTitleViews.get(mCurrentTab);
            // The title's left edge is relative to its icon-and-title block, so the tab's left and
            // the block's left are added to get an x in this layout. For example, a tab at 360, a
            // block at 40 within it and a title at 0 give 400.
            float left = getChildAt(mCurrentTab).getLeft() + ((View) title.getParent()).getLeft() + title.getLeft();
            canvas.drawRect(left, getHeight() - dp(2), left + title.getWidth(), getHeight(), mIndicatorPaint);
        }
    }
}
