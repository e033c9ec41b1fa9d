/*
 * Binds MineAllGoldActivity's recyclerView field to the view with id gold_bi_ry, searched in the
 * window's decor view unless another root is passed, and unbind clears it. The field name is
 * passed to findRequiredViewAsType for its error message when the view is absent or has the wrong
 * type.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class MineAllGoldActivity_ViewBinding implements Unbinder {
  private MineAllGoldActivity target;

  @UiThread
  public MineAllGoldActivity_ViewBinding(MineAllGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAllGoldActivity_ViewBinding(MineAllGoldActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gold_bi_ry, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAllGoldActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
