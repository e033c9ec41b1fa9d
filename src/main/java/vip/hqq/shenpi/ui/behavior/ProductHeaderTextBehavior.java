/*
 * Slides a header TextView as the AppBarLayout above it scrolls, using another text view looked up
 * by the id tv_last_header_product_name as reference. Progress is the bar's offset over 500,
 * capped at 1 and eased. The child is moved horizontally by progress times the difference of the
 * two left edges plus 150px. It is moved vertically by progress times the difference of the two
 * top edges. Both edges are read from layout positions on every call, so translations do not
 * accumulate.
 */
package vip.hqq.shenpi.ui.behavior;

import android.content.Context;
import android.graphics.RectF;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.capabilities.log.LogUtil;

public class ProductHeaderTextBehavior extends
        CoordinatorLayout.Behavior<TextView> {

    private int totalScrollRange;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;
    private int top;
    private int width;
    private int height;
    private int left;


    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();


    public ProductHeaderTextBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child,
                                          View dependency) {
        // Snapshots the child's layout size and position while the app bar sits at offset zero.
        if (dependency.getY() == 0) {
            width = child.getWidth();
            height = child.getHeight();

            top = child.getTop();
            left = child.getLeft();
        }

        // Fetched on each change and used without a null check, so this view must be present under
        // the parent.
        TextView lastProductName = parent.findViewById(R.id.tv_last_header_product_name);

        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayoutDependency = (AppBarLayout) dependency;
            totalScrollRange = appBarLayoutDependency.getTotalScrollRange();

            int distanceY = -(int) dependency.getY();

            float ratio = Math.min(Math.abs(dependency.getY()) / 500, 1F);

            if (ratio <= 1 && distanceY >= 0) {
                interpolate(child, lastProductName, mSmoothInterpolator.getInterpolation(ratio));

                LogUtil.d("ProductHeaderImageBehavior", "" + distanceY);
            }

        }
        return true;
    }

    private void interpolate(TextView child, TextView lastText, float interpolation) {
        getOnScreenRect(mRect1, child);
        getOnScreenRect(mRect2, lastText);


        // Example: a child left of 300 and a reference left of 100 give 300 - 100 + 150 = 350, so
        // at full progress the text shifts 350px to the right, and 175px at half progress.
        float translateX = interpolation * (child.getLeft() - lastText.getLeft() + 150);

        float translateY = interpolation * (child.getTop() - lastText.getTop());


        child.setTranslationX(translateX);
        // Negated so that a child lower than the reference moves up; tops of 400 and 100 give -300
        // at full progress, which lines the two tops up.
        child.setTranslationY(-translateY);
    }

    /**
     * Writes the view's layout bounds, in parent coordinates, into the reused rect and returns it.
     */
    private RectF getOnScreenRect(RectF rect, TextView view) {
        rect.set(
                view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom()
        );
        return rect;
    }
}
