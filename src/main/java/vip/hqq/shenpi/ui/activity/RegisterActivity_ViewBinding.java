/*
 * Connects RegisterActivity's phone field, next button and agreement text, two of them custom
 * widgets, to its fields by id, and nulls them on unbind so the activity holds no views
 * afterwards.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.ClearEditText;
import vip.hqq.shenpi.view.SuperTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // The class check in findRequiredViewAsType means et_phone must be a ClearEditText and
    // stv_next a SuperTextView in the layout, or binding throws IllegalStateException.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mStvNext = Utils.findRequiredViewAsType(source, R.id.stv_next, "field 'mStvNext'", SuperTextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mStvNext = null;
    target.mTvAgree = null;
  }
}
