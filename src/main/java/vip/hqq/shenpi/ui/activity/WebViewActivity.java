/*
 * Shows a web page in an embedded WebView, titled first from the launching intent and then from
 * the page itself. gotoWebViewActivity puts the title and URL into intent extras, and initViews
 * reads them back. initViews then configures the WebView, fetches a stored device token and loads
 * the URL with that token sent in a "token" request header. A chrome client replaces the title
 * whenever the page reports a non-empty one.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    private String mTitle;
    private String mUrl;
    /**
     * headerToken is the request header name; deviceToken is filled from SPUtils in initViews just
     * before the load that sends it.
     */
    private String deviceToken,headerToken="token";


    public static void gotoWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // These extra keys must match the strings read in initViews, or the title and URL arrive
        // as null.
        intent.putExtra("extra_web_view_title", title);
        intent.putExtra("extra_web_view_url", url);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        mTitle = getIntent().getStringExtra("extra_web_view_title");
        mUrl = getIntent().getStringExtra("extra_web_view_url");
        if(!StringUtil.isEmpty(mTitle)){
            setTitleText(mTitle);
        }
        initWebView();
        // Read after initWebView and before gotoUrl, which puts it into the request header.
        deviceToken=SPUtils.getDeviceToken(this);

        gotoUrl();
    }

    private void gotoUrl(){
        // With an empty URL nothing is loaded and the WebView stays blank.
        if(!StringUtil.isEmpty(mUrl)){
            // An empty token becomes "", so the header map never holds null and the header is
            // still sent with an empty value.
            if(StringUtil.isEmpty(deviceToken)){
                deviceToken="";
            }
            Map<String,String> header =new HashMap<>();
            header.put(headerToken,deviceToken);
            mWebView.loadUrl(mUrl,header);
        }
    }

    private void initWebView() {
        //支持javascript
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置为true以支持meta标记（控制文本的缩放大小等设置）
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        // On API 19 and lower, text is scaled to 54 percent.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            settings.setTextZoom(54);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024*1024*8 is 8,388,608 bytes, an 8 MiB limit.
        mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(false);
        if (Build.VERSION.SDK_INT > 11) {
            settings.setDisplayZoomControls(false);
        }
        mWebView.getSettings().setSavePassword(false);
        // Removes these three named JavaScript interfaces so that page scripts cannot call them if
        // the platform has added them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        // Every load goes to the network instead of reading cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebChromeClient wcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the intent's title stays until the page reports a
                // real one.
                if (!StringUtil.isEmpty(title)) {
                    setTitleText(title);
                }
            }
        };
        mWebView.setWebChromeClient(wcc);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a WebView with id webView for the mWebView binding.
        return R.layout.ac_web_view_layout;
    }

}
