/*
 * Replaces the background with a GradientDrawable built from four fields read from layout
 * attributes. Each setter updates its field and rebuilds the whole drawable, so a later setter
 * call replaces any android:background as well.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import vip.hqq.shenpi.R;

/**
 * 圆角按钮式文字：背景是填充色 solid、描边 strokeWidth/strokeColor、圆角 corner（像素）的圆角矩形。
 * 布局里用 app:stv_solid / stv_corner / stv_stroke_width / stv_stroke_color，都不写时保留 android:background。
 */
public class SuperTextView extends TextView {
    private int mSolid;
    private float mCorner;
    private float mStrokeWidth;
    private int mStrokeColor;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        // True if any SuperTextView attribute appears in the layout, even one set to zero; only
        // then is the shape applied at construction.
        boolean shaped = a.getIndexCount() > 0;
        // Unset values default to 0, meaning a transparent fill, square corners and zero stroke
        // width. getDimension returns pixels, so dp values from the layout arrive already
        // converted.
        mSolid = a.getColor(R.styleable.SuperTextView_stv_solid, 0);
        mCorner = a.getDimension(R.styleable.SuperTextView_stv_corner, 0);
        mStrokeWidth = a.getDimension(R.styleable.SuperTextView_stv_stroke_width, 0);
        mStrokeColor = a.getColor(R.styleable.SuperTextView_stv_stroke_color, 0);
        a.recycle();
        if (shaped) {
            updateShape();
        }
    }

    public void setSolid(int solid) {
        mSolid = solid;
        updateShape();
    }

    public void setCorner(float corner) {
        mCorner = corner;
        updateShape();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        updateShape();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        updateShape();
    }

    private void updateShape() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(mSolid);
        shape.setCornerRadius(mCorner);
        // The stroke width is rounded up, so 1.5px becomes 2px.
        shape.setStroke((int) Math.ceil(mStrokeWidth), mStrokeColor);
        setBackground(shape);
    }
}
