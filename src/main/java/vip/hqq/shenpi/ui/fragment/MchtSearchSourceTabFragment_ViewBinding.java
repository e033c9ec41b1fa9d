/*
 * Binds the suggestion RecyclerView by id into the target fragment, throwing when it is missing or
 * has another class, and unbind nulls it again. unbind works once per instance; a second call
 * throws IllegalStateException.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class MchtSearchSourceTabFragment_ViewBinding implements Unbinder {
  private MchtSearchSourceTabFragment target;

  @UiThread
  public MchtSearchSourceTabFragment_ViewBinding(MchtSearchSourceTabFragment target, View source) {
    this.target = target;

    target.mRlvSearchTip = Utils.findRequiredViewAsType(source, R.id.rlv_search_tip, "field 'mRlvSearchTip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MchtSearchSourceTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvSearchTip = null;
  }
}
