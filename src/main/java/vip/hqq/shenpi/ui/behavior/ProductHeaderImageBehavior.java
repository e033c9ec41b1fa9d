/*
 * Morphs a header ImageView toward the bounds of a second image, looked up by the id
 * iv_last_header_img in the same CoordinatorLayout, as the AppBarLayout scrolls. Each app bar
 * change turns the bar's offset into a 0..1 progress (full at 500px) and eases it. The child then
 * gets a scale and translation that move its size and centre linearly toward the target's layout
 * bounds. Bounds come from getLeft/getTop/getRight/getBottom, which ignore translation and scale,
 * so values applied on earlier calls do not compound.
 */
package vip.hqq.shenpi.ui.behavior;

import android.content.Context;
import android.graphics.RectF;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.capabilities.log.LogUtil;

public class ProductHeaderImageBehavior extends
        CoordinatorLayout.Behavior<ImageView> {

    private int totalScrollRange;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;
    private int top;
    private int width;
    private int height;
    private int left;


    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();


    public ProductHeaderImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child,
                                          View dependency) {
        // Records the child's layout size and position whenever the app bar is at its resting
        // offset of zero.
        if (dependency.getY() == 0) {
            width = child.getWidth();
            height = child.getHeight();

            top = child.getTop();
            left = child.getLeft();
        }

        // The target is looked up again on every change, and interpolate reads its bounds without
        // a null check, so the view must exist in the parent's hierarchy.
        ImageView lastImg = parent.findViewById(R.id.iv_last_header_img);

        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayoutDependency = (AppBarLayout) dependency;
            totalScrollRange = appBarLayoutDependency.getTotalScrollRange();

            int distanceY = -(int) dependency.getY();

            // Same progress rule as the divider behavior: 500px of scroll gives full progress, and
            // anything beyond that is capped at 1.
            float ratio = Math.min(Math.abs(dependency.getY()) / 500, 1F);

            if (ratio <= 1 && distanceY >= 0) {
                interpolate(child, lastImg, mSmoothInterpolator.getInterpolation(ratio));

                LogUtil.d("ProductHeaderImageBehavior", "" + distanceY);
            }

        }
        return true;
    }

    private void interpolate(ImageView child, ImageView lastImg, float interpolation) {
        getOnScreenRect(mRect1, child);
        getOnScreenRect(mRect2, lastImg);

        // Scale runs from 1 to the width ratio; a 300px child and a 60px target give 1 + 0.5 *
        // (0.2 - 1) = 0.6 at half progress. The default pivot is the view's centre, so scaling
        // alone leaves the centre in place.
        float scaleX = 1F + interpolation * ((mRect2.width() / mRect1.width()) - 1F);

        float scaleY = 1F + interpolation * ((mRect2.height() / mRect1.height()) - 1F);

        // left + right is twice the centre x, so this is progress times the gap between the two
        // centres; a child spanning 0..300 and a target spanning 500..560 give 0.5 * 760 = 380 at
        // full progress.
        float translateX = 0.5F * (interpolation * (mRect2.left + mRect2.right - mRect1.left - mRect1.right));
        float translateY = 0.5F * (interpolation * (mRect2.top + mRect2.bottom - mRect1.top - mRect1.bottom));

        child.setTranslationX(translateX);
        child.setTranslationY(translateY);
        child.setScaleX(scaleX);
        child.setScaleY(scaleY);
    }

    /**
     * Fills rect with the view's layout bounds in its parent's coordinates and returns the same
     * object, so the two RectF fields are reused instead of being allocated on every frame.
     */
    private RectF getOnScreenRect(RectF rect, ImageView view) {
        rect.set(
                view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom()
        );
        return rect;
    }
}
