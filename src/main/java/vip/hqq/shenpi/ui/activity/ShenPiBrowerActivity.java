/*
 * Opens a screen that behaves exactly like WebViewActivity; the launcher puts the bean's title and
 * url into the extras extra_web_view_title and extra_web_view_url.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;

import vip.hqq.shenpi.bean.BrowserBean;

/**
 * 引导页"其他身份"打开的神批网页，带 token 头，同 WebViewActivity
 */
public class ShenPiBrowerActivity extends WebViewActivity {

    public static void gotoShenPiBrowerActivity(Context context, BrowserBean bean) {
        Intent intent = new Intent(context, ShenPiBrowerActivity.class);
        intent.putExtra("extra_web_view_title", bean.title);
        intent.putExtra("extra_web_view_url", bean.url);
        context.startActivity(intent);
    }
}
