/*
 * Binds the tab layout, the order RecyclerView and the swipe-refresh container of
 * MineOrderListActivity2 to its fields by view id, and clears them again in unbind. One instance
 * serves one bind-and-unbind cycle.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;

public class MineOrderListActivity2_ViewBinding implements Unbinder {
  private MineOrderListActivity2 target;

  @UiThread
  public MineOrderListActivity2_ViewBinding(MineOrderListActivity2 target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderListActivity2_ViewBinding(MineOrderListActivity2 target, View source) {
    this.target = target;

    target.mCtlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'mCtlTop'", MineCommonTabLayout.class);
    target.mRlvOrderListContain = Utils.findRequiredViewAsType(source, R.id.rlv_order_list_contain, "field 'mRlvOrderListContain'", RecyclerView.class);
    target.mMySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mMySwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderListActivity2 target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtlTop = null;
    target.mRlvOrderListContain = null;
    target.mMySwipeRefreshLayout = null;
  }
}
