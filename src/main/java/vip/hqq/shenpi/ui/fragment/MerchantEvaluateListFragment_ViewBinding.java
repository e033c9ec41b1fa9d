/*
 * Binds the evaluation fragment's RecyclerView and MySwipeRefreshLayout by id into its fields and
 * clears them again on unbind.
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

public class MerchantEvaluateListFragment_ViewBinding implements Unbinder {
  private MerchantEvaluateListFragment target;

  @UiThread
  public MerchantEvaluateListFragment_ViewBinding(MerchantEvaluateListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view there has another class, so both views
    // must exist in the inflated layout.
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantEvaluateListFragment target = this.target;
    // Bindings are one-shot: the target is dropped first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContain = null;
    target.mMsrfl = null;
  }
}
