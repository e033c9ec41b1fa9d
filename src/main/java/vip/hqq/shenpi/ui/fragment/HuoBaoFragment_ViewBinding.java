/*
 * Looks up three required views in the given root by id and writes them into the target fragment's
 * fields, then nulls those fields again in unbind. Utils.findRequiredViewAsType throws if a view
 * is missing or has another type. unbind clears the target reference first, so a second call on
 * the same instance throws IllegalStateException.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import vip.hqq.shenpi.R;

public class HuoBaoFragment_ViewBinding implements Unbinder {
  private HuoBaoFragment target;

  @UiThread
  public HuoBaoFragment_ViewBinding(HuoBaoFragment target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoBaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
