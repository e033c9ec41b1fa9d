/*
 * Shows the same WeChat share sheet as ShareTableActivity, but the payload travels as a JSON
 * string under "extra_data" and the screen closes without custom animations. One launcher takes
 * that string directly. The other maps a ShareBean into a ShareH5Bean and serializes it with
 * fastjson. initViews parses the string back into shareH5Bean, which shareFunction then reads. A
 * tap on either WeChat entry shares and closes; a tap on ll_layout_share, the back key or any
 * share callback only closes.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.ShareH5Bean;
import vip.hqq.shenpi.bean.local.ShareBean;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

public class ShareTableActivity2 extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.ll_left_weixin)
	LinearLayout mLlLeftWeixin;
	@BindView(R.id.ll_right_weixin_circle)
	LinearLayout mLlRightWeixinCircle;
	@BindView(R.id.ll_layout_share)
	LinearLayout mLlLayoutShare;

	private ShareBean shareBean;
	private MyPlatformActionListener platformActionListener;

	/**
	 * Filled by initViews and read by shareFunction, so initViews must run before any share tap.
	 */
	private ShareH5Bean shareH5Bean;

	/**
	 * 直接分享
	 */
	public static void gotoShareTableActivity(Context context, ShareBean shareBean) {
		Intent intent = new Intent(context, ShareTableActivity2.class);
		intent.putExtra("extra_data", toShareH5Json(shareBean));
		context.startActivity(intent);
	}

	/**
	 * initViews 读取 ShareH5Bean 的 JSON 串，ShareBean 先转过去
	 */
	static String toShareH5Json(ShareBean shareBean) {
		ShareH5Bean bean = new ShareH5Bean();
		bean.title = shareBean.title;
		bean.desc = shareBean.content;
		bean.link = shareBean.url;
		bean.imgUrl = shareBean.img_url;
		return JSON.toJSONString(bean);
	}
	/**
	 * Takes an already-built ShareH5Bean JSON string and passes it through unchanged.
	 */
	public static void gotoShareTableActivity(Context context, String shareH5Bean) {
		Intent intent = new Intent(context, ShareTableActivity2.class);
		intent.putExtra("extra_data", shareH5Bean);
		context.startActivity(intent);

	}
	@Override
	public void initViews() {
		getToolbar().setVisibility(View.GONE);
		shareH5Bean = JSON.parseObject(getIntent().getStringExtra("extra_data"), ShareH5Bean.class);
		platformActionListener = new MyPlatformActionListener();
	}

	@Override
	public void initListeners() {
		mLlLeftWeixin.setOnClickListener(this);
		mLlRightWeixinCircle.setOnClickListener(this);
		mLlLayoutShare.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_share_middle_layout;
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
			// A tap on this layout closes without sharing.
			case R.id.ll_layout_share:
				finishAC();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and closes the screen; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishAC();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the same mapping as ShareTableActivity: desc to text, link to URL and imgUrl to image
	 * URL, sent as a web page.
	 */
	private void shareFunction(String name) {
		Platform pf = ShareSDK.getPlatform(name);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(shareH5Bean.desc);
		sp.setTitle(shareH5Bean.title);
		sp.setUrl(shareH5Bean.link);
		sp.setImageUrl(shareH5Bean.imgUrl);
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
			// The toast shows the action value passed with the error, not the throwable.
			ToastUtil.showErrorToast(ShareTableActivity2.this, "错误码" + action);
			finishAC();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			finishAC();
		}
	}

	private void finishAC() {
		finish();
	}
}
