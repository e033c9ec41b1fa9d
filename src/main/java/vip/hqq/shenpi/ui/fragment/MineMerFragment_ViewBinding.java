/*
 * ButterKnife binding for MineMerFragment. The constructor looks up five views by id in the source
 * view and assigns them to the fragment's package-private fields. Utils reports a missing view or
 * a wrong type, naming the field. unbind clears those fields and the held target.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class MineMerFragment_ViewBinding implements Unbinder {
  private MineMerFragment target;

  @UiThread
  public MineMerFragment_ViewBinding(MineMerFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.toast = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toast'", TextView.class);
    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerFragment target = this.target;
    // target is cleared before the fields, so any second call to unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.toast = null;
    target.bindTV = null;
    target.titleLayout = null;
    target.emptyView = null;
  }
}
