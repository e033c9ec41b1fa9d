/*
 * The listener contract ObservableRecyclerView calls: one call per scroll, one at the start of a
 * gesture and one at its end with the scroll direction.
 */
package vip.hqq.shenpi.widget.observablesview;

public interface ObservableScrollViewCallbacks {
    /** 滚动位置变化；firstScroll 为按下后的第一次滚动，dragging 为手指仍按着 */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
