/*
 * Binds the four share-sheet views of ShareTableActivity, two option rows, the cancel text and one
 * more row, to its fields, and clears them on unbind. Constructing with only the activity searches
 * its whole window through the decor view.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class ShareTableActivity_ViewBinding implements Unbinder {
  private ShareTableActivity target;

  @UiThread
  public ShareTableActivity_ViewBinding(ShareTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTableActivity_ViewBinding(ShareTableActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is not the
    // LinearLayout or TextView declared here.
    target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
    target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTableActivity target = this.target;
    // Unbinding twice throws, because the target is set to null before the four fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLeftWeixin = null;
    target.mLlRightWeixinCircle = null;
    target.mTvCancle = null;
    target.mLlOther = null;
  }
}
