/*
 * Binds the views of AddAddressInfoActivity's form to its fields and clears them again, in the
 * Butter Knife ViewBinding style. The views include the address and detail-address inputs, shop
 * name, phone and contact-name fields, two radio groups with their buttons, an upload view and
 * action buttons. The constructor resolves every field from a root view by resource id. unbind
 * nulls the same fields and can run only once per instance.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.CustomBgUploadView;
import vip.hqq.shenpi.view.SuperTextView;

public class AddAddressInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; non-null from construction until unbind, which uses its null state
   * to reject a repeated call.
   */
  private AddAddressInfoActivity target;

  /**
   * Searches the whole window from its decor view, so the activity's layout must be set before
   * this constructor is called.
   */
  @UiThread
  public AddAddressInfoActivity_ViewBinding(AddAddressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressInfoActivity_ViewBinding(AddAddressInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source and to match the given class; otherwise
    // Butter Knife throws with the quoted field description in the message, and no later fields
    // are bound.
    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mStvFinish = Utils.findRequiredViewAsType(source, R.id.stv_finish, "field 'mStvFinish'", SuperTextView.class);
    target.mStvReport = Utils.findRequiredViewAsType(source, R.id.stv_report, "field 'mStvReport'", SuperTextView.class);
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mEtShopPhoneValue = Utils.findRequiredViewAsType(source, R.id.et_shop_phone_value, "field 'mEtShopPhoneValue'", EditText.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtShopPeopleName = Utils.findRequiredViewAsType(source, R.id.et_shop_people_name, "field 'mEtShopPeopleName'", EditText.class);
    // A radio group and its buttons are bound as separate fields, so the activity can read the
    // checked id from the group or reach each button directly; the buttons must exist as their own
    // ids in the layout.
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mLlphoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlphoto'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // Custom views such as CustomBgUploadView and SuperTextView are cast the same way as platform
    // widgets, so the layout must declare those classes or subclasses of them.
    target.mSdvLicencePhoto = Utils.findRequiredViewAsType(source, R.id.sdv_licence_photo, "field 'mSdvLicencePhoto'", CustomBgUploadView.class);
    target.mTVEditDisp2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp2, "field 'mTVEditDisp2'", TextView.class);
    target.mRgAuthention = Utils.findRequiredViewAsType(source, R.id.rg_authention, "field 'mRgAuthention'", RadioGroup.class);
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mTvUploadText2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text2, "field 'mTvUploadText2'", TextView.class);
    target.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
    target.mLlAddressTop = Utils.findRequiredViewAsType(source, R.id.ll_address_top, "field 'mLlAddressTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressInfoActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references here means the activity must not use these fields after unbind,
    // as they are null from this point.
    target.mTvAddressValue = null;
    target.mRlAddress = null;
    target.mEtDetailAddress = null;
    target.mStvFinish = null;
    target.mStvReport = null;
    target.mTvAddressTopTip = null;
    target.mTvAgree = null;
    target.mEtShopPhoneValue = null;
    target.mEtShopName = null;
    target.mEtShopPeopleName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mLlphoto = null;
    target.mLlBottom = null;
    target.mSdvLicencePhoto = null;
    target.mTVEditDisp2 = null;
    target.mRgAuthention = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mTvUploadText2 = null;
    target.mTvProgress2 = null;
    target.mLlAddressTop = null;
  }
}
