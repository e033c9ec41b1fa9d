/*
 * Drives a phone-number login screen that doubles as a WeChat account-binding screen, chosen by
 * the is_wx_login extra read in initViews. The next button is enabled only while the phone field
 * holds exactly 11 characters. A tap validates the number and asks SmsSendPresenter to send a
 * code, and the result comes back through the IsmsSend callbacks onSuccess and onSmsFail. On
 * success the screen stores whether this is the WeChat flow, then opens the code-entry screen with
 * the code length and period from the response. The screen closes on a LOGIN_SUCCESS event or
 * right after a WeChat auth request is sent.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.business.SmsSendPresenter;
import vip.hqq.shenpi.business.view.IsmsSend;
import vip.hqq.shenpi.business.view.WXLoginPresenter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.PhoneUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.ValidateUtil;
import vip.hqq.shenpi.view.ClearEditText;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.wxapi.WeichatPayTask;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements IsmsSend {


  @BindView(R.id.et_phone)
  ClearEditText mEtPhone;
  @BindView(R.id.stv_next)
  SuperTextView mStvNext;
  @BindView(R.id.tv_to_register)
  TextView mTvToRegister;
  @BindView(R.id.title_text)
  TextView mTitleTV;
  @BindView(R.id.iv_wx_login)
  ImageView mWXLogin;
  @BindView(R.id.ll_wx)
  LinearLayout mLlWX;
  private SmsSendPresenter mSmsSendPresenter;
  /**
   * 是否是微信绑定页面
   */
  private boolean isBindWX;
  /**
   * Request code for the register screen; onActivityResult matches on it to copy the phone number
   * that screen returns into the phone field.
   */
  private final int REQ_CODE = 101;
  private WeichatPayTask mWeichatPayTask;
  private WXLoginPresenter mWXLoginPresenter;

  /**
   * 跳转至登录界面
   *
   * @param context
   */
  public static void gotoLoginActivity(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }

  /**
   * 跳转至登录界面
   *
   * @param context
   */
  public static void gotoLoginActivity(Context context, boolean isBind) {
    Intent intent = new Intent(context, LoginActivity.class);
    // initViews reads this extra with a default of false, so the one-argument overload always
    // opens plain login mode.
    intent.putExtra("is_wx_login", isBind);
    context.startActivity(intent);
  }


  @Override
  public void initViews() {
    getToolbar().setVisibility(View.GONE);
    setSplitToorBarBelow(false);
    // The activity is both the presenter's constructor argument and its attached IsmsSend view, so
    // the callbacks below receive the request results.
    mSmsSendPresenter = new SmsSendPresenter(this);
    mSmsSendPresenter.attachView(this);
    mWeichatPayTask = new WeichatPayTask(this);
    //判断是登录还是绑定页面
    isBindWX = getIntent().getBooleanExtra("is_wx_login", false);
    // Starts disabled because the field is empty; the watcher below enables it once 11 characters
    // are typed.
    setNotClickState();
    //判断微信使用安装，没安装则不显示微信登录
    if (mWeichatPayTask.getApi().isWXAppInstalled()) {
      mLlWX.setVisibility(View.VISIBLE);
      mWXLogin.setVisibility(View.VISIBLE);
    } else {
      mLlWX.setVisibility(View.GONE);
      mWXLogin.setVisibility(View.GONE);
    }


    //如果是微信绑定，则隐藏微信图标
    if (isBindWX) {
      mTitleTV.setText(R.string.bind_id);
      mLlWX.setVisibility(View.GONE);
      mWXLogin.setVisibility(View.GONE);
    }


    mEtPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only the length is checked here: 10 digits keeps the button disabled and 11 enables it.
        // The format check happens on click in ValidateUtil.
        if (s.length() == 11) {
          setCanClickState();
        } else {
          setNotClickState();
        }
      }
    });
  }

  /**
   * Both state setters change background and clickability together, so the look matches whether
   * taps are accepted.
   */
  private void setNotClickState() {
    mStvNext.setBackgroundResource(R.drawable.shape_login_can_not_click);
    mStvNext.setClickable(false);
  }

  private void setCanClickState() {
    mStvNext.setBackgroundResource(R.drawable.shape_login_can_click);
    mStvNext.setClickable(true);
  }

  @Override
  public void initListeners() {
    mStvNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Disabled before the request so repeated taps cannot send several SMS requests. It is
        // re-enabled on invalid input, in onSmsFail, or 500 ms after onSuccess.
        mStvNext.setClickable(false);
        String phone = mEtPhone.getText().toString();

        //校验手机号码是否合法
        if (ValidateUtil.validatePhoneNumber(LoginActivity.this, phone)) {
          //发送短信验证码
          mSmsSendPresenter.doSmsCaptchaSend(LoginActivity.this, phone, 2);
        } else {
          mStvNext.setClickable(true);
        }

      }
    });

    mTvToRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NavUtils.gotoRegisterActivity(LoginActivity.this, REQ_CODE);
      }
    });

    //微信登录，点击发送授权请求
    mWXLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";       // 用于微信登录
        req.state = "vip_hqq_hqq";     // 用于保持请求和回调的状态，授权请求后原样带回
        mWeichatPayTask.getApi().sendReq(req); // send请求
        // 关闭登录界面
        finish();
      }
    });
  }

  @Override
  public void initData() {

  }


  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQ_CODE:
        // Only a RESULT_OK reply reads extra_phone. setText fires the text watcher, so a returned
        // 11-character number also enables the next button.
        if (Activity.RESULT_OK == resultCode) {
          String phoneValue = data.getStringExtra("extra_phone");
          mEtPhone.setText(phoneValue);
        }
        break;
    }

  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ac_login_layout;
  }

  @Override
  protected void receiveMainEvent(EventObj event) {
    switch (event.getEvent()) {
      // Closing on LOGIN_SUCCESS is one of the ways out of this screen, since onKeyDown swallows
      // the back key.
      case LOGIN_SUCCESS:
        finish();
        break;
    }
  }


  @Override
  public void onError(String errorMsg, int code) {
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
  public void onSuccess(SmsSendResp data) {
    final String phone = mEtPhone.getText().toString();
    // Code length and validity period arrive as strings and are converted with
    // StringUtil.stringToInt before being passed to the code-entry screen.
    int codeLength = StringUtil.stringToInt(data.length);
    int period = StringUtil.stringToInt(data.period);
    tcStoreEvent();
    //普通登录页面
    if (mTitleTV.getText().equals("登录")) {
      // The title shows R.string.bind_id only in bind mode. A title of 登录 therefore marks the
      // plain login flow and saves false; any other title saves true.
      SPUtils.saveIsWXLogin(LoginActivity.this, false);
    } else {//手机号码点击绑定跳转进入
      SPUtils.saveIsWXLogin(LoginActivity.this, true);
    }

    //跳转到验证码输入界面,传入login代表是从登录界面跳转进入
    NavUtils.gotoCodeIdentifyActivity(this, phone, codeLength, period, "login");

    //这里0.5秒之后设置按钮恢复可点击状态
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Re-enabled only after the delay, so a quick second tap cannot start another request
        // while the code-entry screen opens.
        mStvNext.setClickable(true);
      }
    }, 500);
  }

  /**
   * TC 事件统计
   */
  private void tcStoreEvent() {
    try {
      JSONObject jsonObject = new JSONObject();
      // The event stores the device IMEI from PhoneUtil under the filter key. A JSONException is
      // only printed, and onSuccess then continues with navigation.
      jsonObject.put("filter", PhoneUtil.getDeviceIMEI(this));
      TCEventHelper.onEvent(this, "fillin_phone", jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onSmsFail(String msg, int code) {
    // The button is re-enabled so the user can retry; the null check skips this step when the view
    // field is not bound, and the toast still shows the failure message.
    if (null != mStvNext) {
      mStvNext.setClickable(true);
    }
    ToastUtil.showErrorToast(this, msg);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed, so this screen cannot be left by key press; it closes on LOGIN_SUCCESS or
    // after the WeChat request is sent. Other keys go to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

}
