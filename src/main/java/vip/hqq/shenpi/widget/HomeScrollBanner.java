/*
 * A RelativeLayout that turns on child clipping, so content moved past its edges during animation
 * is not drawn.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页上下滚动的快报栏。内含两行文字（tv_banner1/tv_banner2），由 HomeFragment 换字并做上移动画，
 * 这里只负责把移出去的部分裁掉。
 */
public class HomeScrollBanner extends RelativeLayout {

    public HomeScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(true);
    }
}
