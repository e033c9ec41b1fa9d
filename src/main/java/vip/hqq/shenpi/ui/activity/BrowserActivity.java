/*
 * Hosts a BridgeWebView that loads the page URL carried by the launching Intent's BrowserBean, and
 * lets that page drive native navigation. initViews reads the bean and configures the WebView. It
 * then writes login and zone values into cookies for that URL through synCookies, and loads the
 * URL with the device token sent as a request header. initData registers named bridge handlers:
 * each sends an empty reply, then opens a merchant, product, cart, authentication, search or home
 * screen, or closes the activity. Event-bus messages later either rewrite the cookies and reload
 * the page, or push the current token and zone to the page through its hqqLoginChange handler.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.request.home.LoginChangeBean;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;

public class BrowserActivity extends BaseActivity {

    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.prograssBar)
    ProgressBar mProgressBar;
    /**
     * Value of the request header sent by gotoUrl, read in initViews and read again on
     * REFRESH_INFORM_WEB.
     */
    private String deviceToken;
    private BrowserBean mBrowserBean;

    /**
     * Header name under which gotoUrl sends deviceToken; the cookie of the same name in synCookies
     * takes its value from SPUtils.readFromLocalDeviceToken, not getDeviceToken.
     */
    private String headerToken = "token";


    /**
     * initViews reads the bean back with getSerializableExtra under the same "extra_data" key, so
     * the two keys must match and the bean must be Serializable.
     */
    public static void gotoBrowserActivity(Context context, BrowserBean bean) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        // The bean is dereferenced at once, so the activity must be started with a BrowserBean in
        // "extra_data", as gotoBrowserActivity does.
        mBrowserBean = (BrowserBean) getIntent().getSerializableExtra("extra_data");
        // The bean's title is shown only when non-empty; onReceivedTitle replaces it once the page
        // reports a non-empty title of its own.
        if (!StringUtil.isEmpty(mBrowserBean.title))
            setTitleText(mBrowserBean.title);
        initWebView();
        deviceToken = SPUtils.getDeviceToken(this);
        // Cookies are written before gotoUrl, so the first request to this URL already carries
        // them.
        synCookies(this, mBrowserBean.url);
        gotoUrl();
    }

    /**
     * Writes five name=value cookies for the given url. The values are read from SPUtils at call
     * time, so calling it again, as REFRESH_INFORM_WEB does, replaces them with current ones.
     * CookieSyncManager.createInstance must run before CookieSyncManager.getInstance, which throws
     * IllegalStateException otherwise; sync then flushes the cookies to storage.
     */
    public static void synCookies(Context context, String url) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();


        cookieManager.setCookie(url, "platform_type" + "=android");
        cookieManager.setCookie(url, "token" + "=" + SPUtils.readFromLocalDeviceToken());
        cookieManager.setCookie(url, "zone_name" + "=" + SPUtils.getZoneName(context));
        cookieManager.setCookie(url, "zone_id" + "=" + SPUtils.getZoneId(context));
        cookieManager.setCookie(url, "verify_status" + "=" + SPUtils.getVerifyStatus(context));


        CookieSyncManager.getInstance().sync();
    }


    /**
     * Does nothing when the bean's url is empty. Otherwise it loads the url with exactly one extra
     * header; for example, a deviceToken of "abc" sends the header token: abc.
     */
    private void gotoUrl() {
        if (!StringUtil.isEmpty(mBrowserBean.url)) {
            // An empty token is replaced by "", so the header is still sent, with an empty value.
            if (StringUtil.isEmpty(deviceToken))
                deviceToken = "";
            Map<String, String> header = new HashMap<String, String>();
            header.put(headerToken, deviceToken);
            mWebView.loadUrl(mBrowserBean.url, header);
        }
    }


    /**
     * Enables JavaScript, which the bridge handlers depend on, and pop-up windows from script. A
     * wide viewport with overview mode fits pages to the screen width. Zoom and DOM storage are
     * on, and LOAD_NO_CACHE sends every load to the network.
     */
    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);


        if (Build.VERSION.SDK_INT <= 19) {
            settings.setTextZoom(54);
        }

        mWebView.getSettings().setDomStorageEnabled(true);
        // The app cache gets the cache directory and an 8 MiB limit here, but it stays switched
        // off by setAppCacheEnabled(false) below.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(false);
        // Hides the on-screen zoom buttons while built-in pinch zoom stays on; the call is only
        // made above API 11.
        if (Build.VERSION.SDK_INT > 11) {
            settings.setDisplayZoomControls(false);
        }

        mWebView.getSettings().setSavePassword(false);

        // Takes these interface names out of the page's JavaScript scope; older system WebViews
        // can add them by themselves.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");


        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        MyWebViewClient myWebViewClient = new MyWebViewClient();

        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (mProgressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it again if hidden and sets
                    // its value. A later load that reports 10, such as the reload after
                    // REFRESH_INFORM_WEB, therefore brings the bar back at 10.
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
                // Empty page titles are ignored, so the bean's title stays until the page reports
                // one.
                if (!StringUtil.isEmpty(title))
                    setTitleText(title);
            }
        });
    }

    @Override
    public void initListeners() {

    }


    /**
     * Each handler replies "" to the page first, whether or not data is empty, so the page's
     * callback gets an answer before any navigation or finish happens.
     */
    @Override
    public void initData() {
        mWebView.registerHandler("hqqJumpToMcht", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Empty data skips navigation; otherwise data must be JSON object text for
                // parseObject.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String mcht_id = "";
                    // getString returns null for an absent key, which becomes "". For example,
                    // {"mcht_id":"42"} opens merchant 42 with "own", and {} opens the merchant
                    // screen with an empty id.
                    if (jsonObject.getString("mcht_id") != null) {
                        mcht_id = jsonObject.getString("mcht_id");
                    }
                    NavUtils.gotoMerchantDetailActivity(BrowserActivity.this, mcht_id, "own");

                }
            }
        });

        mWebView.registerHandler("hqqJumpToProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // spu_id and sku_id are read independently, and a missing key becomes "". For
                // example, {"spu_id":"7"} opens spu "7" with sku "" and a null last argument.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String spu_id = "";
                    if (jsonObject.getString("spu_id") != null) {
                        spu_id = jsonObject.getString("spu_id");
                    }
                    String sku_id = "";
                    if (jsonObject.getString("sku_id") != null) {
                        sku_id = jsonObject.getString("sku_id");
                    }
                    NavUtils.gotoProductDetailActivity(BrowserActivity.this, spu_id, sku_id, null);

                }
            }
        });

        mWebView.registerHandler("hqqJumpToShoppingCart", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // The cart opens with "own"; data is not read.
                NavUtils.gotoShopCartActivity(BrowserActivity.this, "own");


            }
        });

        mWebView.registerHandler("hqqJumpToAuth", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Opens authentication with the source tag "auth_from_banner"; data is not read.
                NavUtils.gotoAuthenticationActivity(BrowserActivity.this, "auth_from_banner");

            }
        });

        mWebView.registerHandler("hqqBackToHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Home tab 0 with needRefresh true; hqqBackToCategory below uses tab 1 without a
                // refresh.
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(BrowserActivity.this, goHomeBean);
            }
        });

        mWebView.registerHandler("hqqBackToCategory", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 1;
                goHomeBean.needRefresh = false;
                LocalUtil.goToHomePage(BrowserActivity.this, goHomeBean);
            }
        });

        mWebView.registerHandler("hqqRemoveCurrentVC", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Closes only this activity; the page has already had its empty reply.
                finish();
            }
        });

        mWebView.registerHandler("hqqJumpToSearch", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                // Builds a page-1 search. cat_id and brand_id are each wrapped in a one-element
                // list and added to filter only when non-empty. For example,
                // {"keyword":"tea","cat_id":"3"} gives keyword "tea", page "1" and filter
                // {cat_ids:["3"]}, with no brand_ids key; an empty keyword still starts the
                // search.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String keyword = "";
                    if (jsonObject.getString("keyword") != null) {
                        keyword = jsonObject.getString("keyword");
                    }

                    String catId = "";
                    if (jsonObject.getString("cat_id") != null) {
                        catId = jsonObject.getString("cat_id");
                    }

                    String brandID = "";
                    if (jsonObject.getString("brand_id") != null) {
                        brandID = jsonObject.getString("brand_id");
                    }

                    SearchConditionBean searchConditionBean = new SearchConditionBean();
                    searchConditionBean.keyword = keyword;
                    searchConditionBean.page = "1";
                    // 分类和品牌按搜索结果页的筛选项传
                    searchConditionBean.filter = new HashMap<String, Object>();
                    if (!TextUtils.isEmpty(catId)) {
                        searchConditionBean.filter.put("cat_ids", Arrays.asList(catId));
                    }
                    if (!TextUtils.isEmpty(brandID)) {
                        searchConditionBean.filter.put("brand_ids", Arrays.asList(brandID));
                    }

                    // The search screen is opened with the source tag "category".
                    NavUtils.gotoSearchActivity(BrowserActivity.this,searchConditionBean,"category");


                }
            }
        });
    }

    /**
     * Serializes the current device token and zone id from LoginChangeBean to JSON and passes them
     * to the page's hqqLoginChange handler; the reply is only logged. Unlike REFRESH_INFORM_WEB,
     * this does not rewrite cookies or reload the page.
     */
    private void loginChange() {
        LoginChangeBean loginChangeBean = new LoginChangeBean();
        loginChangeBean.token = SPUtils.getDeviceToken(this);
        loginChangeBean.zone_id = SPUtils.getZoneId(this);
        String data = JSON.toJSONString(loginChangeBean);
        LogUtil.d("browser_log", "hqqLoginChange");
        mWebView.callHandler("hqqLoginChange", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("browser_log", data);
            }
        });
    }

    /**
     * Passes the verify status string as is, not wrapped in JSON, to the page's hqqInformRefresh
     * handler; the reply is only logged.
     */
    private void webRefresh() {
        String data = SPUtils.getVerifyStatus(this);
        mWebView.callHandler("hqqInformRefresh", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("browser_log", data);
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Loads each requested link in this same view and returns true to take over the
         * navigation. The token header that gotoUrl adds is not sent here, though cookies set by
         * synCookies still go with requests to matching URLs.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Lets network images load once the page has finished.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }


    /**
     * evaluateJavascript exists from API 19 (KITKAT) onward, hence the annotation; the returned
     * value is dropped.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void doTestSomeThing() {
        mWebView.evaluateJavascript("sum(1,2)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_browser_layout;
    }


    /**
     * Opts this activity in to event-bus delivery, which receiveMainEvent below handles.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Events other than these two fall through the switch with no effect. REFRESH_INFORM_WEB
     * repeats the initViews sequence: it reads the token again, rewrites the cookies, then reloads
     * the url with the new header.
     */
    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case LOGIN_SUCCESS_INFORM_WEB:
                loginChange();
                break;
            case REFRESH_INFORM_WEB:
                deviceToken = SPUtils.getDeviceToken(this);
                synCookies(this, mBrowserBean.url);
                gotoUrl();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("browser_log", "onDestroy");
        super.onDestroy();
    }
}
