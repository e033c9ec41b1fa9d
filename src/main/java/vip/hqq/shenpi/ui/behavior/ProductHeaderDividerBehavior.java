package vip.hqq.shenpi.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import vip.hqq.shenpi.capabilities.log.LogUtil;

public class ProductHeaderDividerBehavior extends
        CoordinatorLayout.Behavior<View> {

    private final DisplayMetrics dm;
    private int totalScrollRange;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;


    public ProductHeaderDividerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so the 50dp target in interpolate can be turned into pixels with the screen
        // density.
        dm = context.getResources().getDisplayMetrics();
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayoutDependency = (AppBarLayout) dependency;
            totalScrollRange = appBarLayoutDependency.getTotalScrollRange();

            int distanceY = -(int) dependency.getY();

            // Full progress is reached after 500 pixels of app bar scroll; a Y of -250 gives 0.5,
            // which the accelerate-decelerate curve also maps to 0.5, its midpoint.
            float ratio = Math.min(Math.abs(dependency.getY()) / 500, 1f);

            // distanceY is negative only when the bar sits below its resting offset, and then the
            // child keeps whatever translation it already has.
            if (ratio <= 1 && distanceY >= 0) {
                interpolate(child, mSmoothInterpolator.getInterpolation(ratio));

                LogUtil.d("ProductHeaderImageBehavior", "" + distanceY);
            }

        }
        // Returning true tells CoordinatorLayout that the child's position may have changed.
        return true;
    }

    private void interpolate(View child, float interpolation) {

        float top = child.getTop();
        // Example: a child top of 400px on a density-2 screen gives minTop 100, so full progress
        // translates the child up by 300px and its visual top lands at 100px.
        float minTop = 50 * dm.density;

        float translationHeight = (top - minTop) * interpolation;

        child.setTranslationY(-translationHeight);

    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child,
                                 View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
