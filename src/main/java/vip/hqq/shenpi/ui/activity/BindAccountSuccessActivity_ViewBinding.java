/*
 * Looks up the two TextViews of BindAccountSuccessActivity by id, stores them in its fields, and
 * clears them again on unbind.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class BindAccountSuccessActivity_ViewBinding implements Unbinder {
  private BindAccountSuccessActivity target;

  @UiThread
  public BindAccountSuccessActivity_ViewBinding(BindAccountSuccessActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountSuccessActivity_ViewBinding(BindAccountSuccessActivity target, View source) {
    this.target = target;

    target.mTvBindSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_success, "field 'mTvBindSuccess'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountSuccessActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails with this exception
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBindSuccess = null;
    target.mTvBack = null;
  }
}
