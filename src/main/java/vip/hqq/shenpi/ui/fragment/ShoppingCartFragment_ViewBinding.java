/*
 * ButterKnife Unbinder for ShoppingCartFragment. The constructor looks up ten views in the
 * inflated root view and stores them in the fragment's fields. unbind later sets the same ten
 * fields back to null, and it may succeed only once per binder.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ShoppingCartFragment target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType. It throws if the id is absent from
   * source or the view is not of the requested class, so the layout must contain all ten ids.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mCtlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'mCtlTop'", MineCommonTabLayout.class);
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mLlInvalid = Utils.findRequiredViewAsType(source, R.id.ll_invalid, "field 'mLlInvalid'", LinearLayout.class);
    target.mRlvInvalid = Utils.findRequiredViewAsType(source, R.id.rlv_invalid, "field 'mRlvInvalid'", RecyclerView.class);
    target.mTvClearInvalid = Utils.findRequiredViewAsType(source, R.id.tv_clear_invalid, "field 'mTvClearInvalid'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mStvRefresh = Utils.findRequiredViewAsType(source, R.id.stv_refresh, "field 'mStvRefresh'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind fails at this check
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mCtlTop = null;
    target.mRlvContain = null;
    target.mLlInvalid = null;
    target.mRlvInvalid = null;
    target.mTvClearInvalid = null;
    target.mLlEmpty = null;
    target.mStvRefresh = null;
    target.mTvTotalPrice = null;
    target.mTvGoPay = null;
  }
}
