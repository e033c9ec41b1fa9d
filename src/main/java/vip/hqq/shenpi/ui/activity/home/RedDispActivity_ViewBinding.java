/*
 * Connects RedDispActivity's three view fields to the views with matching ids and releases them
 * again. The one-argument constructor searches the window's decor view. Each lookup throws an
 * exception naming the field when the id is absent or the view is of another type.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class RedDispActivity_ViewBinding implements Unbinder {
  private RedDispActivity target;

  @UiThread
  public RedDispActivity_ViewBinding(RedDispActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedDispActivity_ViewBinding(RedDispActivity target, View source) {
    this.target = target;

    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call throws because target is already null, and clearing
    // the fields stops the activity from holding its views.
    RedDispActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContain = null;
    target.mIvClose = null;
    target.mScrollView = null;
  }
}
