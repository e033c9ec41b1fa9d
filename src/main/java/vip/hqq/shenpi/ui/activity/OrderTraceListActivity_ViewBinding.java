/*
 * Connects OrderTraceListActivity's recyclerView field to its view, and clears it again on unbind.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class OrderTraceListActivity_ViewBinding implements Unbinder {
  private OrderTraceListActivity target;

  @UiThread
  public OrderTraceListActivity_ViewBinding(OrderTraceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTraceListActivity_ViewBinding(OrderTraceListActivity target, View source) {
    this.target = target;

    // Throws if my_recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTraceListActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
