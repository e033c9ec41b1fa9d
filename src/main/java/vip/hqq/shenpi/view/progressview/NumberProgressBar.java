/*
 * Draws a horizontal progress bar split around a percentage label: the reached segment ends where
 * the label starts, and the unreached segment begins after it. The label slides from the left edge
 * at 0 to the right edge at max. setProgress clamps the value, redraws and notifies the listener.
 */
package vip.hqq.shenpi.view.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import vip.hqq.shenpi.R;

/**
 * 带数字的进度条：已完成段、百分比文字、未完成段依次排开；进度变化时通知 OnProgressBarListener。
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mOffset;
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mOffset = 3 * density;
        mReachedPaint.setColor(getResources().getColor(R.color.main_color));
        mUnreachedPaint.setColor(getResources().getColor(R.color.color_dddddd));
        mTextPaint.setColor(getResources().getColor(R.color.main_color));
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the taller of the text and the 2dp bar, plus vertical padding; width takes
        // whatever the parent offers.
        int textHeight = (int) Math.ceil(mTextPaint.descent() - mTextPaint.ascent());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(textHeight, (int) mBarHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The long cast keeps progress times 100 from overflowing int; for example, 50 of 200
        // shows 25%.
        String text = (long) mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Example at density 1 with no padding: width 300, label width 30, offset 3 and progress
        // 50 of 100 give textStart 133.5, the label at 136.5 and the unreached part from 169.5 to
        // 300.
        float textStart = left + (width - textWidth - mOffset) * mProgress / mMax;
        if (mProgress > 0) {
            canvas.drawRect(left, centerY - mBarHeight / 2, textStart, centerY + mBarHeight / 2, mReachedPaint);
        }
        // At 0 the label sits flush left with no gap; the y value centers the text on the bar's
        // middle line.
        canvas.drawText(text, textStart + (mProgress > 0 ? mOffset : 0), centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mOffset * 2;
        // At max, the unreached start lies one offset past the right edge, so nothing is drawn.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, left + width, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChange(mProgress, mMax);
        }
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // Non-positive values are ignored, so the division in onDraw never sees zero; lowering max
        // clamps progress but does not notify the listener.
        if (max > 0) {
            mMax = max;
            mProgress = Math.min(mProgress, mMax);
            invalidate();
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
