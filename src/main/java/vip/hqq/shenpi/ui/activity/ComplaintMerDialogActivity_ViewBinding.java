/*
 * Fills the seven view fields of ComplaintMerDialogActivity from a root view by id and expected
 * type, and clears them again on unbind. findRequiredViewAsType throws when a required view is
 * absent, so the layout must contain every listed id. unbind nulls each field and may run only
 * once; a later call throws IllegalStateException.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class ComplaintMerDialogActivity_ViewBinding implements Unbinder {
  private ComplaintMerDialogActivity target;

  @UiThread
  public ComplaintMerDialogActivity_ViewBinding(ComplaintMerDialogActivity target) {
    // Searches the activity's whole window through its decor view, so the layout must already be
    // set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintMerDialogActivity_ViewBinding(ComplaintMerDialogActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.complaint_mer_rootview, "field 'backLayout'", RelativeLayout.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'mMerchantName'", TextView.class);
    target.mInputNum = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'mInputNum'", TextView.class);
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTV'", TextView.class);
    target.mComplaint = Utils.findRequiredViewAsType(source, R.id.complaint_tv, "field 'mComplaint'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mEditText'", EditText.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintMerDialogActivity target = this.target;
    // Because target is set to null first, a second unbind reaches this check and throws instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.mMerchantName = null;
    target.mInputNum = null;
    target.mCancelTV = null;
    target.mComplaint = null;
    target.mEditText = null;
    target.inputLayout = null;
  }
}
