/*
 * Collects and submits a shop's verification details (shop name, contact, gender, phone, address,
 * store photo type and a licence photo) and shows a different layout for each verification status
 * the server reports. The flow starts with initData asking the upload presenter for the saved
 * record; showFirstPage fills the form, stores the status in mVerifyStatus and picks a layout
 * through displayFunction. Photo picking runs popStar, then the permission callbacks, then the
 * camera popup or gallery, then onActivityResult, then an upload whose progress and result come
 * back through the view callbacks. Submitting sends the form through doUserSundryAdd, and
 * reportSuccess chooses the closing dialog from the launch source in mSourceFrom.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.response.mine.AuthenticationResp;
import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.bean.response.mine.StoreReportResp;
import vip.hqq.shenpi.bean.response.mine.UploadResp;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.business.SmsSendPresenter;
import vip.hqq.shenpi.business.UpLoadPicPresenter;
import vip.hqq.shenpi.business.view.IShopAuthentionView;
import vip.hqq.shenpi.business.view.IsmsSend;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Constants;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.CountDownTimer;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.ValidateUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.utils.permission.Callback.PermissionListener;
import vip.hqq.shenpi.utils.permission.PermissionSteward;
import vip.hqq.shenpi.view.CustomBgUploadView;
import vip.hqq.shenpi.view.ExpandableLinearLayout;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.CameraPop;

/**
 * Acts as the view for both presenters and as the permission listener, so upload, SMS and
 * permission results all return to this one instance and share its fields.
 */
public class AuthenticationActivity extends BaseActivity implements IShopAuthentionView, IsmsSend, View.OnClickListener, PermissionListener {

    /**
     * Request code passed to PermissionSteward for the camera and storage request, and again to
     * the permission dialog when that request is always denied.
     */
    public static final int CAMERA_PERMISSION_CODE = 0x00001002;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.ebll_phone)
    ExpandableLinearLayout mEbllPhone;
    @BindView(R.id.stv_code_button)
    SuperTextView mStvCodeButton;
    @BindView(R.id.tv_id_card_tip)
    TextView mTvIdCardTip;
    @BindView(R.id.tv_door_tip)
    TextView mTvDoorTip;
    @BindView(R.id.tv_licence_tip)
    TextView mTvLicenceTip;
    @BindView(R.id.sdv_head_door)
    CustomBgUploadView mSdvHeadDoor;
    @BindView(R.id.sdv_licence_photo)
    CustomBgUploadView mSdvLicencePhoto;
    @BindView(R.id.stv_report)
    SuperTextView mStvReport;
    @BindView(R.id.stv_report_again)
    SuperTextView mStvReportAgain;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;
    @BindView(R.id.et_shop_people_name)
    EditText mEtShopPeopleName;
    @BindView(R.id.et_shop_phone_value)
    EditText mEtShopPhoneValue;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.et_address_detail)
    TextView mEtAddressDetail;
    @BindView(R.id.et_code_value)
    EditText mEtCodeValue;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rb_three)
    RadioButton mRbThree;
    @BindView(R.id.rg_authention)
    RadioGroup mRgAuthention;
    @BindView(R.id.tv_verify_fail_reason)
    TextView mTvVerifyFailReason;
    @BindView(R.id.ll_verify_ing)
    LinearLayout mLlVerifyIng;
    @BindView(R.id.ll_verify_fail)
    LinearLayout mLlVerifyFail;
    @BindView(R.id.fl_verify_ing_and_fail)
    FrameLayout mFlVerifyIngAndFail;
    @BindView(R.id.slv_content)
    ScrollView mSlvContent;
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_tip)
    LinearLayout mLlTip;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.iv_verify_icon)
    ImageView mIvVerifyIcon;
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;
    @BindView(R.id.ll_auth_top_success)
    LinearLayout mLlAuthTopSuccess;
    @BindView(R.id.ll_photo_bottom)
    LinearLayout mLlPhotoBottom;
    @BindView(R.id.view_ver)
    View mViewVer;
    @BindView(R.id.tv_id_card_tip_select)
    TextView mTvIdCardTipSelect;
    @BindView(R.id.tv_upload_text1)
    TextView mTvUploadText1;
    @BindView(R.id.tv_progress1)
    TextView mTvProgress1;
    @BindView(R.id.tv_upload_text2)
    TextView mTvUploadText2;
    @BindView(R.id.tv_progress2)
    TextView mTvProgress2;
    @BindView(R.id.tv_edit_disp1)
    TextView mTVEditDisp1;
    @BindView(R.id.tv_edit_disp2)
    TextView mTVEditDisp2;
    /**
     * Becomes true on the first tap of the edit icon; after that the icon clears the phone field
     * instead of unlocking it, and the text watcher shows or hides it.
     */
    private boolean isClearIcon = false;
    private CameraPop mCameraPop;
    /**
     * 门头照和执照
     */
    private String imgDoor = "", bizLicImgUrl = "", bizLicImgUrlNew = "", imgDoorNew = "";
    private SmsSendPresenter mSmsSendPresenter;
    private CountDownTimer mCountDownTimer;
    private int mTime;
    private String mSourceFrom, mCardSelected = "0";
    /**
     * Verification status as a string: "-1" first fill, "0" under review, "1" passed, "2" failed;
     * it starts at "-1" so back handling asks for confirmation before any data has loaded.
     */
    private String mVerifyStatus = "-1";
    private RadioGroup mRgCard;
    private CustomDialog mCardDialog, mBackdialog, mBackImagedialog;
    private RadioButton mRbYing, mRbYan, mRbJin;
    private Intent mIntent;
    /**
     * -11111 marks that no activity result is waiting; onActivityResult overwrites both codes, and
     * the card dialog replays the stored result through CameraSelect and then resets them to this
     * value.
     */
    private int mRequestCode = -11111;
    private int mResultCode = -11111;
    private boolean isAuthSelect = false;
    private UpLoadPicPresenter mUpLoadPicPresenter;
    private CustomDialog mFirstdialog;
    private AuthenticationResp mAuthenticationResp;
    private StoreReportResp mStoreReportResp;
    private CustomDialog mDialogNoCancel;
    private HashMap<String, String> map = new HashMap();
    private String mSouceId;
    private String mSoucePhone;
    private CustomDialog mTipDialog;

    /**
     * Starts the screen with only the source tag; reportButton then reads every field from the
     * form because the four extras are absent.
     */
    public static void gotoAuthenticationActivity(Context context, String from) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("auth_from", from);
        context.startActivity(intent);
    }


    /**
     * Copies four map entries into extras; reportButton uses them instead of the form only when
     * all four are non-null, so a map missing any key falls back to the typed values.
     */
    public static void gotoAuthenticationActivity(Context context, HashMap<String, String> map, String from) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("auth_from", from);
        intent.putExtra("shopName", map.get("shopName"));
        intent.putExtra("personName", map.get("personName"));
        intent.putExtra("gender", map.get("gender"));
        intent.putExtra("shopPhoneNumber", map.get("shopPhoneNumber"));
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        // Both presenters are attached before anything else here, because initData runs a query
        // whose callbacks need an attached view.
        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);
        mUpLoadPicPresenter = new UpLoadPicPresenter();
        mUpLoadPicPresenter.attachView(this);
        mSourceFrom = getIntent().getStringExtra("auth_from");
        setTitleText(R.string.detail_address_title);
        // Starts both upload views at 100 so they show no partial upload until a real upload
        // reports progress.
        mSdvHeadDoor.setProgress(100);
        mSdvLicencePhoto.setProgress(100);
        initDialog();
        initAgree();
        initCardDialog();
        initTipDialog();

        // The form and bottom bar stay hidden until showFirstPage knows the status;
        // displayFunction then reveals the layout for that status.
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        // The phone field is locked until the edit icon is tapped (see editButton).
        mEtShopPhoneValue.setEnabled(false);
        // Keeps the sex icons and mSexValue in step with the checked button: man stores "2", woman
        // stores "1".
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == mRbMan.getId()) {
                    dispMan();

                } else if (checkedId == mRbWoman.getId()) {
                    dispWomen();
                }
            }
        });
        mEtShopPhoneValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is toggled here only once it has become a clear button, so an empty
                // field hides it and any text shows it again.
                if (isClearIcon) {
                    if (StringUtil.isEmpty(mEtShopPhoneValue.getText().toString())) {
                        mIvEdit.setVisibility(View.GONE);
                    } else {
                        mIvEdit.setVisibility(View.VISIBLE);
                    }
                }
                // Runs on every edit so the SMS button follows the rule in smsButtonChange.
                smsButtonChange();
            }
        });
        mCameraPop = new CameraPop(this, new CameraPop.CameraPopListener() {
            @Override
            public void onCamreaClick() {
            }

            @Override
            public void onPickClick() {
            }
        });
    }

    /**
     * Title bar back arrow; logs the unsubmitted-form event first, then applies the same status
     * rules as the hardware back key, with an extra branch for the bind source.
     */
    @Override
    protected void leftBackClick() {
        tcNoSubmitEvent();
        // With status "-1" or "2" leaving needs confirmation; the failure panel being visible
        // picks the dialog with the extra message line.
        if (mVerifyStatus.equals("-1") || mVerifyStatus.equals("2")) {
            if (mLlVerifyFail.getVisibility() == View.VISIBLE) {
                mBackImagedialog.show();
            } else {
                mBackdialog.show();
            }
        } else {
            if (mSourceFrom.equals("auth_from_address")) {
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 0;
                bean.needRefresh = true;
                LocalUtil.goToHomePage(AuthenticationActivity.this, bean);
            } else if (mSourceFrom.equals("auth_from_bind")) {
                finish();
            } else if (mSourceFrom.equals("auth_from_address_banner") || mSourceFrom.equals("auth_from_banner")) {
                EventObj<String> eventObj = new EventObj<>(Event.REFRESH_INFORM_WEB, "");
                EventBusUtil.sendEvent(eventObj);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds the dialog with three document types. Each choice recolours the buttons, shows the
     * matching label in mTvIdCardTipSelect and replays any stored activity result.
     */
    private void initCardDialog() {
        mCardDialog = DialogUtils.getIdPhotoDialog(this);
        mRgCard = (RadioGroup) mCardDialog.getView(R.id.rg_card);
        mRbYing = (RadioButton) mCardDialog.getView(R.id.rb_business_license);
        mRbYan = (RadioButton) mCardDialog.getView(R.id.rb_tobacco_card);
        mRbJin = (RadioButton) mCardDialog.getView(R.id.rb_purchase_list);
        mRbYing.setTextColor(getResources().getColor(R.color.color_666666));
        mRbYan.setTextColor(getResources().getColor(R.color.color_666666));
        mRbJin.setTextColor(getResources().getColor(R.color.color_666666));
        // Dismisses on tapping a button that is already checked; the group listener below fires
        // only when the selection changes, so without this a repeat tap would leave the dialog
        // open.
        mRbYing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRbYing.isChecked()) {
                    mCardDialog.dismiss();
                }
            }
        });

        mRbYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRbYan.isChecked()) {
                    mCardDialog.dismiss();
                }
            }
        });

        mRbJin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRbJin.isChecked()) {
                    mCardDialog.dismiss();
                }
            }
        });

        mRgCard.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if (checkedId == mRbYing.getId()) {
                    mCardDialog.dismiss();
                    mRbYing.setTextColor(getResources().getColor(R.color.white));
                    mRbYan.setTextColor(getResources().getColor(R.color.color_666666));
                    mRbJin.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvIdCardTip.setVisibility(View.GONE);
                    mTvIdCardTipSelect.setVisibility(View.VISIBLE);
                    mTvIdCardTipSelect.setText("营业执照");
                    mCardSelected = "1";
                    // A photo result that came back before a type was chosen is processed now
                    // through CameraSelect; resetting both codes stops the same photo from being
                    // uploaded again on a later change.
                    if (mRequestCode != -11111 && mResultCode != -11111) {
                        CameraSelect(mRequestCode, mResultCode, mIntent);
                        mRequestCode = -11111;
                        mResultCode = -11111;
                    }


                } else if (checkedId == mRbYan.getId()) {
                    mCardDialog.dismiss();

                    mRbYing.setTextColor(getResources().getColor(R.color.color_666666));
                    mRbYan.setTextColor(getResources().getColor(R.color.white));
                    mRbJin.setTextColor(getResources().getColor(R.color.color_666666));
                    mTvIdCardTip.setVisibility(View.GONE);
                    mTvIdCardTipSelect.setVisibility(View.VISIBLE);
                    mTvIdCardTipSelect.setText("烟草证");
                    mCardSelected = "2";
                    if (mRequestCode != -11111 && mResultCode != -11111) {
                        CameraSelect(mRequestCode, mResultCode, mIntent);
                        mRequestCode = -11111;
                        mResultCode = -11111;
                    }

                } else if (checkedId == mRbJin.getId()) {
                    mCardDialog.dismiss();

                    mRbYing.setTextColor(getResources().getColor(R.color.color_666666));
                    mRbYan.setTextColor(getResources().getColor(R.color.color_666666));
                    mRbJin.setTextColor(getResources().getColor(R.color.white));
                    mTvIdCardTip.setVisibility(View.GONE);
                    mTvIdCardTipSelect.setVisibility(View.VISIBLE);
                    mTvIdCardTipSelect.setText("进货单");
                    mCardSelected = "3";
                    if (mRequestCode != -11111 && mResultCode != -11111) {
                        CameraSelect(mRequestCode, mResultCode, mIntent);
                        mRequestCode = -11111;
                        mResultCode = -11111;
                    }

                }

            }
        });
    }

    /**
     * Creates the two confirmation dialogs used on back. Their confirm buttons go to the home
     * page's first tab with a refresh when the source is "auth_from_address", and otherwise close
     * the screen.
     */
    private void initDialog() {

        mBackImagedialog = DialogUtils.getNoTitleDialog(this, "", "只差这一步就能比价进货啦", "残忍拒绝",
                "继续填写", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mSourceFrom.equals("auth_from_address")) {
                            GoHomeBean bean = new GoHomeBean();
                            bean.tab = 0;
                            bean.needRefresh = true;
                            LocalUtil.goToHomePage(AuthenticationActivity.this, bean);
                        } else {
                            finish();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isShowing check lets the cancel button dismiss the dialog without
                        // acting on one already closed.
                        if (mBackImagedialog.isShowing()) {
                            mBackImagedialog.dismiss();
                        }
                    }
                });
        mBackdialog = DialogUtils.getNoTitleDialog(this, "残忍拒绝", "继续填写", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSourceFrom.equals("auth_from_address")) {
                    GoHomeBean bean = new GoHomeBean();
                    bean.tab = 0;
                    bean.needRefresh = true;
                    LocalUtil.goToHomePage(AuthenticationActivity.this, bean);
                } else {
                    finish();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackdialog.isShowing()) {
                    mBackdialog.dismiss();
                }
            }
        });
    }

    /**
     * Back key rules match leftBackClick, but the unsubmitted-form event is not sent and the bind
     * source takes the plain finish branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mVerifyStatus.equals("-1") || mVerifyStatus.equals("2")) {
                if (mLlVerifyFail.getVisibility() == View.VISIBLE) {
                    mBackImagedialog.show();
                } else {
                    mBackdialog.show();
                }
            } else {
                if (mSourceFrom.equals("auth_from_address")) {
                    GoHomeBean bean = new GoHomeBean();
                    bean.tab = 0;
                    bean.needRefresh = true;
                    LocalUtil.goToHomePage(AuthenticationActivity.this, bean);
                } else if (mSourceFrom.equals("auth_from_address_banner") || mSourceFrom.equals("auth_from_banner")) {
                    EventObj<String> eventObj = new EventObj<>(Event.REFRESH_INFORM_WEB, "");
                    EventBusUtil.sendEvent(eventObj);
                    finish();
                } else {
                    finish();
                }
            }

            // Returning true consumes the back key so the default finish does not run on top of
            // the dialog or navigation chosen above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores "1" and sets the female checked icon; it only sets icons and the value, it does not
     * check a radio button.
     */
    private void dispWomen() {
        mSexValue = "1";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_unchecked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_checked, 0, 0, 0);

    }

    /**
     * Stores "2" for male; showFirstPage also calls this when the server sends no gender, so male
     * is the shown default.
     */
    private void dispMan() {
        mSexValue = "2";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_checked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_unchecked, 0, 0, 0);

    }

    @Override
    public void initListeners() {
        mIvEdit.setOnClickListener(this);
        mStvCodeButton.setOnClickListener(this);
        mSdvHeadDoor.setOnClickListener(this);
        mSdvLicencePhoto.setOnClickListener(this);
        mStvReport.setOnClickListener(this);
        mStvReportAgain.setOnClickListener(this);
        mTvIdCardTipSelect.setOnClickListener(this);
    }


    /**
     * Clears the phone text when there is any; clearing fires the text watcher, which then hides
     * the icon because the field is empty.
     */
    private void doClearButton() {
        if (StringUtil.isEmpty(mEtShopPhoneValue.getText().toString())) {
            mIvEdit.setVisibility(View.GONE);
        } else {
            mIvEdit.setVisibility(View.VISIBLE);
            mEtShopPhoneValue.setText("");
        }
    }

    @Override
    public void initData() {
        SPUtils.setIsBind(AuthenticationActivity.this, "1");
        mUpLoadPicPresenter.doUserSundryQuery(this);
    }

    @Override
    protected void noNetRefresh() {
        mUpLoadPicPresenter.doUserSundryQuery(this);
    }

    /**
     * Read-only layout for status "1": every text input is disabled and the sex and type choices
     * are hidden, while the door photo stays enabled and can be replaced.
     */
    private void authSuccesssStatu() {
        setTitleText(getString(R.string.detail_address_auth_page_title));
        mLlHeader.setVisibility(View.VISIBLE);
        mLlTip.setVisibility(View.GONE);
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mTvAddressTopTip.setVisibility(View.GONE);
        mViewVer.setVisibility(View.GONE);
        mRgSex.setVisibility(View.GONE);
        mIvEdit.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mTvDoorTip.setVisibility(View.VISIBLE);
        mTvLicenceTip.setVisibility(View.GONE);
        mLlAuthTopSuccess.setVisibility(View.GONE);
        mIvVerifyIcon.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.VISIBLE);
        mTvIdCardTip.setVisibility(View.GONE);
        mTvIdCardTipSelect.setVisibility(View.VISIBLE);
        mLlPhotoBottom.setVisibility(View.VISIBLE);
        mRgAuthention.setVisibility(View.GONE);
        mTVEditDisp1.setVisibility(View.VISIBLE);
        mEtShopName.setEnabled(false);
        mEtShopPeopleName.setEnabled(false);
        mEtShopPhoneValue.setEnabled(false);
        mEtAddressDetail.setEnabled(false);
        mSdvHeadDoor.setEnabled(true);
        mSdvLicencePhoto.setEnabled(false);
        mTvIdCardTipSelect.setTextColor(getResources().getColor(R.color.color_333333));
        mTvIdCardTipSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    }


    /**
     * Editable layout for a first submission: the header is hidden and the tip, sex choice, edit
     * icon, bottom bar and form are shown.
     */
    private void authFirstInit() {
        setTitleText(getString(R.string.detail_address_title));
        mLlHeader.setVisibility(View.GONE);
        mLlTip.setVisibility(View.VISIBLE);
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mTvAddressTopTip.setText(getString(R.string.detail_address_top_tip));
        mTvAddressTopTip.setVisibility(View.GONE);
        mLlAuthTopSuccess.setVisibility(View.GONE);
        mIvVerifyIcon.setVisibility(View.GONE);
        mViewVer.setVisibility(View.VISIBLE);
        mRgSex.setVisibility(View.VISIBLE);
        mIvEdit.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_authention_layout;
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                editButton();
                break;
            case R.id.stv_code_button:
                smsCodeButton();
                break;
            case R.id.sdv_head_door:
                popStar(1);
                break;
            case R.id.sdv_licence_photo:
                popStar(2);
                break;
            case R.id.stv_report:
                reportButton();
                break;
            case R.id.stv_report_again:
                reportAgain();
                break;
        }

    }

    /**
     * Sends the user back to the address info screen with a tag chosen from the launch source,
     * then closes this screen so only that screen stays on the stack.
     */
    private void reportAgain() {
        if (mSourceFrom.equals("auth_from_product_detail")) {
            NavUtils.gotoAddAddressInfoActivity(AuthenticationActivity.this, "reportAgainDetail");
        } else if (mSourceFrom.equals("auth_from_banner")) {
            NavUtils.gotoAddAddressInfoActivity(AuthenticationActivity.this, "reportAgainBanner");
        } else {
            NavUtils.gotoAddAddressInfoActivity(AuthenticationActivity.this, "reportAgain");
        }

        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registers for the event bus so receiveMainEvent can receive ALBUM_CLICK.
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionSteward with this listener, which then calls
        // onSucceed or onFailed.
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Which photo the current pick is for: 1 door, 2 licence; it is read when the result comes
     * back, so it must be set before the picker opens.
     */
    private int upLoadType;

    /**
     * Records the target then asks for camera and external storage access together; nothing opens
     * until the grant callback.
     */
    private void popStar(int type) {
        upLoadType = type;
        PermissionSteward.requestPermission(this, CAMERA_PERMISSION_CODE,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Builds and sends the submit request. It requires a photo type in mRgAuthention and a licence
     * file id, and toasts an error for whichever is missing first.
     */
    private void reportButton() {
        String et_shop_name = getIntent().getStringExtra("shopName");
        String et_shop_people_name = getIntent().getStringExtra("personName");
        String et_shop_phone_value = getIntent().getStringExtra("shopPhoneNumber");
        String gender = getIntent().getStringExtra("gender");
        // The launch extras are used only as a complete set; if any one is null all four values
        // are read from the form and mSexValue.
        if ((et_shop_name == null) || (et_shop_people_name == null) || (et_shop_phone_value == null) || (gender == null)) {
            et_shop_name = mEtShopName.getText().toString();
            et_shop_people_name = mEtShopPeopleName.getText().toString();
            et_shop_phone_value = mEtShopPhoneValue.getText().toString();
            gender = mSexValue;
        }
        String et_address_detail = mEtAddressDetail.getText().toString();
        String et_code_value = mEtCodeValue.getText().toString();

        String imgLic = bizLicImgUrl;
        if (getPhoteTypeIsSelect()) {
            if (!StringUtil.isEmpty(imgLic)) {
                Map<String, Object> map = new HashMap<>();
                map.put("title", et_shop_name);
                map.put("contact", et_shop_people_name);
                // mSexValue stays null until a sex is shown or chosen, so a missing gender is sent
                // as "2" (male).
                if (gender == null) {
                    gender = "2";
                }
                map.put("gender", gender);
                map.put("mobile", et_shop_phone_value);
                // Math.random() is in [0,1), so the value is in [1000,9999]; e.g. 0.5 gives
                // (0.5*9+1)*1000 = 5500. It is sent only when the code field is blank.
                int random = (int) ((Math.random() * 9 + 1) * 1000);
                map.put("captcha", StringUtil.isEmpty(et_code_value) ? "" + random : et_code_value);
                // The record id from showFirstPage is sent only when present; with no id the map
                // has no "id" key.
                if (!StringUtil.isEmpty(mSouceId)) {
                    map.put("id", mSouceId);
                }
                map.put("storePhotoType", getStorePhotoTypeNew());
                // The door photo is sent empty here because onUpLoadPicSuccess already pushes it
                // on its own through doPushDoorPhoto.
                map.put("img_url", "");
                map.put("biz_lic_img_url", imgLic);
                mUpLoadPicPresenter.doUserSundryAdd(this, map);
            } else {
                ToastUtil.showErrorToast(this, getString(R.string.detail_address_licence_error));
            }
        } else {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_photo_type_error));
        }

    }

    /**
     * True when any of the three type buttons in mRgAuthention is checked; reportButton stops with
     * a toast when none is.
     */
    private boolean getPhoteTypeIsSelect() {
        return mRbOne.isChecked() || mRbTwo.isChecked() || mRbThree.isChecked();
    }

    /**
     * Maps the checked type button to the code the server uses: first "0", second "1", third "2".
     * showFirstPage maps the same codes back, and the final "0" is a fallback for no selection.
     */
    private String getStorePhotoTypeNew() {
        if (mRbOne.isChecked()) {
            return "0";
        } else if (mRbTwo.isChecked()) {
            return "1";
        } else if (mRbThree.isChecked()) {
            return "2";
        } else {
            return "0";
        }

    }

    /**
     * Same "0"/"1"/"2" mapping, but read from the buttons inside the card dialog instead of the
     * form.
     */
    private String getStorePhotoType() {
        if (mRbYing.isChecked()) {
            return "0";
        } else if (mRbYan.isChecked()) {
            return "1";
        } else if (mRbJin.isChecked()) {
            return "2";
        } else {
            return "0";
        }

    }

    /**
     * Sends a code request (type 3) only when ValidateUtil accepts the number; the countdown
     * starts in onSuccess.
     */
    private void smsCodeButton() {

        String et_shop_phone_value = mEtShopPhoneValue.getText().toString();
        if (ValidateUtil.validatePhoneNumber(this, et_shop_phone_value)) {
            mSmsSendPresenter.doSmsCaptchaSend(this, et_shop_phone_value, 3);
        }


    }

    /**
     * The first tap unlocks the phone field, turns the icon into a delete icon, toggles the
     * expandable phone block and switches later taps to clearing.
     */
    private void editButton() {
        mEtShopPhoneValue.setEnabled(true);
        if (isClearIcon) {
            doClearButton();
        } else {
            if (StringUtil.isEmpty(mEtShopPhoneValue.getText().toString())) {
                mIvEdit.setVisibility(View.GONE);
            }
            mIvEdit.setBackgroundResource(R.mipmap.ic_delete_icon);
            mEbllPhone.toggle();
            isClearIcon = true;
        }
    }

    @Override
    public void onSuccess(SmsSendResp data) {
        int period = StringUtil.stringToInt(data.period);
        int length = StringUtil.stringToInt(data.length);
        mEtCodeValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mCountDownTimer = new CountDownTimer(period * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mStvCodeButton.setText(millisUntilFinished / 1000 + "s后重新发送");
                // Disabled on each tick so the button cannot resend during the countdown; onFinish
                // turns it back on.
                smsCanNotClick();

            }

            @Override
            public void onFinish() {
                mStvCodeButton.setText(getString(R.string.detail_address_again_code));
                smsCanClick();
            }
        }.start();
    }

    /**
     * Makes the code button clickable and paints it in the main colour.
     */
    private void smsCanClick() {
        mStvCodeButton.setClickable(true);
        mStvCodeButton.setSolid(getResources().getColor(R.color.main_color));
    }

    /**
     * Blocks the code button and paints it in the helper colour as a visible disabled state.
     */
    private void smsCanNotClick() {
        mStvCodeButton.setClickable(false);
        mStvCodeButton.setSolid(getResources().getColor(R.color.helper_color));
    }

    @Override
    public void onSmsFail(String msg, int code) {
        ToastUtil.showErrorToast(this, msg);
    }

    /**
     * Gender code "1" female or "2" male, set by dispWomen and dispMan; null until one runs.
     */
    private String mSexValue;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mIntent = data;
        if (Constants.SELECT_PHOTO_BY_ALBUM == requestCode) {
            if (resultCode == RESULT_OK) {
                String sourPath = CameraPop.getPhotoPath(this, data);
                String imagePath = sourPath;
                Bitmap smallBitmap = null;
                // Gallery images are decoded to a reduced bitmap for preview while the source path
                // is uploaded as is.
                smallBitmap = DisplayImageUtil.getSmallBitmap(imagePath, 685, 370);
                if (upLoadType == 1) {
                    mTVEditDisp1.setVisibility(View.GONE);
                    mSdvHeadDoor.setImageBitmap(smallBitmap);
                    // A door photo is previewed and uploaded at once; a licence photo goes through
                    // CameraSelect, which previews and uploads it.
                    mUpLoadPicPresenter.doCommonFileUpload(this, sourPath, upLoadType);
                } else if (upLoadType == 2) {
                    CameraSelect(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("IMG_PATH");
            Bitmap bitmap = DisplayImageUtil.getSmallBitmap(imagePath, 269, 371);
            if (upLoadType == 1) {
                mTVEditDisp1.setVisibility(View.GONE);
                mSdvHeadDoor.setImageBitmap(bitmap);
                mUpLoadPicPresenter.doCommonFileUpload(this, imagePath, upLoadType);
            } else if (upLoadType == 2) {
                CameraSelect(requestCode, resultCode, data);
            }

            LogUtil.d("imagePathsourPath====", imagePath);
        }
    }

    /**
     * Shared preview and upload for both targets, for the gallery code and for request code 0;
     * called from onActivityResult and again from the card dialog with the stored result.
     */
    private void CameraSelect(int requestCode, int resultCode, Intent data) {
        if (Constants.SELECT_PHOTO_BY_ALBUM == requestCode) {
            if (resultCode == RESULT_OK) {
                String sourPath = CameraPop.getPhotoPath(this, data);
                String imagePath = sourPath;
                Bitmap smallBitmap = null;

                smallBitmap = DisplayImageUtil.getSmallBitmap(imagePath, 685, 370);
                if (upLoadType == 1) {
                    mTVEditDisp1.setVisibility(View.GONE);
                    mSdvHeadDoor.setImageBitmap(smallBitmap);
                } else if (upLoadType == 2) {
                    mTVEditDisp2.setVisibility(View.GONE);
                    mSdvLicencePhoto.setImageBitmap(smallBitmap);
                }
                // The upload runs for type 1 and 2 alike; upLoadType is passed on so the progress
                // and success callbacks update the matching view.
                mUpLoadPicPresenter.doCommonFileUpload(this, sourPath, upLoadType);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("IMG_PATH");
            Bitmap bitmap = DisplayImageUtil.getSmallBitmap(imagePath, 269, 371);
            if (upLoadType == 1) {
                mTVEditDisp1.setVisibility(View.GONE);
                mSdvHeadDoor.setImageBitmap(bitmap);
            } else if (upLoadType == 2) {
                mTVEditDisp2.setVisibility(View.GONE);
                mSdvLicencePhoto.setImageBitmap(bitmap);
            }
            LogUtil.d("imagePathsourPath====", imagePath);
            mUpLoadPicPresenter.doCommonFileUpload(this, imagePath, upLoadType);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops further ticks from writing to the code button after the
        // screen is destroyed.
        super.onDestroy();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 上传图片成功回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onUpLoadPicSuccess(int type, UploadResp resp) {
        // Type 1 stores the door file id and pushes it against the current account at once; type 2
        // only stores the licence id, which reportButton later sends.
        switch (type) {
            case 1://上传门头照
                if (resp != null) {
                    // Ids are kept only when the response has a url, but the progress row is
                    // hidden either way once a response arrives.
                    if (!StringUtil.isEmpty(resp.url)) {
                        imgDoor = resp.file_id;
                        imgDoorNew = resp.file_id;
                        Map<String, Object> map = new HashMap<>();
                        map.put("account_id", SPUtils.getUserUid(this));
                        map.put("img_url", imgDoor);
                        mUpLoadPicPresenter.doPushDoorPhoto(AuthenticationActivity.this, map);
                    }
                    mTVEditDisp1.setVisibility(View.VISIBLE);
                    hideUpDoor();
                }
                break;
            case 2://营业执照
                if (resp != null) {
                    if (!StringUtil.isEmpty(resp.url)) {
                        bizLicImgUrl = resp.file_id;
                        bizLicImgUrlNew = resp.file_id;
                    }
                    if (mTVEditDisp2 != null) {
                        mTVEditDisp2.setVisibility(View.VISIBLE);
                    }
                    hideUpLicence();
                }
                break;
        }

    }

    @Override
    public void showUpDoor(float process) {
        if (mTvUploadText1 != null) {
            mTvUploadText1.setVisibility(View.VISIBLE);
        }
        if (mTvProgress1 != null) {
            mTvProgress1.setText((int) (process * 100) + " %");
            mTvProgress1.setVisibility(View.VISIBLE);
        }

        if (null != mSdvHeadDoor) {
            mSdvHeadDoor.setProgress((int) (process * 100));
        }
    }

    @Override
    public void showUpLicence(float process) {
        mTvUploadText2.setVisibility(View.VISIBLE);
        mTvProgress2.setText((int) (process * 100) + " %");
        mTvProgress2.setVisibility(View.VISIBLE);
        mSdvLicencePhoto.setProgress((int) (process * 100));
    }

    @Override
    public void hideUpDoor() {
        mTvUploadText1.setVisibility(View.GONE);
        mTvProgress1.setText("1684276900%");
        mTvProgress1.setVisibility(View.GONE);
    }

    @Override
    public void hideUpLicence() {
        mTvUploadText2.setVisibility(View.GONE);
        mTvProgress2.setText("1684276900%");
        mTvProgress2.setVisibility(View.GONE);
    }

    @Override
    public void showFirstPage(AuthenticationResp resp) {
        if (resp != null) {
            if (!StringUtil.isEmpty(resp.getSundry_id())) {
                // Kept so reportButton sends the id when the form is submitted.
                mSouceId = resp.getSundry_id();
            }
            if (!StringUtil.isEmpty(resp.getSundry_name())) {
                mEtShopName.setText(resp.getSundry_name());
            }
            if (!StringUtil.isEmpty(resp.getRecv_name())) {
                mEtShopPeopleName.setText(resp.getRecv_name());
            }
            if (!StringUtil.isEmpty(resp.getGender())) {
                dispSex(resp.getGender());
            } else {
                dispMan();
            }
            if (!StringUtil.isEmpty(resp.getMobile())) {
                mEtShopPhoneValue.setText(resp.getMobile());
                // Kept as the reference phone; smsButtonChange keeps the code button disabled
                // while the field still holds this number.
                mSoucePhone = resp.getMobile();
            }
            // A saved photo type checks the matching button and shows its label; with no type the
            // generic tip is shown instead.
            if (!StringUtil.isEmpty(resp.getStore_photo_type())) {
                mTvIdCardTipSelect.setVisibility(View.VISIBLE);
                mTvIdCardTip.setVisibility(View.GONE);
                if (resp.getStore_photo_type().equals("0")) {
                    mTvIdCardTipSelect.setText("营业执照");
                    mRbOne.setChecked(true);
                }
                if (resp.getStore_photo_type().equals("1")) {
                    mTvIdCardTipSelect.setText("烟草证");
                    mRbTwo.setChecked(true);
                }
                if (resp.getStore_photo_type().equals("2")) {
                    mTvIdCardTipSelect.setText("进货单");
                    mRbThree.setChecked(true);
                }
            } else {
                mTvIdCardTipSelect.setVisibility(View.GONE);
                mTvIdCardTip.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(resp.getAddress())) {
                mEtAddressDetail.setText(resp.getAddress());
            }
            if (!StringUtil.isEmpty(resp.getLogo_img_id())) {
                DisplayImageUtil.displayImg(this, mSdvHeadDoor, R.mipmap.ic_head_door, resp.getLogo_img_url());
                // Keeps the server id of the existing door photo so the form has it even when no
                // new photo is taken.
                imgDoor = resp.getLogo_img_id();
            }
            if (!StringUtil.isEmpty(resp.getBiz_lic_img_id())) {

                DisplayImageUtil.displayImg(this, mSdvLicencePhoto, R.mipmap.ic_licence_photo, resp.getBiz_lic_img_url());
                // Loading a saved licence id means reportButton can submit without a new licence
                // upload.
                bizLicImgUrl = resp.getBiz_lic_img_id();
            }
            // Run after the phone is filled so the code button matches the loaded number.
            smsButtonChange();


            if (!StringUtil.isEmpty(resp.getMessage())) {
                mTvVerifyFailReason.setText("原因： " + resp.getMessage());
            }
            mVerifyStatus = resp.getVerify_status();
            SPUtils.saveVerifyStatus(this, mVerifyStatus);

            if (!StringUtil.isEmpty(mVerifyStatus)) {
                displayFunction(mVerifyStatus);
            } else {
                mVerifyStatus = "-1";
                authFirstInit();
            }
        }
    }

    /**
     * The code button turns on only for an 11-character phone that differs from the loaded number;
     * e.g. loaded "13800000000" keeps it off until a digit changes. A null reference is turned
     * into "" so the equals check works.
     */
    private void smsButtonChange() {
        String phoneValue = mEtShopPhoneValue.getText().toString().trim();
        if (StringUtil.isEmpty(mSoucePhone)) {
            mSoucePhone = "";
        }
        if ((phoneValue.length() == 11) && !phoneValue.equals(mSoucePhone)) {
            smsCanClick();
        } else {
            smsCanNotClick();
        }
    }

    /**
     * Maps each status to its layout; an unknown value leaves the current layout unchanged.
     */
    private void displayFunction(String verifyStatus) {
        if (verifyStatus.equals("-1")) {
            mTVEditDisp1.setVisibility(View.VISIBLE);
            mTVEditDisp2.setVisibility(View.VISIBLE);
            mTvIdCardTipSelect.setVisibility(View.GONE);
            mTvIdCardTip.setVisibility(View.VISIBLE);
            authFirstInit();
        } else if (verifyStatus.equals("0")) {
            mTvIdCardTipSelect.setVisibility(View.GONE);
            mTvIdCardTip.setVisibility(View.VISIBLE);
            authIng();
        } else if (verifyStatus.equals("1")) {
            mTvIdCardTipSelect.setVisibility(View.VISIBLE);
            mTvIdCardTip.setVisibility(View.GONE);
            authSuccesssStatu();
        } else if (verifyStatus.equals("2")) {
            mTvIdCardTipSelect.setVisibility(View.GONE);
            mTvIdCardTip.setVisibility(View.VISIBLE);
            authFail();
        }
    }

    /**
     * Status "2" layout: the form is hidden and the failure panel with the reason is shown, which
     * also makes back pick mBackImagedialog.
     */
    private void authFail() {
        setTitleText(getString(R.string.detail_address_auth_page_title));
        mLlHeader.setVisibility(View.GONE);
        mLlTip.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mLlVerifyIng.setVisibility(View.GONE);
        mLlVerifyFail.setVisibility(View.VISIBLE);
        mTVEditDisp1.setVisibility(View.VISIBLE);
        mTVEditDisp2.setVisibility(View.VISIBLE);
    }

    /**
     * Status "0" layout: the form and bottom bar are hidden and only the under-review panel is
     * shown.
     */
    private void authIng() {
        setTitleText(getString(R.string.detail_address_auth_page_title));
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mLlVerifyIng.setVisibility(View.VISIBLE);
        mLlVerifyFail.setVisibility(View.GONE);
    }

    @Override
    public void upLoadPicError(int type) {
        if (type == 1) {//门头照
            mSdvHeadDoor.setImageResource(R.mipmap.ic_upload_door_fail);
            mTvProgress1.setVisibility(View.GONE);
            mTvUploadText1.setVisibility(View.GONE);
            mTVEditDisp1.setVisibility(View.GONE);
        } else if (type == 2) {
            mSdvLicencePhoto.setImageResource(R.mipmap.ic_upload_licence_fail);
            mTvProgress2.setVisibility(View.GONE);
            mTvUploadText2.setVisibility(View.GONE);
            mTVEditDisp2.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the submit click event with an empty payload.
     */
    private void tcReportEvent() {

        JSONObject jsonObject = new JSONObject();

        TCEventHelper.onEvent(this, "click_commit_verify2", jsonObject);
    }

    /**
     * Sends the info-completed event with the user id; the report response is not read.
     */
    private void tcEvent(StoreReportResp reportResp) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("UserID", SPUtils.getUserUid(this));
            TCEventHelper.onEvent(this, "consummate_storeinfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the leave-without-submit event with the current form text and 0/1 flags that are 1
     * only for photos uploaded on this screen.
     */
    private void tcNoSubmitEvent() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", SPUtils.getUserUid(this));
            jsonObject.put("Store_Name", mEtShopName.getText().toString());
            jsonObject.put("Contact", mEtShopPeopleName.getText().toString());
            jsonObject.put("Contact_Phone", mEtShopPhoneValue.getText().toString());

            if (StringUtil.isEmpty(bizLicImgUrlNew)) {
                jsonObject.put("Composite_Photo", 0);
            } else {
                jsonObject.put("Composite_Photo", 1);
            }
            if (StringUtil.isEmpty(imgDoorNew)) {
                jsonObject.put("Door_Photo", 0);
            } else {
                jsonObject.put("Door_Photo", 1);
            }
            TCEventHelper.onEvent(this, "unconsummate_storeinfo", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportSuccess(StoreReportResp reportResp) {
        tcReportEvent();
        tcEvent(reportResp);
        mStoreReportResp = reportResp;
        mVerifyStatus = reportResp.getVerifyStatus() + "";
        SPUtils.saveVerifyStatus(this, mVerifyStatus);
        if (reportResp.getVerifyStatus() == 0) {
            // From the order flow a dialog without cancel posts REPORT_AUTHENTION_ADDTESS_SUCCESS
            // and closes, so the caller can resume; other sources get the tip dialog, which goes
            // home.
            if (mSourceFrom.equals("auth_from_order")) {
                mDialogNoCancel = DialogUtils.getMessageDialogNoCancel
                        (this, getString(R.string.detail_address_report_success_title),
                                getString(R.string.detail_address_report_success_msg),
                                getString(R.string.detail_address_report_success_btn), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventObj<StoreReportResp> obj = new EventObj<>(Event.REPORT_AUTHENTION_ADDTESS_SUCCESS, null);
                                        EventBusUtil.sendEvent(obj);
                                        finish();
                                    }
                                });
                mDialogNoCancel.show();
            } else {
                mTipDialog.show();
            }
        }

    }

    private void initTipDialog() {
        // Its only button opens the home page's first tab with a refresh and then dismisses the
        // dialog.
        mTipDialog = DialogUtils.getMerchantReceiveOrder(this, "账号信息已完善, 审核通过可下单",
                R.mipmap.ic_mer_receive_order, "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoHomeBean bean = new GoHomeBean();
                        bean.tab = 0;
                        bean.needRefresh = true;
                        LocalUtil.goToHomePage(AuthenticationActivity.this, bean);
                        mTipDialog.dismiss();
                    }
                });
    }


    /**
     * Server gender codes: "2" male, "1" female; any other value leaves the icons as they were.
     */
    private void dispSex(String sex) {
        if (sex.equals("2")) {
            dispMan();
        } else if (sex.equals("1")) {
            dispWomen();
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {
        //权限申请成功
        if (!isFinishing()) {
            mCameraPop.showPop(mSdvHeadDoor);
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        //权限申请失败
        if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
            DialogUtils.showPermissionDialog(AuthenticationActivity.this, CAMERA_PERMISSION_CODE);
        }
    }

    /**
     * Appends the lead-in text and then the agreement name as a link in the main colour without
     * underline that opens the agreement web page.
     */
    private void initAgree() {
        mTvAgree.append(getString(R.string.register_bottom_before_new));
        String agreeHint = getString(R.string.register_agree_hint);
        SpannableString spannableString = new SpannableString(agreeHint);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                NavUtils.gotoWebViewActivity(AuthenticationActivity.this, getString(R.string.register_protocol_title),
                        SPUtils.getAgreementUrl(AuthenticationActivity.this));
            }
        }, 0, agreeHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap background, and LinkMovementMethod is needed for
        // the span to receive clicks.
        mTvAgree.setHighlightColor(Color.TRANSPARENT);
        mTvAgree.append(spannableString);
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        Intent intent;
        switch (event.getEvent()) {
            case ALBUM_CLICK:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, Constants.SELECT_PHOTO_BY_ALBUM); // 打开相册
                break;
        }
    }


}
