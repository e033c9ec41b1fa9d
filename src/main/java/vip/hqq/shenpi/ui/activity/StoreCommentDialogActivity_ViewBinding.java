/*
 * Binds the five text views of StoreCommentDialogActivity, title, content, order count, go and
 * cancel, to its fields by id, and nulls them all on unbind. The single-argument constructor
 * resolves them from the window's decor view.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class StoreCommentDialogActivity_ViewBinding implements Unbinder {
  private StoreCommentDialogActivity target;

  @UiThread
  public StoreCommentDialogActivity_ViewBinding(StoreCommentDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCommentDialogActivity_ViewBinding(StoreCommentDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or not a
    // TextView, so the layout must contain all five.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_score_content, "field 'mTvContent'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_score_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_score_go, "field 'mTvGo'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_score_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCommentDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw rather than clear the fields twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvOrderNum = null;
    target.mTvGo = null;
    target.mTvCancel = null;
  }
}
