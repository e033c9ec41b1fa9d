/*
 * Draws a translucent black rectangle over the image, and its height shrinks as upload progress
 * rises from 0 to 100.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 上传图片框：图片上盖一层半透明遮罩，遮罩随上传进度（0-100）自下而上退去，100 时完全露出。
 */
public class CustomBgUploadView extends ImageView {
    private final Paint mPaint = new Paint();
    /**
     * Starts at 100, so no mask shows until setProgress is called.
     */
    private int mProgress = 100;

    public CustomBgUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x88000000);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 100) {
            // The mask covers the top (100 - progress) percent of the height: at 30, the top 70%
            // stays dark.
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mPaint);
        }
    }
}
