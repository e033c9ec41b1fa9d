/*
 * Screen where the user types a code sent by SMS to a phone number and is logged in once every box
 * is filled. The caller passes phone, code length, countdown period and type through the intent.
 * initViews reads them, sizes the input, starts the resend countdown and raises the keyboard. The
 * SMS presenter answers at onSuccess(SmsSendResp) or onSmsFail, which restart the countdown or
 * show the error. Login results arrive at onSuccess(UserRegisterResp) and errors at onError, which
 * route onward or clear the boxes. The one countdown timer is shared by the tick display, the
 * resend result and onDestroy.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.bean.response.mine.UserRegisterResp;
import vip.hqq.shenpi.business.CodeIdentifyPresenter;
import vip.hqq.shenpi.business.SmsSendPresenter;
import vip.hqq.shenpi.business.view.ICodeIdentify;
import vip.hqq.shenpi.business.view.IsmsSend;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.AppKeyBoardMgr;
import vip.hqq.shenpi.utils.CountDownTimer;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.VerificationCodeInput;

/**
 * 输入验证码
 */

public class CodeIdentifyActivity extends BaseActivity implements IsmsSend,ICodeIdentify {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.vfc_code)
    VerificationCodeInput mCiCode;//验证码的输入框
    @BindView(R.id.stv_code_time_button)
    SuperTextView mStvCodeTimeButton;//倒计时的时间
    private CountDownTimer mCountDownTimer;
    private SmsSendPresenter mSmsSendPresenter;
    private CodeIdentifyPresenter mCodeIdentifyPresenter;


    private int mPeriod;//时间
    private String mPhoneNumber;//电话号码
    private int mBoxLength;//验证码的长度
    private String mType;//验证码获取的类型

    /**
     * The four extra keys here must match those read in initViews. Length and period fall back to
     * 0 there when an extra is absent.
     */
    public static void gotoCodeIdentifyActivity(Context context, String phone, int length, int period, String type) {
        Intent intent = new Intent(context, CodeIdentifyActivity.class);
        intent.putExtra("extra_phone", phone);
        intent.putExtra("extra_code_length", length);//验证码的长度
        intent.putExtra("extra_code_period", period);//验证码的时间长度
        intent.putExtra("extra_code_type", type);//验证码的类型
        context.startActivity(intent);
    }


    @Override
    public void initViews() {
        // Both presenters take this activity as context and are attached as its view here, so
        // their callbacks reach this screen.
        mSmsSendPresenter = new SmsSendPresenter(this);
        mSmsSendPresenter.attachView(this);
        mCodeIdentifyPresenter = new CodeIdentifyPresenter(this);
        mCodeIdentifyPresenter.attachView(this);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleText(getString(R.string.identify_title));
        setSplitToorBarBelow(false);

        mPhoneNumber = getIntent().getStringExtra("extra_phone");
        mBoxLength = getIntent().getIntExtra("extra_code_length", 0);//验证码的长度
        mPeriod = getIntent().getIntExtra("extra_code_period", 0);
        mType = getIntent().getStringExtra("extra_code_type");
        if (!StringUtil.isEmpty(mPhoneNumber)) {
            mTvPhone.setText(mPhoneNumber);
        }

        // A length of 0, the default when the extra is missing, leaves the input's own box count
        // unchanged.
        if (mBoxLength != 0) {
            mCiCode.setBox(mBoxLength);
        }

        mCiCode.getFirstEditText();

        // The period is in seconds, so 60 becomes 60,000 ms with one tick per second. The timer
        // starts at once, before any resend is requested.
        mCountDownTimer = new CountDownTimer(mPeriod * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    mStvCodeTimeButton.setBackgroundResource(R.drawable.shape_login_can_not_click);
                    mStvCodeTimeButton.setClickable(false);
                    // Whole seconds come from integer division, so 45,800 ms left shows 45
                    // followed by the wait text. The button is made unclickable on every tick,
                    // which blocks a resend while time remains.
                    mStvCodeTimeButton.setText(millisUntilFinished / 1000 + getString(R.string.identify_code_wait));
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    mStvCodeTimeButton.setBackgroundResource(R.drawable.shape_login_can_click);
                    mStvCodeTimeButton.setClickable(true);
                    mStvCodeTimeButton.setText(getString(R.string.identify_code_button));
                }
            }
        }.start();

        // 延时500毫秒执行
        // The keyboard request is pushed 500 ms past screen setup, on the UI thread; onDestroy
        // drops it if the screen closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Gets the input method service through the first box's context and asks it to
                // show the keyboard on that box. Flag 0 requests it with no extra options.
                InputMethodManager inputManager = (InputMethodManager) mCiCode.getFirstEditText().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCiCode.getFirstEditText(), 0);

            }
        }, 500);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initListeners() {
        mStvCodeTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The dialog is shown before the request, and both onSuccess(SmsSendResp) and
                // onSmsFail hide it again.
                mSmsSendPresenter.doSmsCaptchaSend(CodeIdentifyActivity.this, mPhoneNumber, 2);
            }
        });
        mCiCode.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override //表示输入完成验证码后直接登录
            public void onComplete(String str) {
                showProgressDialog();
                // Fires when the code input reports completion, passing the phone and the full
                // entered code to the login presenter.
                mCodeIdentifyPresenter.doUserLogin(CodeIdentifyActivity.this,mPhoneNumber, str);
            }
        });
        mCiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts every child to EditText, so the input must hold only EditText children.
                // The keyboard is requested for each empty box in turn, not just the first.
                for (int i = 0; i < mCiCode.getChildCount(); i++) {
                    EditText editText = (EditText) mCiCode.getChildAt(i);
                    if (editText.getText().length() == 0) {
                        AppKeyBoardMgr.showKeybord(editText);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_code_ident_layout;
    }

    @Override
    public void onError(String msg, int code) {
        mCiCode.clearEditText();//表示验证失败需要清空验证码
        ToastUtil.showErrorToast(this, msg);
        hideProgressDialog();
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
    protected void onDestroy() {
        super.onDestroy();
        mCountDownTimer.cancel();
    }

    @Override
    public void onSuccess(SmsSendResp result) {
        hideProgressDialog();
        // The server's period replaces the intent value, so a resend can run a different length.
        // For example, "90" gives a 90,000 ms countdown when restarted.
        mPeriod = StringUtil.stringToInt(result.period);
        mCountDownTimer.setMillisInFuture(mPeriod * 1000);
        mCountDownTimer.start();
        if (mType.equals("register")){

        } else if(mType.equals("login")) {
        } else if (mType.equals("verify_addr")){
        }
    }

    @Override
    public void onSmsFail(String errorMsg, int errorCode) {
        // The countdown is not restarted here, so the button keeps the state it had before the
        // tap.
        ToastUtil.showErrorToast(this, errorMsg);
        hideProgressDialog();
    }

    @Override
    protected void leftBackClick() {
        //在这个界面退出的时候，键盘也需要隐藏
       AppKeyBoardMgr.hideKeybord(mCiCode.getFirstEditText());
        super.leftBackClick();
    }

    @Override
    public void onSuccess(UserRegisterResp data) {
        hideProgressDialog();
        if(data.userinfo!=null){
            // The uid goes to TCEventHelper.mobLogin only when userinfo is present.
            TCEventHelper.mobLogin(this, data.userinfo.uid);
        }
        if (!StringUtil.isEmpty(data.is_bind + "")) {
            SPUtils.setIsBind(this, data.is_bind + "");
        }
        if (!StringUtil.isEmpty(data.user_status_type + "")) {
            //需要告知webView
            EventObj obj= new EventObj<String>(Event.LOGIN_SUCCESS, "");
            // Two login events go out, one general and one meant for the web view, both with an
            // empty payload.
            EventBusUtil.sendEvent(obj);

           EventObj webObj = new EventObj<String>(Event.LOGIN_SUCCESS_INFORM_WEB,"");
            EventBusUtil.sendEvent(webObj);

            if(SPUtils.getIsWXLogin(this)){
                int wxId = SPUtils.getWxId(this);
                // When SPUtils reports the WX login flag, the saved WX id is passed on to
                // doSendWXId.
                mCodeIdentifyPresenter.doSendWXId(this,wxId );
            }
            //需要更新购物车数量
            if(data.cart!=null){
                // The cart total from the response is both broadcast and saved, so listeners and
                // the stored count agree.
                EventObj sendEventObj = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, data.cart.total);
                EventBusUtil.sendEvent(sendEventObj);
                SPUtils.saveCartNum(this, data.cart.total);
            }
            //需要判断是否已经是认证用户，如果是认证用户就进首页，如果不是就跳转到增加地址的界面
            if (data.user_status_type == 1) {
                //表示已认证
                //跳转到首页
                GoHomeBean go = new GoHomeBean();
                // This branch opens the home page without calling finish, unlike the address
                // branch below.
                go.tab = 0;//表示需要切换到首页
                go.needRefresh = true;//需要更新
                LocalUtil.goToHomePage(this, go);
            } else if (data.user_status_type ==2||data.user_status_type ==0) {
                //表示未认证
                NavUtils.gotoAddAddressInfoActivity(this, "login");
                // Status 0 or 2 opens address entry with the source "login" and closes this
                // screen. Any other status leaves the user here.
                finish();
            }
        }
    }
}
