/*
 * Fills RecommendRewardActivity's seven view fields by looking up their ids under a root view, and
 * clears them again in unbind. findRequiredViewAsType finds each id and casts the view to the
 * field's type, with the quoted field name used to describe a failure. unbind works once: it nulls
 * target, so a second call throws.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;

public class RecommendRewardActivity_ViewBinding implements Unbinder {
  private RecommendRewardActivity target;

  @UiThread
  public RecommendRewardActivity_ViewBinding(RecommendRewardActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendRewardActivity_ViewBinding(RecommendRewardActivity target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    target.totalRedpackage = Utils.findRequiredViewAsType(source, R.id.total_red_package, "field 'totalRedpackage'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", SuperTextView.class);
    target.recommendTV = Utils.findRequiredViewAsType(source, R.id.recommend_friends, "field 'recommendTV'", TextView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_view, "field 'backgroundLayout'", LinearLayout.class);
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundView'", ImageView.class);
    target.backViewLayout = Utils.findRequiredViewAsType(source, R.id.back_view_layout, "field 'backViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRewardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.totalRedpackage = null;
    target.share = null;
    target.recommendTV = null;
    target.backgroundLayout = null;
    target.backgroundView = null;
    target.backViewLayout = null;
  }
}
