/*
 * Connects the activity's @BindView fields to views in its window. Each field is filled in the
 * constructor and set back to null in unbind.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class MineMerchantListActivity_ViewBinding implements Unbinder {
  private MineMerchantListActivity target;

  @UiThread
  public MineMerchantListActivity_ViewBinding(MineMerchantListActivity target) {
    // With no root view given, the lookup runs from the window's decor view, so the whole content
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMerchantListActivity_ViewBinding(MineMerchantListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mine_mer_toolbar, "field 'toolbar'", Toolbar.class);
    target.myMerBtn = Utils.findRequiredViewAsType(source, R.id.my_mer_btn, "field 'myMerBtn'", RadioButton.class);
    target.nearbyBtn = Utils.findRequiredViewAsType(source, R.id.nearbr_mer_btn, "field 'nearbyBtn'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.my_mer_list_tab, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerchantListActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.myMerBtn = null;
    target.nearbyBtn = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
