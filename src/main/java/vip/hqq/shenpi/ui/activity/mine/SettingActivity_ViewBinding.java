/*
 * Fills SettingActivity's two menu items, version text, lower logo and settings_switch_env text
 * from the layout by id; unbind clears the same five fields.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.MineMenuItem;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Any missing id or wrong view class makes the lookup throw, naming the field.
    this.target = target;

    target.mMmiAbout = Utils.findRequiredViewAsType(source, R.id.mmi_about, "field 'mMmiAbout'", MineMenuItem.class);
    target.mMmiLoginOut = Utils.findRequiredViewAsType(source, R.id.mmi_login_out, "field 'mMmiLoginOut'", MineMenuItem.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mIvLogoBelow = Utils.findRequiredViewAsType(source, R.id.iv_logo_below, "field 'mIvLogoBelow'", ImageView.class);
    // The id settings_switch_env feeds a field named mSettingSwitchEnv; the names differ, and the
    // lookup goes by id.
    target.mSettingSwitchEnv = Utils.findRequiredViewAsType(source, R.id.settings_switch_env, "field 'mSettingSwitchEnv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMmiAbout = null;
    target.mMmiLoginOut = null;
    target.mTvVersionCode = null;
    target.mIvLogoBelow = null;
    target.mSettingSwitchEnv = null;
  }
}
