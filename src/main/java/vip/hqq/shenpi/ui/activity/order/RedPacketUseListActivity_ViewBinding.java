/*
 * Binds the activity's single RecyclerView field from its layout and clears it again on unbind.
 * The one-argument constructor searches the window's decor view, and a second unbind throws
 * instead of passing silently.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class RedPacketUseListActivity_ViewBinding implements Unbinder {
  private RedPacketUseListActivity target;

  @UiThread
  public RedPacketUseListActivity_ViewBinding(RedPacketUseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketUseListActivity_ViewBinding(RedPacketUseListActivity target, View source) {
    this.target = target;

    // A required lookup: if rlv_contain is missing or is not a RecyclerView, it throws an
    // exception naming mRlvContain.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketUseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
  }
}
