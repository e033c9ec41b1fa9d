/*
 * Opens a screen that behaves exactly like WebViewActivity; its launcher copies the bean's title
 * and url into the extras extra_web_view_title and extra_web_view_url.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;

import vip.hqq.shenpi.bean.BrowserBean;

/**
 * 货报文章详情，带 token 头，同 WebViewActivity
 */
public class HuoBaoActivity extends WebViewActivity {

    public static void gotoHuoBaoActivity(Context context, BrowserBean bean) {
        Intent intent = new Intent(context, HuoBaoActivity.class);
        intent.putExtra("extra_web_view_title", bean.title);
        intent.putExtra("extra_web_view_url", bean.url);
        context.startActivity(intent);
    }
}
