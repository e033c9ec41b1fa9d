/*
 * Binds the five views MainActivity reads directly: its bridge web view, progress bar, error
 * layout with reload image, and back layout. The decor view constructor looks them up across the
 * whole window, and unbind clears all five fields after dropping the target, throwing if it was
 * already dropped.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import vip.hqq.shenpi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // These two ids are the same ones BrowserActivity's binding looks up, so each of those layouts
    // needs a webView and a prograssBar of these types or binding throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'mProgressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyView'", RelativeLayout.class);
    target.mReloadImg = Utils.findRequiredViewAsType(source, R.id.reload_img, "field 'mReloadImg'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.emptyView = null;
    target.mReloadImg = null;
    target.backLayout = null;
  }
}
