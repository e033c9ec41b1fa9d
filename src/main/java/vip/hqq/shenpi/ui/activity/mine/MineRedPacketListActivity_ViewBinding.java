/*
 * Assigns MineRedPacketListActivity's single list field from the view with id rlv_contain,
 * throwing if that view is missing or is not a RecyclerView, and nulls it again in unbind. The
 * one-argument constructor searches the window's decor view. A second unbind throws, because
 * target is already null.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class MineRedPacketListActivity_ViewBinding implements Unbinder {
  private MineRedPacketListActivity target;

  @UiThread
  public MineRedPacketListActivity_ViewBinding(MineRedPacketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRedPacketListActivity_ViewBinding(MineRedPacketListActivity target, View source) {
    this.target = target;

    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRedPacketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
  }
}
