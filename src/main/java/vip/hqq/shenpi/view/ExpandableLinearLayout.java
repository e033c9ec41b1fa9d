/*
 * Shows or hides a LinearLayout by switching between VISIBLE and GONE; an INVISIBLE view also
 * becomes VISIBLE on toggle, and collapse always sets GONE.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开收起的布局：展开即显示，收起即隐藏（GONE），初始状态取布局里的 visibility。
 */
public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
