/*
 * Connects an AuthenticationActivity to the views of its inflated layout and later releases them.
 * The constructor finds each view by its resource id under a root view and stores it, cast to the
 * expected widget type, straight into the activity's fields. unbind reverses this by setting every
 * one of those fields back to null. The activity's content must already be in place before
 * binding, because a missing id makes the lookup throw. Each binding object can be unbound only
 * once.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.CustomBgUploadView;
import vip.hqq.shenpi.view.ExpandableLinearLayout;
import vip.hqq.shenpi.view.SuperTextView;

/**
 * 店铺认证
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held only until unbind, which sets it to null and
   * so marks this binding as spent.
   */
  private AuthenticationActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the whole window can be
   * matched by id. Must run on the UI thread, as the annotation states, since it reads the view
   * hierarchy.
   */
  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so the same field wiring works when the views sit under
   * something other than the decor view. Every field is assigned before the constructor returns,
   * so the activity can use all of them right after binding.
   */
  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. If the id is
    // absent or the view has another type, it throws, and the quoted field name is what the error
    // message reports.
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtShopPeopleName = Utils.findRequiredViewAsType(source, R.id.et_shop_people_name, "field 'mEtShopPeopleName'", EditText.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mEtShopPhoneValue = Utils.findRequiredViewAsType(source, R.id.et_shop_phone_value, "field 'mEtShopPhoneValue'", EditText.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mEtCodeValue = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'mEtCodeValue'", EditText.class);
    target.mStvCodeButton = Utils.findRequiredViewAsType(source, R.id.stv_code_button, "field 'mStvCodeButton'", SuperTextView.class);
    target.mEbllPhone = Utils.findRequiredViewAsType(source, R.id.ebll_phone, "field 'mEbllPhone'", ExpandableLinearLayout.class);
    // Bound with TextView.class, so the element at this id must be a TextView or a subclass of it
    // for the cast to succeed.
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", TextView.class);
    target.mSdvHeadDoor = Utils.findRequiredViewAsType(source, R.id.sdv_head_door, "field 'mSdvHeadDoor'", CustomBgUploadView.class);
    target.mSdvLicencePhoto = Utils.findRequiredViewAsType(source, R.id.sdv_licence_photo, "field 'mSdvLicencePhoto'", CustomBgUploadView.class);
    target.mStvReport = Utils.findRequiredViewAsType(source, R.id.stv_report, "field 'mStvReport'", SuperTextView.class);
    target.mTvUploadText1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text1, "field 'mTvUploadText1'", TextView.class);
    target.mTvUploadText2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text2, "field 'mTvUploadText2'", TextView.class);
    target.mTvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'mTvProgress1'", TextView.class);
    target.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
    target.mLlAuthTopSuccess = Utils.findRequiredViewAsType(source, R.id.ll_auth_top_success, "field 'mLlAuthTopSuccess'", LinearLayout.class);
    // Bound as a plain View without a cast, so any widget type at this id is accepted.
    target.mViewVer = Utils.findRequiredView(source, R.id.view_ver, "field 'mViewVer'");
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvDoorTip = Utils.findRequiredViewAsType(source, R.id.tv_door_tip, "field 'mTvDoorTip'", TextView.class);
    target.mTvLicenceTip = Utils.findRequiredViewAsType(source, R.id.tv_licence_tip, "field 'mTvLicenceTip'", TextView.class);
    target.mIvVerifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_verify_icon, "field 'mIvVerifyIcon'", ImageView.class);
    target.mSlvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'mSlvContent'", ScrollView.class);
    target.mFlVerifyIngAndFail = Utils.findRequiredViewAsType(source, R.id.fl_verify_ing_and_fail, "field 'mFlVerifyIngAndFail'", FrameLayout.class);
    target.mLlVerifyIng = Utils.findRequiredViewAsType(source, R.id.ll_verify_ing, "field 'mLlVerifyIng'", LinearLayout.class);
    target.mLlVerifyFail = Utils.findRequiredViewAsType(source, R.id.ll_verify_fail, "field 'mLlVerifyFail'", LinearLayout.class);
    target.mTvVerifyFailReason = Utils.findRequiredViewAsType(source, R.id.tv_verify_fail_reason, "field 'mTvVerifyFailReason'", TextView.class);
    target.mStvReportAgain = Utils.findRequiredViewAsType(source, R.id.stv_report_again, "field 'mStvReportAgain'", SuperTextView.class);
    target.mTVEditDisp1 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp1, "field 'mTVEditDisp1'", TextView.class);
    target.mTVEditDisp2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp2, "field 'mTVEditDisp2'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mTvIdCardTip = Utils.findRequiredViewAsType(source, R.id.tv_id_card_tip, "field 'mTvIdCardTip'", TextView.class);
    target.mTvIdCardTipSelect = Utils.findRequiredViewAsType(source, R.id.tv_id_card_tip_select, "field 'mTvIdCardTipSelect'", TextView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
    target.mLlPhotoBottom = Utils.findRequiredViewAsType(source, R.id.ll_photo_bottom, "field 'mLlPhotoBottom'", LinearLayout.class);
    // The group and each of its three buttons get their own lookup. One missing id fails the whole
    // binding even if the others exist.
    target.mRgAuthention = Utils.findRequiredViewAsType(source, R.id.rg_authention, "field 'mRgAuthention'", RadioGroup.class);
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this version, or the
   * fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second call finds the target already null and throws, so a repeated unbind is reported
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its view hierarchy. After this,
    // any use of these fields by the activity meets null. The order of these assignments does not
    // matter.
    target.mTvAddressTopTip = null;
    target.mEtShopName = null;
    target.mEtShopPeopleName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mEtShopPhoneValue = null;
    target.mIvEdit = null;
    target.mEtCodeValue = null;
    target.mStvCodeButton = null;
    target.mEbllPhone = null;
    target.mEtAddressDetail = null;
    target.mSdvHeadDoor = null;
    target.mSdvLicencePhoto = null;
    target.mStvReport = null;
    target.mTvUploadText1 = null;
    target.mTvUploadText2 = null;
    target.mTvProgress1 = null;
    target.mTvProgress2 = null;
    target.mLlAuthTopSuccess = null;
    target.mViewVer = null;
    target.mLlBottom = null;
    target.mTvDoorTip = null;
    target.mTvLicenceTip = null;
    target.mIvVerifyIcon = null;
    target.mSlvContent = null;
    target.mFlVerifyIngAndFail = null;
    target.mLlVerifyIng = null;
    target.mLlVerifyFail = null;
    target.mTvVerifyFailReason = null;
    target.mStvReportAgain = null;
    target.mTVEditDisp1 = null;
    target.mTVEditDisp2 = null;
    target.mTvAgree = null;
    target.mTvIdCardTip = null;
    target.mTvIdCardTipSelect = null;
    target.mLlHeader = null;
    target.mLlTip = null;
    target.mLlPhotoBottom = null;
    target.mRgAuthention = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
  }
}
