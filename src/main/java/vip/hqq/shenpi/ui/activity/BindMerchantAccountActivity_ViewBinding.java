/*
 * Attaches two views of BindMerchantAccountActivity, a ViewFlipper and a RecyclerView, to its
 * fields by id and clears them again on unbind. The one-argument constructor searches the
 * activity's whole window through its decor view, and unbind may run only once because a second
 * call throws.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class BindMerchantAccountActivity_ViewBinding implements Unbinder {
  private BindMerchantAccountActivity target;

  @UiThread
  public BindMerchantAccountActivity_ViewBinding(BindMerchantAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMerchantAccountActivity_ViewBinding(BindMerchantAccountActivity target, View source) {
    this.target = target;

    target.mVfNotice = Utils.findRequiredViewAsType(source, R.id.vf_notice, "field 'mVfNotice'", ViewFlipper.class);
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMerchantAccountActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVfNotice = null;
    target.mRlvContain = null;
  }
}
