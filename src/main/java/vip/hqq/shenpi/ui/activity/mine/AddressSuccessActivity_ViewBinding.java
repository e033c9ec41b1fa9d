/*
 * Connects AddressSuccessActivity's two views, the go-on text and the countdown label, to its
 * fields, and nulls them on unbind. Both constructors bind at once; the one-argument form searches
 * the window's decor view, so the layout must already be set.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class AddressSuccessActivity_ViewBinding implements Unbinder {
  private AddressSuccessActivity target;

  @UiThread
  public AddressSuccessActivity_ViewBinding(AddressSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSuccessActivity_ViewBinding(AddressSuccessActivity target, View source) {
    this.target = target;

    // A missing id or a non-TextView throws with the quoted field name in the message.
    target.mTvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'mTvGoOn'", TextView.class);
    target.mTvTimeDisplay = Utils.findRequiredViewAsType(source, R.id.tv_time_display, "field 'mTvTimeDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoOn = null;
    target.mTvTimeDisplay = null;
  }
}
