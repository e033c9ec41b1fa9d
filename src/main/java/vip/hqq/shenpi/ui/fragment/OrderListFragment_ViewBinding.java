/*
 * Binds the order list RecyclerView and the MySwipeRefreshLayout of the target fragment by id,
 * throwing when either is absent or has another class. unbind clears the target reference and both
 * fields, and throws IllegalStateException if it is called again.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.mRlvOrderList = Utils.findRequiredViewAsType(source, R.id.rlv_order_list, "field 'mRlvOrderList'", RecyclerView.class);
    target.mMySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mMySwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets both fields be cleared after this.target is set to
    // null.
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvOrderList = null;
    target.mMySwipeRefreshLayout = null;
  }
}
