/*
 * Binds FeedbackActivity's category grid, message field and submit text to its fields, and on
 * unbind detaches from the activity and sets them back to null. Lookups start from the window's
 * decor view when only the activity is given.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mGvFeedbackType = Utils.findRequiredViewAsType(source, R.id.gv_feedback_type, "field 'mGvFeedbackType'", GridView.class);
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mTvFeedbackSubmit = Utils.findRequiredViewAsType(source, R.id.tv_feedback_submit, "field 'mTvFeedbackSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a second unbind finds null
    // and throws instead of clearing twice.
    this.target = null;

    target.mGvFeedbackType = null;
    target.mEtFeedbackContent = null;
    target.mTvFeedbackSubmit = null;
  }
}
