/*
 * A search field that cannot take focus, so no keyboard opens and the inherited clear icon, which
 * needs focus, never appears.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 首页顶部搜索框，左侧放搜索图标；只作入口，不弹键盘，点击由页面跳转到搜索页。
 */
public class HomeClearSearchEditText extends ClearSearchEditText {

    public HomeClearSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public void setDrawableLeft(int resId) {
        Drawable left = getResources().getDrawable(resId);
        // Bounds come from the icon's intrinsic size because setCompoundDrawables draws with the
        // bounds already set; the other three slots are kept.
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(left, d[1], d[2], d[3]);
    }
}
