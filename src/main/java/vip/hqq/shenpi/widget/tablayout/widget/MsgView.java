/*
 * A TextView used as an unread badge: centred white text on a GradientDrawable whose corner radius
 * follows half the view's height, so the badge is a circle when square and a pill shape when
 * wider. UnreadMsgUtils sets its text, padding and size.
 */
package vip.hqq.shenpi.widget.tablayout.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import vip.hqq.shenpi.R;

/**
 * 未读数角标：白字，圆角（半高）色块背景，setBackgroundColor 只换色块颜色。
 */
public class MsgView extends TextView {
    private final GradientDrawable mBg = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        mBg.setColor(getResources().getColor(R.color.color_dd0b0b));
        setBackground(mBg);
    }

    /**
     * Changing only the drawable's colour keeps the rounded shape; the inherited method would
     * replace the background with a flat colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBg.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on each size change, so a 44 px tall badge gets a 22 px radius whatever its
        // width.
        mBg.setCornerRadius(h / 2f);
    }
}
