/*
 * Finds the rlv_contain RecyclerView and stores it in InvalidRedPacketListActivity's mRlvContain;
 * unbind nulls it and releases the activity.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class InvalidRedPacketListActivity_ViewBinding implements Unbinder {
  private InvalidRedPacketListActivity target;

  @UiThread
  public InvalidRedPacketListActivity_ViewBinding(InvalidRedPacketListActivity target) {
    // Searches the window's decor view, so the layout must already be set; a missing rlv_contain,
    // or one that is not a RecyclerView, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidRedPacketListActivity_ViewBinding(InvalidRedPacketListActivity target, View source) {
    this.target = target;

    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidRedPacketListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list must not be used through mRlvContain after this.
    target.mRlvContain = null;
  }
}
