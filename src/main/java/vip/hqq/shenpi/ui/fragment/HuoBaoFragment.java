/*
 * Shows the page at Constants.HUOBAO_URL in a JsBridge web view, with a progress bar and a back
 * bar. initViews sets the URL. DrawUI shows the back bar, configures the web view, writes session
 * cookies and loads the page with a token header. setGone hides the bar, clears history and cache,
 * and blanks the page. initData registers a bridge handler that lets the page ask the app to open
 * another URL in a separate screen. DrawUI relies on initViews having set mBrowserBean and on the
 * views being bound.
 */
package vip.hqq.shenpi.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.constant.Constants;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;

public class HuoBaoFragment extends BaseFragment {


    @BindView(R.id.back_layout)
    LinearLayout     backLayout;
    @BindView(R.id.webView)
    BridgeWebView    mWebView;
    @BindView(R.id.prograssBar)
    ProgressBar      mProgressBar;
    private BrowserBean mBrowserBean;
    /**
     * Name of the HTTP header that carries the device token on the initial page load.
     */
    private String headerToken = "token";
    private String deviceToken;

    @Override
    public void initViews() {
        mBrowserBean = new BrowserBean();
        mBrowserBean.url = Constants.HUOBAO_URL;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huobao_list;
    }


    /**
     * Order matters here: settings are applied before anything loads, and the cookies are written
     * before gotoUrl so that the first request carries them. The deviceToken read here is the
     * value gotoUrl sends as the header.
     */
    public void DrawUI() {
        backLayout.setVisibility(View.VISIBLE);
        initWebView();
        deviceToken = SPUtils.getDeviceToken(getContext());
        synCookies(getContext(), mBrowserBean.url);
        gotoUrl();
    }

    public void setGone() {
        backLayout.setVisibility(View.GONE);
        clearCash();
    }

    private void clearCash() {
        if(mWebView!=null){
            //清除当前webview访问的历史记录
            //只会webview访问历史记录里的所有记录除了当前访问记录
            mWebView.clearHistory();
            //清除网页访问留下的缓存
            //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
            mWebView.clearCache(true);
            // Loads a blank page so the previously shown content no longer stays in the view.
            mWebView.loadUrl("about:blank");
        }
    }

    private void gotoUrl() {
        // When the URL is empty nothing is loaded and the web view keeps its current page.
        if (!StringUtil.isEmpty(mBrowserBean.url)) {
            if (StringUtil.isEmpty(deviceToken)) {
                // A token that StringUtil reports as empty is replaced with an empty string, so
                // the header map never holds null.
                deviceToken = "";
            }
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put(headerToken, deviceToken);
            // The extra headers go only with this loadUrl request; the cookies written in
            // synCookies are set separately for the URL.
            mWebView.loadUrl(mBrowserBean.url, extraHeaders);
        }

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Sends an analytics event with an empty property object every time initData runs.
        tcEvent("home_news_cilck");

        // Page JavaScript calls this handler by name with a JSON string. fastjson parses it, a
        // missing "url" becomes an empty string, and NavUtils opens the URL in another screen. The
        // callback function is never called, so the page gets no reply.
        mWebView.registerHandler("hqqJumpToArticleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                com.alibaba.fastjson.JSONObject obj = JSON.parseObject(data);
                BrowserBean browserBean = new BrowserBean();
                browserBean.url = obj.getString("url") == null ? "" : obj.getString("url");
                NavUtils.gotoHuoBaoActivity(getContext(),browserBean);
            }
        });
    }

    private void tcEvent(String event) {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(getContext(), event, jsonObject);
    }


    /**
     * Sets five cookies for the URL: platform type, device token, zone name, zone id and verify
     * status, each value read through SPUtils. createInstance comes first because
     * CookieSyncManager.getInstance throws if it has not been created; sync then pushes the
     * cookies to storage.
     */
    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "platform_type=android");
        // Uses readFromLocalDeviceToken, a different SPUtils call from the getDeviceToken whose
        // value DrawUI sends in the header.
        cookieManager.setCookie(url, "token=" + SPUtils.readFromLocalDeviceToken());
        cookieManager.setCookie(url, "zone_name=" + SPUtils.getZoneName(context));
        cookieManager.setCookie(url, "zone_id=" + SPUtils.getZoneId(context));
        cookieManager.setCookie(url, "verify_status=" + SPUtils.getVerifyStatus(context));

        CookieSyncManager.getInstance().sync();

    }

    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT <= 19) {

            // On API 19 and below, page text is drawn at 54 percent of its normal size.
            settings.setTextZoom(54);
        }

        mWebView.getSettings().setDomStorageEnabled(true);

        // 8388608 bytes is 8 × 1024 × 1024, that is 8 MB.
        mWebView.getSettings().setAppCacheMaxSize(8388608L);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(false);
        // The app cache stays disabled, so the size and path set above only take effect if it is
        // switched on.
        mWebView.getSettings().setAppCacheEnabled(false);
        if (android.os.Build.VERSION.SDK_INT > 11) {
            settings.setDisplayZoomControls(false);
        }
        mWebView.getSettings().setSavePassword(false);
        // Removes three JavaScript interface names that some older system WebViews register on
        // their own, so page scripts cannot call them.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        // 设置缓存模式
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        MyWebViewClient myWebViewClient = new MyWebViewClient();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again for any lower value, so it reappears
                // whenever a new load starts. The null check covers the bar field being cleared.
                if (mProgressBar != null) {
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE)
                            mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });


    }

    /**
     * Web view client that keeps navigation inside this web view and turns network image loading
     * back on when a page finishes.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the navigation in this web view
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
