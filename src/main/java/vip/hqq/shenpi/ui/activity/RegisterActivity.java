/*
 * Collects a phone number for sign-up, asks the SMS presenter to send a captcha, and then moves on
 * to the code-entry screen. The presenter is created and attached in initViews and answers through
 * the IsmsSend callbacks. showLoading and hideLoading drive the progress dialog, onSuccess
 * navigates, and onSmsFail and onError report problems. The next button's clickable flag does two
 * jobs: it enforces the 11-character gate and it blocks repeated taps. The flag is cleared on a
 * tap and set again after an invalid number, after an SMS failure, or 500 ms after success.
 */
package vip.hqq.shenpi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.business.SmsSendPresenter;
import vip.hqq.shenpi.business.view.IsmsSend;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.ValidateUtil;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.ClearEditText;
import vip.hqq.shenpi.view.SuperTextView;

public class RegisterActivity extends BaseActivity implements IsmsSend {
	@BindView(R.id.et_phone)
	ClearEditText mEtPhone;
	@BindView(R.id.stv_next)
	SuperTextView mStvNext;
	@BindView(R.id.tv_agree)
	TextView mTvAgree;

	/**
	 * Created and attached to this view in initViews, so the captcha request in the click listener
	 * depends on initViews having run.
	 */
	private SmsSendPresenter mSmsSendPresenter;

	public static void gotoRegisterActivity(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Use this overload when the caller needs a result: the code 7003 dialog path below returns
	 * the typed phone as "extra_phone" with RESULT_OK.
	 */
	public static void gotoRegisterActivity(Activity context, int reqCode) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivityForResult(intent, reqCode);
	}

	@Override
	public void initViews() {
		mSmsSendPresenter = new SmsSendPresenter(this);
		mSmsSendPresenter.attachView(this);
		getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
		setSplitToorBarBelow(false);
		setTitleText(R.string.register_title);
		initAgree();
		initButton();
	}

	private void initButton() {
		// Starts disabled because the field begins empty and no text change has fired yet.
		setNotClickState();
		mEtPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the length is checked here, so any 11 characters enable the button while 10
				// or 12 disable it; the number's format is checked later by ValidateUtil on tap.
				if (s.length() == 11) {
					setCanClickState();
				} else {
					setNotClickState();
				}
			}
		});

	}

	private void setNotClickState() {
		mStvNext.setSolid(getResources().getColor(R.color.helper_color));
		mStvNext.setClickable(false);
	}

	private void setCanClickState() {
		mStvNext.setSolid(getResources().getColor(R.color.main_color));
		mStvNext.setClickable(true);
	}

	/**
	 * Builds the agreement line as a plain prefix followed by the hint text, with the whole hint
	 * clickable to open the protocol page in a web view at the URL read from SPUtils.
	 */
	private void initAgree() {
		mTvAgree.append(getString(R.string.register_bottom_before));
		String agreeHint = getString(R.string.register_agree_hint);
		SpannableString spannableString = new SpannableString(agreeHint);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Recolors the span to the main color and drops the default link underline.
				ds.setColor(getResources().getColor(R.color.main_color));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				NavUtils.gotoWebViewActivity(RegisterActivity.this, getString(R.string.register_protocol_title), SPUtils.getAgreementUrl(RegisterActivity.this));
			}
		}, 0, agreeHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// A highlight color of 0 keeps a tapped span from showing a colored background.
		mTvAgree.setHighlightColor(0);
		mTvAgree.append(spannableString);
		// Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
		mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
	}


	@Override
	public void initListeners() {
		mStvNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is locked before validation so a second tap cannot send another
				// request while this one is pending; it is unlocked in the else branch and in the
				// presenter callbacks.
				mStvNext.setClickable(false);
				String phone = mEtPhone.getText().toString();

				if (ValidateUtil.validatePhoneNumber(RegisterActivity.this, phone)) {
					mSmsSendPresenter.doSmsCaptchaSend(RegisterActivity.this, phone, 1);
				} else {
					mStvNext.setClickable(true);
				}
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
	protected int getLayoutId() {
		return R.layout.ac_register_layout;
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

	/**
	 * Kept as a field so the cancel listener can check and dismiss the same dialog it belongs to.
	 */
	private AlertDialog mSystemDialog;

	@Override
	public void onSuccess(SmsSendResp data) {
		String phone = mEtPhone.getText().toString();
		// The response carries the code length and validity period as strings; both are converted
		// to int and passed on with the "register" tag.
		int codeLength = StringUtil.stringToInt(data.length);
		int period = StringUtil.stringToInt(data.period);
		NavUtils.gotoCodeIdentifyActivity(this, phone, codeLength, period, "register");
		// Re-enabling waits 500 ms so the button stays locked while the code screen opens;
		// mHandler comes from the base activity.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mStvNext.setClickable(true);
			}
		}, 500);
	}

	@Override
	public void onSmsFail(String msg, int code) {
		mStvNext.setClickable(true);
		// Code 7003 gets a two-button dialog instead of a toast; every other code shows msg as an
		// error toast.
		if (code == 7003) {
			mSystemDialog = DialogUtils.getSystemDialogTitle(this,
					getString(R.string.register_alread_tip_title),
					getString(R.string.register_alread_tip_message), "去登录", "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							String phone = mEtPhone.getText().toString();
							intent.putExtra("extra_phone", phone);
							// Hands the typed phone back and closes; only a caller that started
							// this screen through the reqCode overload receives the result.
							RegisterActivity.this.setResult(Activity.RESULT_OK, intent);
							RegisterActivity.this.finish();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Re-enables the button and dismisses only while the dialog is still
							// showing.
							if (mSystemDialog.isShowing()) {
								mStvNext.setClickable(true);
								mSystemDialog.dismiss();
							}
						}
					});
			mSystemDialog.show();
		} else
			ToastUtil.showErrorToast(this, msg);
	}
}
