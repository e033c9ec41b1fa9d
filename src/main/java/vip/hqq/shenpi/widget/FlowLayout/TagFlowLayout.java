/*
 * Fills the flow layout with one view per adapter item and keeps selected positions in a set that
 * survives data changes. onChanged rebuilds every child, drops selections at or past the new
 * count, and re-applies the selected state. A tap is located by storing the ACTION_UP point in
 * onTouchEvent. performClick then finds the child under that point, toggles its selection and
 * hands the result to the listener.
 */
package vip.hqq.shenpi.widget.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 标签流式布局：标签来自 TagAdapter，点击时记下选中项（最多 setMaxSelectCount 个，-1 不限）并回调。
 * setClickable(false) 时不响应点击。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * Any value of 0 or below means no limit. With 1, a new pick replaces the old one; above 1,
     * picks beyond the limit are ignored.
     */
    private int mSelectedMax = -1;
    private Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private float mUpX, mUpY;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        // Clicks only reach performClick when the view is clickable.
        setClickable(true);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        // Old selections refer to the previous adapter's positions, so they are cleared before the
        // rebuild.
        mSelectedView.clear();
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    @Override
    public void onChanged() {
        removeAllViews();
        // Example: selected {1, 4} with a new count of 3 leaves {1}.
        for (Iterator<Integer> it = mSelectedView.iterator(); it.hasNext(); ) {
            if (it.next() >= mTagAdapter.getCount()) {
                it.remove();
            }
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setSelected(mSelectedView.contains(i));
            addView(tagView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release point is kept; performClick runs after ACTION_UP and reads it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mUpX = event.getX();
            mUpY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child bounds are in this layout's coordinates, the same space as the event's getX
            // and getY.
            if (child.getVisibility() != GONE && mUpX >= child.getLeft() && mUpX < child.getRight()
                    && mUpY >= child.getTop() && mUpY < child.getBottom()) {
                doSelect(child, i);
                if (mOnTagClickListener != null) {
                    // The listener's return value becomes performClick's result; with no listener,
                    // or when no child is hit, the result is true.
                    return mOnTagClickListener.onTagClick(child, i, this);
                }
                break;
            }
        }
        return true;
    }

    private void doSelect(View child, int position) {
        if (mSelectedView.remove(position)) {
            child.setSelected(false);
            return;
        }
        // Single select: the previous pick is deselected and replaced. getChildAt uses the stored
        // position, which matches the child index because onChanged adds one child per item in
        // order.
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            getChildAt(mSelectedView.iterator().next()).setSelected(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            // Limit reached: the tap changes nothing.
            return;
        }
        mSelectedView.add(position);
        child.setSelected(true);
    }
}
