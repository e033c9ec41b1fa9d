/*
 * Binds UnOpenActivity's logout button to the stv_go_login_out view and clears it on unbind. When
 * only the activity is given, the lookup searches its decor view. A missing id or a view that is
 * not a SuperTextView makes the lookup throw.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;

public class UnOpenActivity_ViewBinding implements Unbinder {
  private UnOpenActivity target;

  @UiThread
  public UnOpenActivity_ViewBinding(UnOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnOpenActivity_ViewBinding(UnOpenActivity target, View source) {
    this.target = target;

    target.mStvGoLoginOut = Utils.findRequiredViewAsType(source, R.id.stv_go_login_out, "field 'mStvGoLoginOut'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws; afterwards mStvGoLoginOut is null.
    UnOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvGoLoginOut = null;
  }
}
