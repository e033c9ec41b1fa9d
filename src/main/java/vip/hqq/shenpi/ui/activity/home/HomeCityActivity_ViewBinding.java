/*
 * Binds HomeCityActivity's three view fields by resource id, and clears them again on unbind.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.cityList.SectionBar;

public class HomeCityActivity_ViewBinding implements Unbinder {
  private HomeCityActivity target;

  @UiThread
  public HomeCityActivity_ViewBinding(HomeCityActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCityActivity_ViewBinding(HomeCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type. The layout and these fields must therefore stay in step.
    target.mRlvCity = Utils.findRequiredViewAsType(source, R.id.rlv_city, "field 'mRlvCity'", RecyclerView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lvCity, "field 'lvCity'", ListView.class);
    target.sbCity = Utils.findRequiredViewAsType(source, R.id.sbCity, "field 'sbCity'", SectionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvCity = null;
    target.lvCity = null;
    target.sbCity = null;
  }
}
