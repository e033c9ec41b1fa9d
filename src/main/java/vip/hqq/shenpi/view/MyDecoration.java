/*
 * Reserves one pixel after each RecyclerView item and fills it with a light grey line. The line
 * goes below each item for vertical lists and to the right of it for any other orientation value.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vip.hqq.shenpi.R;

/**
 * 列表分割线：VERTICAL(1) 在每项下方画横线，HORIZONTAL(0) 在每项右侧画竖线，线宽 1px。
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mOrientation;

    public MyDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(context.getResources().getColor(R.color.color_dddddd));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // LinearLayoutManager.VERTICAL is 1; every other value, including HORIZONTAL (0), takes
        // the right-side branch.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out get a line, drawn in the gap reserved by
        // getItemOffsets, and the last item gets one too. Horizontal lines span the parent's width
        // inside its padding, while vertical lines span only the child's height.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), mPaint);
            }
        }
    }
}
