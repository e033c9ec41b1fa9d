/*
 * Fills CodeIdentifyActivity's phone label, code input and countdown button from its layout by id
 * and clears them again on unbind. Each lookup throws if its id is missing or has another widget
 * type. The one-argument constructor searches the whole window's decor view.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.VerificationCodeInput;

public class CodeIdentifyActivity_ViewBinding implements Unbinder {
  private CodeIdentifyActivity target;

  @UiThread
  public CodeIdentifyActivity_ViewBinding(CodeIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeIdentifyActivity_ViewBinding(CodeIdentifyActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mCiCode = Utils.findRequiredViewAsType(source, R.id.vfc_code, "field 'mCiCode'", VerificationCodeInput.class);
    target.mStvCodeTimeButton = Utils.findRequiredViewAsType(source, R.id.stv_code_time_button, "field 'mStvCodeTimeButton'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeIdentifyActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mCiCode = null;
    target.mStvCodeTimeButton = null;
  }
}
