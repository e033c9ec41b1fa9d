/*
 * Looks up four TextViews and one ImageView of GuideActivity by id and stores them in its fields;
 * unbind clears those five fields and the activity reference.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    // Each lookup throws when its id is missing or the view is not the stated type, naming the
    // field in the message.
    this.target = target;

    target.mGuidePrice = Utils.findRequiredViewAsType(source, R.id.guide_price, "field 'mGuidePrice'", TextView.class);
    target.mGuideRedBullNum = Utils.findRequiredViewAsType(source, R.id.guide_red_bull_num, "field 'mGuideRedBullNum'", TextView.class);
    target.mStoreTv = Utils.findRequiredViewAsType(source, R.id.store_tv, "field 'mStoreTv'", TextView.class);
    target.mOtherTv = Utils.findRequiredViewAsType(source, R.id.other_tv, "field 'mOtherTv'", TextView.class);
    target.mGuideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'mGuideImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidePrice = null;
    target.mGuideRedBullNum = null;
    target.mStoreTv = null;
    target.mOtherTv = null;
    target.mGuideImg = null;
  }
}
