/*
 * Connects SignInActivity's eight bound view fields to the views with matching ids and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, so every id must be
 * in its content layout. Each lookup throws with the quoted field name when the id is missing or
 * its view is not of the requested type, such as rc_sign not being a RecyclerView.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    // The target is kept only so unbind can null the same fields later.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'mTitle'", TextView.class);
    target.mCloseImg = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mCloseImg'", ImageView.class);
    target.mInform = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mInform'", TextView.class);
    target.mTradeRule = Utils.findRequiredViewAsType(source, R.id.tv_gold_inform, "field 'mTradeRule'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_sign, "field 'recyclerView'", RecyclerView.class);
    target.mIsgetTV = Utils.findRequiredViewAsType(source, R.id.tv_get_inform, "field 'mIsgetTV'", TextView.class);
    target.mSaveTV = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mSaveTV'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. Nulling the eight fields releases the
    // activity's references to its views, so any later use of them by the activity meets null.
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCloseImg = null;
    target.mInform = null;
    target.mTradeRule = null;
    target.recyclerView = null;
    target.mIsgetTV = null;
    target.mSaveTV = null;
    target.backLayout = null;
  }
}
