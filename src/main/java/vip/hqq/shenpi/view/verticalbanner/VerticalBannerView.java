/*
 * A LinearLayout subclass that only forwards its two constructors, so it can be created in code or
 * inflated from XML with attributes.
 */
package vip.hqq.shenpi.view.verticalbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 竖向轮播控件; 适配器的 getView 以它为父布局取 Context
 */
public class VerticalBannerView extends LinearLayout {

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
