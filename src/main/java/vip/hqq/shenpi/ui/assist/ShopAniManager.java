/*
 * Plays an add-to-cart animation. The given view is placed at the start point inside a full-screen
 * layer on the window's decor view and moved to the end point in 800 ms along a curve. It is then
 * hidden and the layer removed. The listener is told when the animation starts and ends. Each
 * setAnim call adds its own layer, so overlapping animations stay separate.
 */
package vip.hqq.shenpi.ui.assist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 加入购物车的飞入动画：图标从起点（窗口坐标）抛向购物车图标，结束后移除
 */
public class ShopAniManager {
    /**
     * Shared by every call on this instance; set it before setAnim to receive both callbacks.
     */
    private AnimListener mAnimListener;

    public void setOnAnimListener(AnimListener listener) {
        mAnimListener = listener;
    }

    /**
     * start and end are {x, y} pairs in window coordinates. view must have no parent yet, since
     * adding a view that already has one throws.
     */
    public void setAnim(Activity activity, final View view, int[] start, int[] end) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        // The layer fills the decor view, so margins measured from its top-left corner line up
        // with window coordinates.
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = start[0];
        lp.topMargin = start[1];
        layer.addView(view, lp);

        // 横向匀速、纵向加速，合起来是一条抛物线
        TranslateAnimation x = new TranslateAnimation(0, end[0] - start[0], 0, 0);
        x.setInterpolator(new LinearInterpolator());
        TranslateAnimation y = new TranslateAnimation(0, 0, 0, end[1] - start[1]);
        y.setInterpolator(new AccelerateInterpolator());
        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(x);
        set.addAnimation(y);
        // The duration set on the set applies to both child animations.
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mAnimListener != null) {
                    mAnimListener.setAnimBegin(ShopAniManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden first because the view jumps back to its laid-out start spot when the
                // translation ends, and it would show there until the layer is removed.
                view.setVisibility(View.GONE);
                // 不能在动画回调里直接移除 View
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(layer);
                    }
                });
                if (mAnimListener != null) {
                    // The end callback runs before the posted removal, so the layer is still
                    // attached while the listener runs.
                    mAnimListener.setAnimEnd(ShopAniManager.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }

    public interface AnimListener {
        void setAnimBegin(ShopAniManager manager);

        void setAnimEnd(ShopAniManager manager);
    }
}
