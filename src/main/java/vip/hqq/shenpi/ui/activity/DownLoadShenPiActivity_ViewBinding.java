/*
 * Fills the three view fields of DownLoadShenPiActivity from a root view by id and expected type,
 * and clears them on unbind. A lookup throws if a required id is missing from the layout. unbind
 * throws IllegalStateException when the bindings were already cleared.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class DownLoadShenPiActivity_ViewBinding implements Unbinder {
  private DownLoadShenPiActivity target;

  @UiThread
  public DownLoadShenPiActivity_ViewBinding(DownLoadShenPiActivity target) {
    // The decor view holds the whole window, so binding has to happen after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadShenPiActivity_ViewBinding(DownLoadShenPiActivity target, View source) {
    this.target = target;

    target.closeLayout = Utils.findRequiredViewAsType(source, R.id.close_layout, "field 'closeLayout'", LinearLayout.class);
    target.mDownLoad = Utils.findRequiredViewAsType(source, R.id.btn_doown, "field 'mDownLoad'", ImageView.class);
    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'mCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadShenPiActivity target = this.target;
    // target is cleared before the fields, so this check stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeLayout = null;
    target.mDownLoad = null;
    target.mCodeImg = null;
  }
}
