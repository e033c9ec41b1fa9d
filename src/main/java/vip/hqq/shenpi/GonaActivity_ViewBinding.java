/*
 * Binds five views of a GonaActivity by id into the activity's fields, and clears those fields
 * again on unbind. The one-argument constructor searches under the activity window's decor view.
 * The two-argument constructor searches under any root view, so it must run after that view tree
 * exists. unbind may run only once: it nulls the stored target, and a second call throws.
 */
package vip.hqq.shenpi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.NoScrollViewPager;
import vip.hqq.shenpi.widget.tablayout.CommonTabLayout;

public class GonaActivity_ViewBinding implements Unbinder {
  private GonaActivity target;

  @UiThread
  public GonaActivity_ViewBinding(GonaActivity target) {
    // Uses the decor view as the search root, so an id anywhere in the activity's window content
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GonaActivity_ViewBinding(GonaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // field name is used only in that error message.
    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", NoScrollViewPager.class);
    target.mIvSao = Utils.findRequiredViewAsType(source, R.id.iv_sao, "field 'mIvSao'", ImageView.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", CommonTabLayout.class);
    target.mTvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'mTvClick'", TextView.class);
    target.mRlHomeTip = Utils.findRequiredViewAsType(source, R.id.rl_home_tip, "field 'mRlHomeTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GonaActivity target = this.target;
    // A second unbind fails loudly here instead of quietly writing nulls into a target it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpHome = null;
    target.mIvSao = null;
    target.mBottomTabLayout = null;
    target.mTvClick = null;
    target.mRlHomeTip = null;
  }
}
