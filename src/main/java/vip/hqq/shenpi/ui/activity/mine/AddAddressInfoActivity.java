/*
 * Collects a shop's sign-up or profile details (shop name, province, city and district, street
 * address, contact name, gender, phone, and optionally a store photo type and licence image),
 * checks them and submits them through AddSimpleAddressPresenter. Location comes first: initViews
 * requests coarse location, onSucceed runs locationData, and the coordinates are turned into an
 * address by doCommonGpsToaddr, which answers in onGpsToAddSuccess; on failure the user picks a
 * region from a three-level picker that fills the same mGpsToAddrResp. If the entered phone
 * matches the logged-in phone the address is sent at once; otherwise an SMS code is requested, and
 * the code dialog submits when four characters are typed. The countdown timer and the mTime and
 * mAgainTime labels are shared by the SMS callbacks and the code dialog, and onSuccess and
 * onSmsFail use mCodeDialog, which initCodeDialog creates.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.local.LocationBean;
import vip.hqq.shenpi.bean.request.mine.AddressSendBean;
import vip.hqq.shenpi.bean.response.mine.AuthenticationResp;
import vip.hqq.shenpi.bean.response.mine.GpsToAddrResp;
import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.bean.response.mine.StoreReportResp;
import vip.hqq.shenpi.bean.response.mine.UploadResp;
import vip.hqq.shenpi.bean.response.mine.UserAddressAddResp;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.business.AddSimpleAddressPresenter;
import vip.hqq.shenpi.business.LoginPresenter;
import vip.hqq.shenpi.business.SmsSendPresenter;
import vip.hqq.shenpi.business.UpLoadPicPresenter;
import vip.hqq.shenpi.business.view.IAddSimpleAddress;
import vip.hqq.shenpi.business.view.ILoginOutView;
import vip.hqq.shenpi.business.view.IShopAuthentionView;
import vip.hqq.shenpi.business.view.IsmsSend;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Constants;
import vip.hqq.shenpi.ui.assist.ProvinceEntity;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.AppKeyBoardMgr;
import vip.hqq.shenpi.utils.CountDownTimer;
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
import vip.hqq.shenpi.utils.permission.SettingExecutor;
import vip.hqq.shenpi.view.CustomBgUploadView;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.CameraPop;

/**
 * Acts as the view for four presenters (address, upload, login and SMS) and as the permission
 * listener, so all their results come back through the overridden callbacks below.
 */
public class AddAddressInfoActivity extends BaseActivity implements PermissionListener,View.OnClickListener, IShopAuthentionView, IsmsSend, IAddSimpleAddress,ILoginOutView {

    /**
     * Request codes for location permission: LOCATION_REQUEST for the direct request and
     * LOCATION_SETTING for the settings route taken after a permanent denial; on success both lead
     * to locationData.
     */
    private final int LOCATION_REQUEST = 0x1003;
    private final int LOCATION_SETTING = 0x1004;

    @BindView(R.id.stv_report)
    SuperTextView mStvReport;
    @BindView(R.id.sdv_licence_photo)
    CustomBgUploadView mSdvLicencePhoto;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_edit_disp2)
    TextView mTVEditDisp2;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;

    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.et_shop_people_name)
    EditText mEtShopPeopleName;
    @BindView(R.id.et_shop_phone_value)
    EditText mEtShopPhoneValue;
    @BindView(R.id.tv_progress2)
    TextView mTvProgress2;
    @BindView(R.id.tv_upload_text2)
    TextView mTvUploadText2;
    @BindView(R.id.stv_finish)
    SuperTextView mStvFinish;
    @BindView(R.id.ll_address_top)
    LinearLayout mLlAddressTop;
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;
    @BindView(R.id.ll_photo)
    LinearLayout mLlphoto;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(R.id.rb_three)
    RadioButton mRbThree;
    @BindView(R.id.rg_authention)
    RadioGroup mRgAuthention;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;

    /**
     * Despite the name this holds a file id, not a URL: it is set from resp.file_id after an
     * upload or from getBiz_lic_img_id in showFirstPage, and gotoFinistCommit refuses to submit
     * while it is empty.
     */
    private String bizLicImgUrl = "";
    private CameraPop mCameraPop;//相机选择菜单
    private AddSimpleAddressPresenter mSimpleAddressPresenter;
    private UpLoadPicPresenter mUpLoadPicPresenter;
    /**
     * Source of the province, city and district ids sent on submit, filled either by reverse
     * geocoding or by the picker; while it is null, every submit path builds no request and sends
     * nothing.
     */
    private GpsToAddrResp mGpsToAddrResp;//地址转换实体类

    private CustomDialog mBackdialog;
    private CustomDialog mCustomImageDialog;//审核认证弹窗
    private SuperTextView approve;

    private CustomDialog mImageDialog;
    /**
     * Value of the "from" extra. It must be present, because equals is called on it directly in
     * initViews, both back handlers and onUserAddressAddSuccess; the values compared are
     * "reportAgain", "reportAgainDetail", "reportAgainBanner" and "login".
     */
    private String from;//来自哪里
    private OptionsPickerView mPvOptions;//城市选择器
    private ProvinceEntity mProvinceEntity;
    private LoginPresenter mLoginPresenter;

    /**
     * Stays null until showLocationing builds it, which is why dealLocation and locationFail
     * null-check it before dismissing.
     */
    private CustomDialog mImageLoadingDialog;
    private CustomDialog mMessageDialog;

    private SmsSendPresenter mSmsSendPresenter;
    private CustomDialog mCodeDialog;
    /**
     * Countdown and resend labels inside the code dialog; both stay null until initCodeDialog
     * binds them, so the timer callbacks check them first.
     */
    private TextView mTime;//倒计时
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds. It is still 0 when initViews builds the timer, and onSuccess
     * sets it from the server's period before restarting the timer.
     */
    private int mPeriod;
    private TextView mAgainTime;//重新获取验证码
    private String mPhoneNum;
    private String latitude;
    private String longitude;


    /**
     * Static, so it outlives this instance; while true, onResume asks for location permission
     * again. Within this class it is only ever set to false, by the second button of the
     * location-failure dialog.
     */
    public static boolean isFirst = false;

    private CustomDialog mTipDialog;
    /**
     * Starts this screen with the "from" extra that initViews, the back handlers and
     * onUserAddressAddSuccess branch on; pass a non-null value.
     */
    public static void gotoAddAddressInfoActivity(Context context, String from) {
        Intent intent = new Intent(context, AddAddressInfoActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        from = getIntent().getStringExtra("from");
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        // The three re-report entries get the profile title and keep the toolbar's navigation
        // icon; every other entry gets the sign-up title and loses the icon.
        if (from.equals("reportAgain")||from.equals("reportAgainDetail")||from.equals("reportAgainBanner")){
            setTitleText("完善资料");
        }else {
            setTitleText("注册账号");
            getToolbar().setNavigationIcon(null);
        }
        mTvAddressTopTip.setText(getString(R.string.simple_address_tip));

        mSimpleAddressPresenter = new AddSimpleAddressPresenter(this);
        mSimpleAddressPresenter.attachView(this);

        mUpLoadPicPresenter = new UpLoadPicPresenter();
        mUpLoadPicPresenter.attachView(this);
        mLoginPresenter = new LoginPresenter(true);
        mLoginPresenter.attachView(this);

        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);


        // Pre-fills the contact phone with the stored login phone; showFirstPage may overwrite it
        // later with a saved receiver phone.
        if (!StringUtil.isEmpty(SPUtils.getUserPhone(this))) {
            mEtShopPhoneValue.setText(SPUtils.getUserPhone(this));
        }
        // The licence view starts at full progress; showUpLicence drives it between 0 and 100
        // during an upload.
        mSdvLicencePhoto.setProgress(100);

        initDialog();
        initAgree();
        //防止再次加载
        initJson();
        initTipDialog();
        // The outcome reaches onSucceed or onFailed with LOCATION_REQUEST through
        // onRequestPermissionsResult and PermissionSteward.
        PermissionSteward.requestPermission(this,LOCATION_REQUEST,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        // Built while mPeriod is 0, so this first run lasts 0 ms; onSuccess later sets the real
        // length and restarts it. onTick writes the remaining whole seconds into mTime, and
        // onFinish swaps it for the resend label.
        mCountDownTimer = new CountDownTimer(mPeriod * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished2) {
                if (!isFinishing()) {
                    // Integer division drops the remainder: 59999 ms left becomes 59, shown as
                    // "59s".
                    String time = millisUntilFinished2 / 1000 + "s";
                    if (mTime != null) {
                        mTime.setText(time);
                    }
                }

            }

            @Override
            public void onFinish() {
                if (mTime != null) {
                    mTime.setVisibility(View.GONE);
                }
                if (mAgainTime != null) {
                    mAgainTime.setVisibility(View.VISIBLE);
                }
            }
        }.start();

        // Both callbacks are empty, so nothing happens through this listener; album selection is
        // handled where an ALBUM_CLICK event reaches receiveMainEvent.
        mCameraPop = new CameraPop(this, new CameraPop.CameraPopListener() {
            @Override
            public void onPickClick() {
            }

            @Override
            public void onCamreaClick() {
            }
        });

        // Initial layout: the finish button and address tip are visible and the photo section and
        // bottom bar are hidden; showPhoto is the reverse.
        hidePhoto();
    }


    /**
     * Uses a cached location when one exists, parsing the stored JSON into a LocationBean and
     * copying its coordinates as strings before reverse geocoding; otherwise it asks the presenter
     * to locate, and the answer arrives through dealLocation(LocationBean) or the LOCATION_SUCCESS
     * and LOCATION_FAIL events.
     */
    private void locationData() {
        String locationAddress = SPUtils.getLocationAddress(this);

        if (!StringUtil.isEmpty(locationAddress)){
            LocationBean locationBean = GsonHelper.toType(locationAddress, LocationBean.class);
            longitude = locationBean.Longitude+"";
            latitude = locationBean.Latitude+"";
            dealLocation();
        }else {
            mSimpleAddressPresenter.initLocation();
        }

    }

    /**
     * The no-argument overload sends the coordinates already stored in the fields; the overload
     * taking a LocationBean handles a fresh fix.
     */
    private void dealLocation(){
        mSimpleAddressPresenter.doCommonGpsToaddr(this, latitude, longitude);
    }

    /**
     * The first button closes the screen; the second only dismisses the dialog so the user keeps
     * editing.
     */
    private void initDialog(){
        mBackdialog = DialogUtils.getNoTitleDialog(this, "", "只差这一步就能比价进货啦",
                "残忍拒绝", "继续填写", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mBackdialog.isShowing()) {
                            mBackdialog.dismiss();
                        }
                    }
                });
    }

    private void showPhoto() {
        mStvFinish.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.VISIBLE);
        mLlphoto.setVisibility(View.VISIBLE);
        mLlAddressTop.setVisibility(View.GONE);
    }

    private void hidePhoto() {
        mStvFinish.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.GONE);
        mLlphoto.setVisibility(View.GONE);
        mLlAddressTop.setVisibility(View.VISIBLE);
    }

    /**
     * Appends a plain prefix, then an agreement string whose whole length, from 0 to
     * agreeInfo.length(), is one clickable span that opens the agreement URL in a web view.
     */
    private void initAgree() {
        mTvAgree.append(getString(R.string.register_bottom_before_new));
        String agreeInfo = getString(R.string.register_agree_hint);
        SpannableString builderAgree = new SpannableString(agreeInfo);
        builderAgree.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));   //设置超链接颜色
                ds.setUnderlineText(false);           //清除超链接默认的下划线格式
            }

            @Override
            public void onClick(View widget) {
                NavUtils.gotoWebViewActivity(AddAddressInfoActivity.this,getString(R.string.register_protocol_title), SPUtils.getAgreementUrl(AddAddressInfoActivity.this));
            }
        }, 0, agreeInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fully transparent highlight removes the coloured flash on tap.
        mTvAgree.setHighlightColor(0x00000000);
        mTvAgree.append(builderAgree);
        // ClickableSpan receives no clicks unless the TextView uses LinkMovementMethod.
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Same rule as the back key: shows the leave dialog unless the user came from "login", where
     * it does nothing.
     */
    @Override
    protected void leftBackClick() {
        if(!from.equals("login")){
            mBackdialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!from.equals("login")){
                mBackdialog.show();
            }
            // Back is consumed, so it never closes the screen by default. It only opens
            // mBackdialog, and when "from" is "login" it does nothing at all. Other keys go to the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true subscribes this screen to the event bus, which is what lets receiveMainEvent
     * get location, logout and album events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    /**
     * Builds the region data once; the picker reads its province, city and area lists by index.
     */
    private void initJson() {
        mProvinceEntity = new ProvinceEntity(this);
    }

    @Override
    public void initListeners() {

        mStvReport.setOnClickListener(this);
        mSdvLicencePhoto.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mStvFinish.setOnClickListener(this);
        // Maps the checked radio button to mSexValue through dispMan or dispWomen, which also swap
        // the checked and unchecked icons.
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public  void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == mRbMan.getId()) {
                    dispMan();

                }else if (checkedId == mRbWoman.getId()){
                    dispWomen();
                }
            }
        });

    }

    /**
     * "2" for man, "1" for woman, null until either is picked; every submit path sends "2" when it
     * is still null.
     */
    private String mSexValue;

    private void dispWomen() {
        mSexValue = "1";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_unchecked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_checked, 0, 0, 0);
    }

    private void dispMan() {
        mSexValue = "2";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_checked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_unchecked, 0, 0, 0);
    }

    @Override
    protected void noNetRefresh() {
        // After a network failure, asks again for the user's saved details; showFirstPage is the
        // callback here that fills the form from such data.
        mUpLoadPicPresenter.doUserSundryQuery(this);
    }

    @Override
    public void initData() {
        mUpLoadPicPresenter.doUserSundryQuery(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the location permission request on every resume while isFirst is true.
        if (isFirst){
            PermissionSteward.requestPermission(this,LOCATION_REQUEST,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_add_address_layout;
    }

    @Override
    protected void receiveMainEvent(EventObj obj) {
        switch (obj.getEvent()){
            case LOCATION_SUCCESS:
                LocationBean bean  = (LocationBean) obj.getData();
                dealLocation(bean);
                break;
            case LOCATION_FAIL:
                locationFail();
                break;
            case LOGIN_OUT:
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.needRefresh = true;
                goHomeBean.tab = 0;
                LocalUtil.goToHomePage(this,goHomeBean);
                break;
            case ALBUM_CLICK:
                // Opens the gallery; the picked image returns in onActivityResult under
                // SELECT_PHOTO_BY_ALBUM.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                //该方法开启系统相册
                startActivityForResult(intent, Constants.SELECT_PHOTO_BY_ALBUM);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the address fields and sets both coordinates to "0", so a later submit after a manual
     * pick sends "0" and "0" instead of null, then offers the manual picker through showDialog.
     */
    private void locationFail() {
        if (mImageLoadingDialog!=null&&mImageLoadingDialog.isShowing()){
            mImageLoadingDialog.dismiss();
        }
        mTvAddressValue.setText("");
        mEtDetailAddress.setText("");
        latitude = "0";
        longitude = "0";
        showDialog();
    }

    /**
     * A grant for either location code leads to locationData; a camera and storage grant opens the
     * photo menu anchored to the licence view, unless the screen is finishing.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {
        switch (requestCode){
            case LOCATION_REQUEST:
            case LOCATION_SETTING:
                locationData();
                break;
            // The camera and storage request made by popStar.
            case AuthenticationActivity.CAMERA_PERMISSION_CODE://相机相册
                if (!isFinishing()) {
                    mCameraPop.showPop(mSdvLicencePhoto);
                }
                break;
        }
    }

    /**
     * For location, a permanent denial shows a settings dialog whose cancel counts as a location
     * failure; an ordinary denial fails only for LOCATION_REQUEST. For camera, only a permanent
     * denial shows a dialog; an ordinary denial does nothing.
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        switch (requestCode){
            case LOCATION_REQUEST:
            case LOCATION_SETTING:
                if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
                    //只要有一个当前权限被拒绝并且勾上了这个不在提醒，就弹框提示用户去设置
                    SettingExecutor executor = new SettingExecutor(this, LOCATION_SETTING) {
                        @Override
                        public void cancel() {
                            locationFail();
                        }
                    };
                    DialogUtils.showPermissionDialog(this, executor,false);
                }else {

                    // Here requestCode is LOCATION_REQUEST or LOCATION_SETTING, and only the first
                    // is handled, so an ordinary denial that comes back from the settings route
                    // leaves the form unchanged.
                    switch (requestCode){
                        case LOCATION_REQUEST:locationFail();
                            break;
                    }
                }
                break;
            case AuthenticationActivity.CAMERA_PERMISSION_CODE:
                if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList)) {
                    //只要有一个当前权限被拒绝并且勾上了这个不在提醒，就弹框提示用户去设置
                    DialogUtils.showPermissionDialog(this, AuthenticationActivity.CAMERA_PERMISSION_CODE);
                }
        }
    }

    /**
     * Forwards the system result to PermissionSteward, which calls back into onSucceed or
     * onFailed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone; initViews
        // created it, so it is not null here.
        mCountDownTimer.cancel();
    }

    /**
     * Stores the fix as strings and starts reverse geocoding; the resulting address arrives in
     * onGpsToAddSuccess.
     */
    private void locationSuccess( LocationBean locationBean){
        longitude = String.valueOf(locationBean.Longitude);
        latitude = String.valueOf(locationBean.Latitude);
        mSimpleAddressPresenter.doCommonGpsToaddr(this, latitude, longitude);
    }


    /**
     * Builds a new dialog on every call: the first button opens the region picker, and the second
     * dismisses the dialog and clears isFirst so onResume stops asking for permission again.
     */
    private void showDialog(){
        mImageDialog = DialogUtils.getMessageDialog(this, getString(R.string.simple_address_location_fail_title),
                "货小二需要知道您的店铺地址\n才能为您匹配供应商哦~",getString(R.string.simple_address_location_fail_button_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mImageDialog.dismiss();
                        ShowPickerView();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mImageDialog.isShowing()) {
                            mImageDialog.dismiss();
                            isFirst = false;
                        }
                    }
                });
        if (!mImageDialog.isShowing()) {
            mImageDialog.show();
        }

    }

    /**
     * Does nothing without region data or while a picker is already showing; otherwise it builds a
     * fresh picker through createPicker.
     */
    private void ShowPickerView() {
        if (mProvinceEntity!=null){
            if (mPvOptions != null) {
                if (!mPvOptions.isShowing()) {
                    createPicker();
                }
            } else {
                createPicker();
            }
        }
    }

    /**
     * The selection callback receives three indices that address the province list, the city list
     * of that province and the area list of that city; it shows the joined names and copies the
     * names and ids into mGpsToAddrResp.
     */
    private void createPicker(){
        mPvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mProvinceEntity.getProvince().get(options1).name
                        + mProvinceEntity.getCity().get(options1).get(option2).name
                        + mProvinceEntity.getArea().get(options1).get(option2).get(options3).name;
                // Concatenating a null name produces the text "null", so a province plus city plus
                // missing area clears the address instead of showing it; any real name containing
                // "null" would clear it too.
                if (tx.contains("null")) {
                    addressSetText("");
                } else {
                    addressSetText(tx);

                }
                // Creating the object here is what lets a manual pick alone satisfy the non-null
                // check on submit; any detail already stored from geocoding stays as it was.
                if (mGpsToAddrResp == null) {
                    mGpsToAddrResp = new GpsToAddrResp();
                }

                // Ids are turned into strings with + "" to match the String fields sent to the
                // server.
                mGpsToAddrResp.setProvince(mProvinceEntity.getProvince().get(options1).name);
                mGpsToAddrResp.setProvince_id(mProvinceEntity.getProvince().get(options1).id + "");
                mGpsToAddrResp.setCity(mProvinceEntity.getCity().get(options1).get(option2).name);
                mGpsToAddrResp.setCity_id(mProvinceEntity.getCity().get(options1).get(option2).id + "");
                mGpsToAddrResp.setDistrict(mProvinceEntity.getArea().get(options1).get(option2).get(options3).name);
                mGpsToAddrResp.setDistrict_id(mProvinceEntity.getArea().get(options1).get(option2).get(options3).id + "");
            }
        }).setCancelText("取消").setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("城市")
                .setOutSideCancelable(false)
                .setTitleColor(getResources().getColor(R.color.main_color))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.translucent_80_white))
                .setBgColor(Color.WHITE)
                .build();
        // The picker is shown only when all three lists exist; otherwise it is built but never
        // shown.
        if (mProvinceEntity!=null){
            if (mProvinceEntity.getProvince()!=null&&mProvinceEntity.getCity()!=null&&mProvinceEntity.getArea()!=null){
                mPvOptions.setPicker(mProvinceEntity.getProvince(), mProvinceEntity.getCity(), mProvinceEntity.getArea());

                mPvOptions.show();
            }
        }
    }

    /**
     * Besides setting the text, it switches to the normal font colour, replacing the hint styling.
     */
    private void addressSetText(String text) {
        if (mTvAddressValue != null) {
            mTvAddressValue.setText(text);
            mTvAddressValue.setTextColor(getResources().getColor(R.color.font_color));
        }
    }

    /**
     * Snapshot of the form taken when a submit button is pressed; the code dialog's watcher and
     * onUserAddressAddSuccess reuse these values rather than reading the fields again.
     */
    private String gender;
    private String shopName;
    private String personName;
    private String shopPhoneNumber;
    /**
     * Start at -11111 and hold the latest request and result codes once onActivityResult has run.
     */
    private int mRequestCode = -11111;
    private int mResultCode = -11111;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_address:
                // Hides the keyboard first so it does not cover the region picker.
                if (AppKeyBoardMgr.isKeybord(mEtDetailAddress)) {
                    AppKeyBoardMgr.hideKeybord(mEtDetailAddress);
                }
                ShowPickerView();
                break;
            case R.id.stv_finish:
                gotoFinist();
                break;
            case R.id.sdv_licence_photo:
                popStar();
                break;
            case R.id.stv_report:
                gotoFinistCommit();
                break;
        }
    }


    /**
     * Checks run in order and the first failure shows its toast and stops: shop name empty, name
     * shorter than 2 (a single character fails), no region, no street address, no contact name, no
     * phone, phone length other than 11 (a 10-digit entry fails).
     */
    private void gotoFinist() {

        shopName = mEtShopName.getText().toString();
        personName = mEtShopPeopleName.getText().toString();
        shopPhoneNumber = mEtShopPhoneValue.getText().toString();
        gender = mSexValue;

        mPhoneNum = shopPhoneNumber;

        if (StringUtil.isEmpty(shopName)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_name_error_null));
        }else if (shopName.length() < 2) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_name_error));
        } else if (StringUtil.isEmpty(mTvAddressValue.getText().toString())) {
            ToastUtil.showErrorToast(this, "请选择省市区");
        } else if (StringUtil.isEmpty(mEtDetailAddress.getText().toString())) {
            ToastUtil.showErrorToast(this, "请输入收货地址");
        } else if (StringUtil.isEmpty(personName)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_person_name_error));
        }
        else if (StringUtil.isEmpty(shopPhoneNumber)) {
            ToastUtil.showErrorToast(this, "请输入联系电话");
        }
        else if (shopPhoneNumber.length() != 11) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_phone_error));
        }

        else {

            // Three outcomes: the entered phone equals the stored login phone, so the address is
            // sent without a code; the stored phone is 11 characters but different, so a type-3
            // SMS code is requested for the entered number once it validates; otherwise nothing is
            // sent.
            if (!StringUtil.isEmpty(SPUtils.getUserPhone(this)) && SPUtils.getUserPhone(this).equals(shopPhoneNumber)) {
                //登录的手机号和接收的手机号一致直接下单
                AddressSendBean bean = new AddressSendBean();
                if (mGpsToAddrResp != null) {
                    bean.prov_id = mGpsToAddrResp.getProvince_id();
                    bean.city_id = mGpsToAddrResp.getCity_id();
                    bean.area_id = mGpsToAddrResp.getDistrict_id();
                    bean.address = mEtDetailAddress.getText().toString().trim();
                    bean.lat = latitude;
                    bean.lng = longitude;
                    bean.storeName = shopName;
                    bean.receiverName = personName;
                    // An unpicked gender is sent as "2", the same value dispMan sets.
                    bean.receiverSex = (gender == null ? "2" : gender);
                    bean.receiverPhone = shopPhoneNumber;
                    mSimpleAddressPresenter.doUserAddressAdd(this, bean);
                }
            } else if (!StringUtil.isEmpty(SPUtils.getUserPhone(this)) && SPUtils.getUserPhone(this).length() == 11) {
                String phoneStoreNum = mEtShopPhoneValue.getText().toString();
                if (ValidateUtil.validatePhoneNumber(this, phoneStoreNum))
                    mSmsSendPresenter.doSmsCaptchaSend(this, phoneStoreNum, 3);
            }

            // Runs after every passed validation, including the direct send; the dialog is
            // displayed by onSuccess when it is not already showing.
            initCodeDialog();

        }
    }

    /**
     * Same checks and the same submit as gotoFinist, plus two more after the phone check: a store
     * photo type must be selected and a licence image id must be present.
     */
    private void gotoFinistCommit(){
        shopName = mEtShopName.getText().toString();
        personName = mEtShopPeopleName.getText().toString();
        shopPhoneNumber = mEtShopPhoneValue.getText().toString();
        gender = mSexValue;

        mPhoneNum = shopPhoneNumber;

        if (StringUtil.isEmpty(shopName)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_name_error_null));
        }else if (shopName.length() < 2) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_name_error));
        } else if (StringUtil.isEmpty(mTvAddressValue.getText().toString())) {
            ToastUtil.showErrorToast(this, "请选择省市区");
        } else if (StringUtil.isEmpty(mEtDetailAddress.getText().toString())) {
            ToastUtil.showErrorToast(this, "请输入收货地址");
        } else if (StringUtil.isEmpty(personName)) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_shop_person_name_error));
        }
        else if (StringUtil.isEmpty(shopPhoneNumber)) {
            ToastUtil.showErrorToast(this, "请输入联系电话");
        }
        else if (shopPhoneNumber.length() != 11) {
            ToastUtil.showErrorToast(this, getString(R.string.detail_address_phone_error));
        }else {
            String licImgUrl = bizLicImgUrl;
            if (!getPhoteTypeIsSelect()) {
                ToastUtil.showErrorToast(this, getString(R.string.detail_address_photo_type_error));
            } else if (StringUtil.isEmpty(licImgUrl)) {
                ToastUtil.showErrorToast(this, getString(R.string.detail_address_licence_error));
            } else {

                if (!StringUtil.isEmpty(SPUtils.getUserPhone(this)) && SPUtils.getUserPhone(this).equals(shopPhoneNumber)) {
                    //登录的手机号和接收的手机号一致直接下单
                    AddressSendBean bean = new AddressSendBean();
                    if (mGpsToAddrResp != null) {
                        bean.prov_id = mGpsToAddrResp.getProvince_id();
                        bean.city_id = mGpsToAddrResp.getCity_id();
                        bean.area_id = mGpsToAddrResp.getDistrict_id();
                        bean.address = mEtDetailAddress.getText().toString().trim();
                        bean.lat = latitude;
                        bean.lng = longitude;
                        bean.storeName = shopName;
                        bean.receiverName = personName;
                        bean.receiverSex = gender == null ? "2" : gender;
                        bean.receiverPhone = shopPhoneNumber;
                        mSimpleAddressPresenter.doUserAddressAdd(this, bean);
                    }
                } else if (!StringUtil.isEmpty(SPUtils.getUserPhone(this)) && SPUtils.getUserPhone(this).length() == 11) {
                    String phoneStoreNum = mEtShopPhoneValue.getText().toString();
                    if (ValidateUtil.validatePhoneNumber(this, phoneStoreNum))
                        mSmsSendPresenter.doSmsCaptchaSend(this, phoneStoreNum, 3);
                }

                initCodeDialog();
            }
        }
    }


    /**
     * Presenter errors reported here cause no change on this screen.
     */
    @Override
    public void onError(String error, int code) {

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
    public void showLocationing() {
        // Builds a new locating dialog on each call; dealLocation and locationFail dismiss it, and
        // its own button dismisses it too.
        mImageLoadingDialog = DialogUtils.getImageNoButtonDialog(this, getString(R.string.simple_address_location_ing),
                R.mipmap.ic_location_ing, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mImageLoadingDialog.dismiss();
                    }
                });
        if (!mImageLoadingDialog.isShowing()) {
            mImageLoadingDialog.show();
        }
    }

    /**
     * A null bean counts as a failed location; either way the locating dialog is closed first.
     */
    @Override
    public void dealLocation(LocationBean locationBean) {

        if (mImageLoadingDialog!=null&&mImageLoadingDialog.isShowing()){
            mImageLoadingDialog.dismiss();
        }
        if (locationBean != null) {
            locationSuccess(locationBean);
        } else {
            locationFail();
        }
    }

    /**
     * Offers the system location settings; the return comes to onActivityResult with 4103, which
     * starts locating again whatever the result code.
     */
    @Override
    public void showMessageDialog(){
        mMessageDialog = DialogUtils.getMessageDialog(this, getString(R.string.simple_address_open_location_title),
                getString(R.string.simple_address_open_location_message), getString(R.string.simple_address_open_location_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMessageDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 4103);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mMessageDialog.isShowing()) {
                            mMessageDialog.dismiss();
                        }
                    }
                });
        if (!mMessageDialog.isShowing()){
            mMessageDialog.show();
        }

    }

    /**
     * Keeps the whole response because its ids are what submission sends; the region line is shown
     * only when province, city and district are all non-null, and otherwise it is cleared.
     */
    @Override
    public void onGpsToAddSuccess(GpsToAddrResp resp) {
        mGpsToAddrResp = resp;

        if (resp.getProvince() != null && resp.getCity() != null && resp.getDistrict() != null) {
            addressSetText(resp.getProvince() + resp.getCity() + resp.getDistrict());
        } else {
            addressSetText("");
        }
        if (mEtDetailAddress != null) {
            // Replaces whatever street address the user had typed with the geocoded detail.
            mEtDetailAddress.setText(resp.getDetail());
        }
    }

    private void tcReportEvent() {
        JSONObject object = new JSONObject();
        TCEventHelper.onEvent(this, "click_commit_verify1", object);

    }

    /**
     * Sends the "consummate_addressinfo" event carrying the stored user id; a JSON failure only
     * prints the stack trace and the event is not sent.
     */
    private void tcEvent() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("UserID", SPUtils.getUserUid(this));
            TCEventHelper.onEvent(this, "consummate_addressinfo", object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the approval dialog: its button stops the countdown and opens the authentication
     * screen with "auth_from_address"; approve holds that button's view.
     */
    private void initCustomDialog() {
        mCustomImageDialog = DialogUtils.getImageCustomButtonDialog(this, getString(R.string.detail_address_report_success_title),
                R.mipmap.ic_dialog_custom_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null)
                            mCountDownTimer.cancel();

                        NavUtils.gotoAuthenticationActivity(AddAddressInfoActivity.this, "auth_from_address");


                    }
                });
        approve = mCustomImageDialog.getView(R.id.stv_button_approve);
    }

    /**
     * Maps the three radio buttons to "0", "1" and "2" and returns "0" when none is checked.
     */
    private String getStorePhotoTypeNew() {
        if (mRbOne.isChecked()) {
            return "0";
        } else if (mRbTwo.isChecked()) {
            return "1";
        } else if (mRbThree.isChecked()) {
            return "2";
        }
        return "0";
    }

    /**
     * True when any one of the three photo-type buttons is checked; gotoFinistCommit blocks
     * submission when it is false.
     */
    private boolean getPhoteTypeIsSelect() {
        if (mRbOne.isChecked() || mRbTwo.isChecked() || mRbThree.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * After a successful add, it logs two analytics events and passes the snapshot values to the
     * authentication screen with a tag chosen by "from", then closes this screen in every branch.
     */
    @Override
    public void onUserAddressAddSuccess(UserAddressAddResp resp) {
        tcReportEvent();
        tcEvent();



        // Values come from the fields saved at the last submit press, so gender may be null here.
        HashMap<String, String> info = new HashMap();
        info.put("shopName", shopName);
        info.put("personName", personName);
        info.put("gender", gender);
        info.put("shopPhoneNumber", shopPhoneNumber);

        if (from.equals("reportAgainDetail")){
            NavUtils.gotoAuthenticationActivity(AddAddressInfoActivity.this, info, "auth_from_address_detail");
            finish();
        }else if (from.equals("reportAgainBanner")){
            NavUtils.gotoAuthenticationActivity(AddAddressInfoActivity.this, info, "auth_from_address_banner");
            finish();

        }else {
            NavUtils.gotoAuthenticationActivity(AddAddressInfoActivity.this, info, "auth_from_address");
            finish();
        }
    }

    @Override
    public void loginOutSuccess() {

    }

    @Override
    protected void onStop() {
        // Location updates stop whenever the screen stops; the next locationData call, whether
        // through onResume with isFirst or a later permission grant, starts locating again.
        GonaApplication.locationService.unregisterListener(GonaApplication.myLocationListener);
        GonaApplication.locationService.stop();
        super.onStop();
    }

    /**
     * Rebuilds the code dialog on each call, reading the phone again: the close button stops the
     * countdown and dismisses the dialog; the resend button flips the labels back to counting and
     * requests a new code; the watcher submits the address with the typed code.
     */
    private void initCodeDialog() {
        mPhoneNum = mEtShopPhoneValue.getText().toString();
        mCodeDialog = DialogUtils.getCodeDialog(this, mPhoneNum, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null)
                            mCountDownTimer.cancel();
                        mCodeDialog.dismiss();

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Safe to use without null checks because the end of this method binds
                        // both labels before the dialog can be shown.
                        mTime.setVisibility(View.VISIBLE);
                        mAgainTime.setVisibility(View.GONE);
                        String phoneStoreNum = mEtShopPhoneValue.getText().toString();
                        if (ValidateUtil.validatePhoneNumber(AddAddressInfoActivity.this, phoneStoreNum))
                            mSmsSendPresenter.doSmsCaptchaSend(AddAddressInfoActivity.this, phoneStoreNum, 3);
                    }
                },
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Entering exactly 4 characters submits the address with the code and no
                        // separate confirm button. The countdown is cancelled first, and nothing
                        // is sent while mGpsToAddrResp is null.
                        if (editable.length() == 4) {
                            if (mCountDownTimer != null)
                                mCountDownTimer.cancel();
                            AddressSendBean bean = new AddressSendBean();
                            if (mGpsToAddrResp != null) {
                                bean.prov_id = mGpsToAddrResp.getProvince_id();
                                bean.city_id = mGpsToAddrResp.getCity_id();
                                bean.area_id = mGpsToAddrResp.getDistrict_id();
                                bean.address = mEtDetailAddress.getText().toString().trim();
                                bean.lat = latitude;
                                bean.lng = longitude;
                                bean.storeName = shopName;
                                bean.receiverName = personName;
                                bean.receiverSex = gender == null ? "2" : gender;
                                bean.receiverPhone = shopPhoneNumber;
                                bean.captcha = editable.toString();
                                mSimpleAddressPresenter.doUserAddressAdd(AddAddressInfoActivity.this, bean);
                            }
                        }
                    }
                });

        // Binding these labels ties the shared timer callbacks to the dialog built most recently.
        mTime = mCodeDialog.getView(R.id.tv_code_time);
        mAgainTime = mCodeDialog.getView(R.id.tv_code_time_again);
    }

    @Override
    public void onSuccess(SmsSendResp data) {
        // The server's period is in seconds, so a period of "60" gives a 60000 ms countdown, which
        // is restarted from the full length.
        mPeriod = StringUtil.stringToInt(data.period);
        mCountDownTimer.setMillisInFuture(mPeriod * 1000);
        mCountDownTimer.start();
        if (mTime != null) {
            mTime.setVisibility(View.VISIBLE);
        }
        if (mAgainTime != null) {
            mAgainTime.setVisibility(View.GONE);
        }
        // The code dialog is shown here, after the code has actually been sent, and not when it is
        // built.
        if (!mCodeDialog.isShowing()) {
            mCodeDialog.show();
        }
    }

    @Override
    public void onSmsFail(String error, int code) {
        // Shows the server's error and closes the code dialog, so the user must press submit
        // again.
        ToastUtil.showErrorToast(this, error);
        mCodeDialog.dismiss();
    }

    @Override
    public void onUpLoadPicSuccess(int type, UploadResp resp) {
        // Type 2 is the licence upload that CameraSelect starts; other types are ignored.
        switch (type) {
            case 2:
                if (resp != null) {
                    if (!StringUtil.isEmpty(resp.url)) {
                        // The id is saved only when the response also has a URL, so an upload
                        // answered without one leaves the previous id in place.
                        bizLicImgUrl = resp.file_id;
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

    }

    @Override
    public void showUpLicence(float process) {
        mTvUploadText2.setVisibility(View.VISIBLE);
        // Progress comes as a fraction and is truncated to a whole percent: 0.456 shows "45 %" and
        // sets the view's progress to 45.
        mTvProgress2.setText((int) (process * 100) + " %");
        mTvProgress2.setVisibility(View.VISIBLE);
        mSdvLicencePhoto.setProgress((int) (process * 100));
    }

    @Override
    public void hideUpDoor() {

    }

    @Override
    public void hideUpLicence() {
        mTvUploadText2.setVisibility(View.GONE);
        mTvProgress2.setText("1684276900%");
        mTvProgress2.setVisibility(View.GONE);
    }

    private String mSouceId;
    /**
     * Fills the form from saved data, changing only the fields the server returned non-empty; a
     * saved licence id is stored directly, so commit passes its licence check without a new
     * upload.
     */
    @Override
    public void showFirstPage(AuthenticationResp resp) {
        if (resp == null) return;
        if (!StringUtil.isEmpty(resp.getSundry_id())) {
            mSouceId = resp.getSundry_id();
        }
        if (!StringUtil.isEmpty(resp.getSundry_name())) {
            mEtShopName.setText(resp.getSundry_name());
        }
        if (!StringUtil.isEmpty(resp.getRecv_name())) {
            mEtShopPeopleName.setText(resp.getRecv_name());
        }
        // With no saved gender the form defaults to man, which also sets mSexValue to "2".
        if (!StringUtil.isEmpty(resp.getGender())) {
            dispSex(resp.getGender());
        }else {
            dispMan();
        }

        // With no saved receiver phone the login phone is used, keeping the direct-submit branch
        // possible.
        if (!StringUtil.isEmpty(resp.getReceiver_phone())) {
            mEtShopPhoneValue.setText(resp.getReceiver_phone());
        }else {
            mEtShopPhoneValue.setText(SPUtils.getUserPhone(this));
        }
        // Each value is compared separately; an unknown value leaves all three photo-type buttons
        // as they were.
        if (!StringUtil.isEmpty(resp.getStore_photo_type())) {

            if (resp.getStore_photo_type().equals("0")) {
                mRbOne.setChecked(true);

            }
            if (resp.getStore_photo_type().equals("1")) {
                mRbTwo.setChecked(true);
            }
            if (resp.getStore_photo_type().equals("2")) {
                mRbThree.setChecked(true);
            }
        }


        if (!StringUtil.isEmpty(resp.getBiz_lic_img_id())) {
            DisplayImageUtil.displayImg(this, mSdvLicencePhoto, R.mipmap.ic_licence_photo, resp.getBiz_lic_img_url());
            bizLicImgUrl = resp.getBiz_lic_img_id();
        }

    }

    /**
     * Values other than "2" and "1" change nothing, leaving mSexValue as it was.
     */
    private void dispSex(String gender) {
        if (gender.equals("2")){
            dispMan();
        }else if (gender.equals("1")){
            dispWomen();
        }
    }

    @Override
    public void upLoadPicError(int type) {

    }

    @Override
    public void reportSuccess(StoreReportResp reportResp) {
        // The tip dialog's button sends the user to the first home tab with a refresh.
        mTipDialog.show();
        finish();
    }

    private void initTipDialog() {
        mTipDialog = DialogUtils.getMerchantReceiveOrder(this, "账号信息已完善, 审核通过可下单", R.mipmap.ic_mer_receive_order, "知道了",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoHomeBean goHomeBean = new GoHomeBean();
                        goHomeBean.tab = 0;
                        goHomeBean.needRefresh = true;
                        LocalUtil.goToHomePage(AddAddressInfoActivity.this, goHomeBean);
                        mTipDialog.dismiss();
                    }
                });
    }



    private void popStar() {
        // Camera and storage are requested together; a grant opens the photo menu through
        // onSucceed, and a permanent denial shows the settings dialog through onFailed.
        PermissionSteward.requestPermission(this,AuthenticationActivity.CAMERA_PERMISSION_CODE,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private Intent mIntent;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is recorded first, whatever its code.
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mIntent = data;
        // 4103 is the code used by showMessageDialog for the location settings page; returning
        // from it starts locating again.
        if (requestCode == 4103) {
            mSimpleAddressPresenter.initLocation();
        } else if (requestCode == LOCATION_SETTING) {
            // returning from the permission settings page needs no handling here
        } else if (Constants.SELECT_PHOTO_BY_ALBUM == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap compressedBitmap = DisplayImageUtil.getSmallBitmap(CameraPop.getPhotoPath(this, data), 685, 370);
                CameraSelect(requestCode, resultCode, data);
            }
        }else if (requestCode == 0) {
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap compressedBitmap = DisplayImageUtil.getSmallBitmap(data.getStringExtra("IMG_PATH"), 269, 371);
                    CameraSelect(requestCode, resultCode, data);
                }
            }
    }

    /**
     * For an album pick the path comes from CameraPop.getPhotoPath, and for request code 0 from
     * the "IMG_PATH" extra; each path shows a reduced preview, hides the edit label and uploads
     * the file as type 2, which completes in onUpLoadPicSuccess.
     */
    private void CameraSelect(int requestCode, int resultCode, Intent data) {
                if (Constants.SELECT_PHOTO_BY_ALBUM == requestCode) {
                    if (resultCode == Activity.RESULT_OK) {

                        String imagePath = CameraPop.getPhotoPath(this, data);
                        Bitmap compressedBitmap = DisplayImageUtil.getSmallBitmap(imagePath, 685, 370);

                        mTVEditDisp2.setVisibility(View.GONE);
                        mSdvLicencePhoto.setImageBitmap(compressedBitmap);

                        mUpLoadPicPresenter.doCommonFileUpload(this, imagePath, 2);

                    }
                } else if (requestCode == 0) {
                    if (resultCode == Activity.RESULT_OK) {

                        String imagePath = data.getStringExtra("IMG_PATH");
                        Bitmap compressedBitmap = DisplayImageUtil.getSmallBitmap(imagePath, 269, 371);

                        mTVEditDisp2.setVisibility(View.GONE);
                        mSdvLicencePhoto.setImageBitmap(compressedBitmap);
                        LogUtil.d("imagePathsourPath====",imagePath);
                        mUpLoadPicPresenter.doCommonFileUpload(this, imagePath, 2);
                    }
                }
    }


}
