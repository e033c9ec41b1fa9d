/*
 * Keeps a clear icon in the right compound drawable slot only while the field has focus and text,
 * and rechecks this on every text change and focus change. A tap released on that icon empties the
 * field.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import vip.hqq.shenpi.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点它清空内容。
 * 右侧图标取布局里的 drawableRight，没有时用 ic_delete_icon。
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable from the layout; it is read once here and then shown or
        // hidden by updateClearIcon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.ic_delete_icon);
        }
        // Forces an 18dp square (54px at density 3), because setCompoundDrawables draws using the
        // drawable's own bounds.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP and only while the icon is shown, since updateClearIcon puts null
        // in that slot otherwise. The x range covers the icon and its drawable padding, stopping
        // at the plain right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    protected void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = mClearDrawable != null && hasFocus() && length() > 0;
        // Left, top and bottom drawables are kept as they are; only the right slot is swapped.
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }
}
