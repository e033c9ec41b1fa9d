/*
 * Shows a share sheet for a web page described by a Serializable ShareH5Bean passed under
 * "extra_data", with WeChat friends and WeChat Moments shared through ShareSDK. initViews reads
 * the bean and creates one listener that is reused for every share. onClick, the back key and each
 * listener callback all close the screen through finishAC. Opening uses the push_up_in1/out1
 * animations and closing uses the push_up_in2/out2 pair.
 */
package vip.hqq.shenpi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.ShareH5Bean;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 分享中转界面
 */
public class ShareTableActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.ll_left_weixin)
	LinearLayout mLlLeftWeixin;
	@BindView(R.id.ll_right_weixin_circle)
	LinearLayout mLlRightWeixinCircle;
	@BindView(R.id.tv_cancle)
	TextView mTvCancle;
	@BindView(R.id.ll_other)
	LinearLayout mLlOther;

	private ShareH5Bean shareBean;
	private MyPlatformActionListener platformActionListener;

	public static void gotoShareTableActivity(Context context, ShareH5Bean shareBean) {
		Intent intent = new Intent(context, ShareTableActivity.class);
		intent.putExtra("extra_data", shareBean);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_up_in1, R.anim.push_up_out1);
	}

	@Override
	public void initViews() {
		getToolbar().setVisibility(View.GONE);
		shareBean = (ShareH5Bean) getIntent().getSerializableExtra("extra_data");
		platformActionListener = new MyPlatformActionListener();
	}

	@Override
	public void initListeners() {
		mLlLeftWeixin.setOnClickListener(this);
		mLlRightWeixinCircle.setOnClickListener(this);
		mTvCancle.setOnClickListener(this);
		mLlOther.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_share_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left_weixin:
				// share() is started and the screen finished in the same tap; the listener
				// callbacks also call finishAC.
				shareFunction(Wechat.NAME);
				finishAC();
				break;
			case R.id.ll_right_weixin_circle:
				shareFunction(WechatMoments.NAME);
				finishAC();
				break;
			// Tapping the other area or cancel closes without sharing.
			case R.id.ll_other:
			case R.id.tv_cancle:
				finishAC();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and closes with the paired slide-out animation; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAC();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the bean onto share params: desc becomes the text, link the page URL and imgUrl the
	 * image URL, sent with the web-page share type.
	 */
	private void shareFunction(String name) {
		Platform pf = ShareSDK.getPlatform(name);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(shareBean.desc);
		sp.setTitle(shareBean.title);
		sp.setUrl(shareBean.link);
		sp.setImageUrl(shareBean.imgUrl);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		pf.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行分享
		pf.share(sp);
	}

	class MyPlatformActionListener implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			finishAC();
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			// The toast shows the action value ShareSDK passes with the error, not the throwable.
			ToastUtil.showErrorToast(ShareTableActivity.this, "错误码" + action);
			finishAC();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			finishAC();
		}
	}

	/**
	 * Calling overridePendingTransition right after finish applies the closing slide pair in place
	 * of the default exit animation.
	 */
	private void finishAC() {
		finish();
		overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);
	}
}
