/*
 * ButterKnife binding for MineNearbyMerFragment. The constructor looks up the RecyclerView and the
 * MySwipeRefreshLayout by id in the source view and assigns them to the fragment. unbind clears
 * both fields and the target.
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

public class MineNearbyMerFragment_ViewBinding implements Unbinder {
  private MineNearbyMerFragment target;

  @UiThread
  public MineNearbyMerFragment_ViewBinding(MineNearbyMerFragment target, View source) {
    this.target = target;

    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNearbyMerFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
