/*
 * Looks up the three LinearLayout views of ShareTableActivity2 by id under a source view and
 * stores them in the activity's fields. unbind clears those fields and drops the held target.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class ShareTableActivity2_ViewBinding implements Unbinder {
  private ShareTableActivity2 target;

  @UiThread
  public ShareTableActivity2_ViewBinding(ShareTableActivity2 target) {
    // When only the activity is given, its decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTableActivity2_ViewBinding(ShareTableActivity2 target, View source) {
    this.target = target;

    target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
    target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
    target.mLlLayoutShare = Utils.findRequiredViewAsType(source, R.id.ll_layout_share, "field 'mLlLayoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTableActivity2 target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLeftWeixin = null;
    target.mLlRightWeixinCircle = null;
    target.mLlLayoutShare = null;
  }
}
