/*
 * Assigns MineMerchantActivity's list and refresh-layout fields from the views with ids
 * rlv_contain and msrfl, and clears them in unbind. The one-argument constructor searches the
 * window's decor view. A missing or wrongly typed view makes findRequiredViewAsType fail. A second
 * unbind throws, because target is already null.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

public class MineMerchantActivity_ViewBinding implements Unbinder {
  private MineMerchantActivity target;

  @UiThread
  public MineMerchantActivity_ViewBinding(MineMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMerchantActivity_ViewBinding(MineMerchantActivity target, View source) {
    this.target = target;

    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
