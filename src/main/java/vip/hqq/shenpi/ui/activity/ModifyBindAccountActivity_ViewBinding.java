/*
 * Connects ModifyBindAccountActivity's @BindView fields to views in its window. Each field is
 * filled in the constructor and set back to null in unbind.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.ShapeImageView;

public class ModifyBindAccountActivity_ViewBinding implements Unbinder {
  private ModifyBindAccountActivity target;

  @UiThread
  public ModifyBindAccountActivity_ViewBinding(ModifyBindAccountActivity target) {
    // With no root view given, the lookup runs from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBindAccountActivity_ViewBinding(ModifyBindAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, and the message names the
    // field.
    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.imge = Utils.findRequiredViewAsType(source, R.id.mer_img, "field 'imge'", ShapeImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'name'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'nameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.account_password, "field 'passwordET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBindAccountActivity target = this.target;
    // Throws if unbind has already run once for this activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindTV = null;
    target.imge = null;
    target.name = null;
    target.nameET = null;
    target.passwordET = null;
  }
}
