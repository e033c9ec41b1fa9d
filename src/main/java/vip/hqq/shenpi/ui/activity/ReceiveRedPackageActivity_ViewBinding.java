/*
 * Binds ReceiveRedPackageActivity's WebView and share-link text to its fields, resolving them from
 * the window's decor view when only the activity is passed, and resets both to null on unbind.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class ReceiveRedPackageActivity_ViewBinding implements Unbinder {
  private ReceiveRedPackageActivity target;

  @UiThread
  public ReceiveRedPackageActivity_ViewBinding(ReceiveRedPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveRedPackageActivity_ViewBinding(ReceiveRedPackageActivity target, View source) {
    this.target = target;

    target.mWvShareQrcode = Utils.findRequiredViewAsType(source, R.id.wv_share_qrcode, "field 'mWvShareQrcode'", WebView.class);
    target.mTvShareUrl = Utils.findRequiredViewAsType(source, R.id.tv_share_url, "field 'mTvShareUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveRedPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind hits the null check above and throws
    // instead of running again.
    this.target = null;

    target.mWvShareQrcode = null;
    target.mTvShareUrl = null;
  }
}
