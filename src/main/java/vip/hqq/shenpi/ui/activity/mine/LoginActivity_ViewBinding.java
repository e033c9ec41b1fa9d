/*
 * Looks up LoginActivity's phone field, next button, register link, title, the iv_wx_login icon
 * and the ll_wx container by id and stores them in six fields; unbind clears all six.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.ClearEditText;
import vip.hqq.shenpi.view.SuperTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window through the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Lookups fail fast: a missing id or a view of another class throws with the field name
    // quoted.
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mStvNext = Utils.findRequiredViewAsType(source, R.id.stv_next, "field 'mStvNext'", SuperTextView.class);
    target.mTvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    // Field names need not match ids; mTitleTV comes from title_text.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTV'", TextView.class);
    target.mWXLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'mWXLogin'", ImageView.class);
    target.mLlWX = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'mLlWX'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mStvNext = null;
    target.mTvToRegister = null;
    target.mTitleTV = null;
    target.mWXLogin = null;
    target.mLlWX = null;
  }
}
