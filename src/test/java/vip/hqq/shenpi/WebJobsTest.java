/*
 * Robolectric tests drive the app's web screens, JS bridge handlers, share screens, push
 * receivers, link routing and crash handling through the host harness and stub server that come
 * from JobCase. A test typically starts an activity with host.start and fires a bridge handler by
 * calling the BridgeNative JavaScript interface the way page script would. It then advances time
 * with host.run, host.until or host.waitFor. Assertions check the top activity, the last URL the
 * WebView loaded, the last intent in host.outside, toasts, dialogs, notifications and SensorsData
 * events captured by tracked. The helpers share the application context and the OkHttp client's
 * dispatcher, and settle waits on that dispatcher so no screen is closed while its request is
 * still running.
 */
package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zbar.lib.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import server.StubServer;
import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.ShareH5Bean;
import vip.hqq.shenpi.bean.local.ShareBean;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.crash.BugReportActivity;
import vip.hqq.shenpi.crash.ErrorKeys;
import vip.hqq.shenpi.ui.activity.BrowserActivity;
import vip.hqq.shenpi.ui.activity.DownLoadShenPiActivity;
import vip.hqq.shenpi.ui.activity.HuoBaoActivity;
import vip.hqq.shenpi.ui.activity.MainActivity;
import vip.hqq.shenpi.ui.activity.MineMerchantListActivity;
import vip.hqq.shenpi.ui.activity.RecommendRewardActivity;
import vip.hqq.shenpi.ui.activity.ShareTableActivity;
import vip.hqq.shenpi.ui.activity.ShareTableActivity2;
import vip.hqq.shenpi.ui.activity.ShenPiBrowerActivity;
import vip.hqq.shenpi.ui.activity.StoreCommentDialogActivity;
import vip.hqq.shenpi.ui.activity.WebViewActivity;
import vip.hqq.shenpi.ui.activity.category.SearchActivity;
import vip.hqq.shenpi.ui.activity.home.GuideActivity;
import vip.hqq.shenpi.ui.activity.merchant.MerchantDetailActivity;
import vip.hqq.shenpi.ui.activity.mine.AddAddressInfoActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.activity.mine.CodeIdentifyActivity;
import vip.hqq.shenpi.ui.activity.mine.LoginActivity;
import vip.hqq.shenpi.ui.activity.mine.MessageActivity;
import vip.hqq.shenpi.ui.activity.mine.MineAllGoldActivity;
import vip.hqq.shenpi.ui.activity.mine.MineCommentListActivity;
import vip.hqq.shenpi.ui.activity.mine.MineRedPacketListActivity;
import vip.hqq.shenpi.ui.activity.mine.OrderDetailActivity;
import vip.hqq.shenpi.ui.activity.mine.SettingActivity;
import vip.hqq.shenpi.ui.activity.order.MineOrderListActivity2;
import vip.hqq.shenpi.ui.activity.product.ProductDetailActivity2;
import vip.hqq.shenpi.ui.activity.shopcart.ShopCartActivity;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.widget.CameraPop;

/** J97–J108: web pages and the JS bridge, sharing, push, links, crash. */
public class WebJobsTest extends JobCase {

    /**
     * Bridge page used by most tests; several assertions compare the loaded URL against this exact
     * string, so the browser must load it unchanged.
     */
    private static final String PAGE = "http://web.appserver.example/#/activity";
    /**
     * Robolectric's application, used to build intents, read SPUtils preferences, reach system
     * services and send broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Wraps the URL in a BrowserBean under "extra_data" and returns whatever host.start hands back
     * for the BrowserActivity intent.
     */
    private Activity browser(String url) {
        BrowserBean bean = new BrowserBean();
        bean.url = url;
        return host.start(new Intent(app, BrowserActivity.class).putExtra("extra_data", bean));
    }

    /** The page calls a native handler through the bridge, as its script does. */
    private void page(Activity a, String handler, String data) {
        // Any activity passed in must contain a BridgeWebView with id webView; both
        // BrowserActivity and the MainActivity shell do. The callback id "js_1" on the next line
        // is the one j097 expects to see in the _reply URL.
        BridgeWebView web = a.findViewById(R.id.webView);
        ((BridgeWebView.BridgeNative) shadowOf(web).getJavascriptInterface("BridgeNative")).send(handler, data, "js_1");
        // 300 ms lets the handler run on the main looper before settle waits for the network calls
        // it starts.
        host.run(300);
        settle();
    }

    /** Lets the screens' requests finish before the test closes them. */
    private void settle() {
        // Only calls made through the shared OkHttpUtils client are counted; requests on any other
        // client are not waited for.
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both counts are summed because a queued call has not started running yet; the wait gives
        // up after 5000 ms.
        host.until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 5000);
        // The extra 100 ms lets response callbacks posted back to the main thread run after the
        // dispatcher has emptied.
        host.run(100);
    }

    /**
     * Bridge replies and injected _call scripts are loaded as javascript: URLs, so after a handler
     * runs this returns those scripts rather than the page address.
     */
    private static String loaded(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Joins every text in the decor view with "|" so a single contains check can match any one
     * label.
     */
    private static String texts(Activity a) {
        return String.join("|", Host.texts(a.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Events the app hands to SensorsData. */
    private List<String> tracked() {
        // Synchronized because the callback adds entries while host.until reads the list through
        // toString.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // Each entry is the event name with its properties appended. add always returns true, so
        // the lambda always yields false; only the recording side effect matters here.
        SensorsDataAPI.sharedInstance(app).setTrackEventCallBack((name, props) -> events.add(name + props) && false);
        return events;
    }

    /**
     * Extras are read as key/value pairs, so push(action, "k", "v") becomes putExtra("k", "v");
     * the varargs must have an even length. The category is the app package, and 500 ms lets the
     * receiver handle the broadcast.
     */
    private void push(String action, String... extras) {
        Intent i = new Intent(action).addCategory(app.getPackageName());
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        app.sendBroadcast(i);
        host.run(500);
    }

    // ===== J97 网页与 JS 桥

    @Test
    public void j097_webLinkCarriesTokenAndThePageOpensNativeScreens() {
        // Signing in first makes a token exist before the browser reads it for headers and
        // cookies.
        signIn("13800000001");
        Activity b = browser(PAGE);
        String token = SPUtils.getDeviceToken(b);
        BridgeWebView web = b.findViewById(R.id.webView);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The token is sent as an extra HTTP header on the first load, in addition to the cookie.
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        String cookies = CookieManager.getInstance().getCookie(PAGE);
        // The cookie for the page URL must carry both token and zone_id; the cookie string is the
        // failure message.
        assertTrue(cookies, cookies.contains("token=" + token) && cookies.contains("zone_id=" + SPUtils.getZoneId(b)));
        // hqqJumpToMcht passes mcht_id through unchanged as extra_mcht_id on the merchant screen.
        page(b, "hqqJumpToMcht", "{\"mcht_id\":\"101\"}");
        assertEquals("101", host.waitFor(MerchantDetailActivity.class, 3000).getIntent().getStringExtra("extra_mcht_id"));
        // 答复回到页面的回调
        assertEquals("javascript:WebViewJavascriptBridge._reply(\"js_1\",\"\")", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j097_loginFromThePageTellsThePageTheNewToken() {
        // Signed out, the token header is present but is the empty string, which the assertion on
        // the next line checks.
        Activity b = browser(PAGE);
        assertEquals("", shadowOf((WebView) b.findViewById(R.id.webView)).getLastAdditionalHttpHeaders().get("token"));
        // While signed out, hqqJumpToAuth leads to LoginActivity rather than the authentication
        // screen.
        page(b, "hqqJumpToAuth", "");
        LoginActivity login = host.waitFor(LoginActivity.class, 2000);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.stv_next).performClick();
        CodeIdentifyActivity code = host.waitFor(CodeIdentifyActivity.class, 5000);
        // The stub server hands back the code it issued to this number.
        String sms = server.smsCode("13800000001");
        ViewGroup boxes = code.findViewById(R.id.vfc_code);
        // Character i of the code goes into child box i of vfc_code, one digit per box, in order.
        for (int i = 0; i < sms.length(); i++) ((EditText) boxes.getChildAt(i)).setText(sms.substring(i, i + 1));
        // Login completing is the signal; the following 500 ms lets the app notify the page.
        host.until(() -> SPUtils.isLogin(app), 5000);
        host.run(500);
        // The most recent load is the injected hqqLoginChange call, which must carry the new token
        // and the zone id.
        String call = loaded(b);
        assertTrue(call, call.contains("_call(\"hqqLoginChange\"") && call.contains(SPUtils.getDeviceToken(app))
                && call.contains("zone_id") && call.contains(SPUtils.getZoneId(app)));
        page(b, "hqqJumpToAuth", "");                    // back from the store page reloads the page
        Activity auth = host.waitFor(AuthenticationActivity.class, 2000);
        // A back key-down is sent straight to the activity's onKeyDown.
        auth.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(300);
        // The reload after coming back now sends the new token instead of the empty header seen
        // earlier.
        assertEquals(SPUtils.getDeviceToken(app), shadowOf((WebView) b.findViewById(R.id.webView)).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void browserHandlersLandOnTheirScreens() {
        // The launcher's first stacked activity is taken as GonaActivity, and 4000 ms lets
        // start-up finish before any handler is tested.
        signIn("13800000001");
        host.start(launcher());
        GonaActivity gona = (GonaActivity) host.stack.get(0).get();
        host.run(4000);
        // A fresh browser is opened for each handler because the previous one is covered by the
        // screen it opened.
        page(browser(PAGE), "hqqJumpToProduct", "{\"spu_id\":\"2\",\"sku_id\":\"20001\"}");
        assertEquals("20001", host.waitFor(ProductDetailActivity2.class, 2000).getIntent().getStringExtra("sku_id"));
        page(browser(PAGE), "hqqJumpToShoppingCart", "");
        // hqqJumpToShoppingCart always opens the cart with select type "own".
        assertEquals("own", host.waitFor(ShopCartActivity.class, 2000).getIntent().getStringExtra("extra_shop_cart_select_type"));
        Activity b = browser(PAGE);
        page(b, "hqqJumpToAuth", "");
        Activity auth = host.waitFor(AuthenticationActivity.class, 2000);
        // Opening authentication from the page tags it with the source "auth_from_banner".
        assertEquals("auth_from_banner", auth.getIntent().getStringExtra("auth_from"));
        // 已认证的门店返回：页面带新 cookie 重新加载
        auth.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.run(300);
        assertEquals(b, host.top());
        // Returning reloads PAGE itself, so the last loaded URL is the page again rather than a
        // bridge script.
        assertEquals(PAGE, loaded(b));
        page(browser(PAGE), "hqqJumpToSearch", "{\"keyword\":\"矿泉水\",\"cat_id\":\"3\",\"brand_id\":\"2\"}");
        // The search JSON maps keyword directly, and cat_id/brand_id become one-element lists
        // under "cat_ids"/"brand_ids"; for example, cat_id "3" becomes ["3"].
        SearchConditionBean c = (SearchConditionBean) host.waitFor(SearchActivity.class, 2000).getIntent().getSerializableExtra("extra_search_condition");
        assertEquals("矿泉水", c.keyword);
        assertEquals(Arrays.asList("3"), c.filter.get("cat_ids"));
        assertEquals(Arrays.asList("2"), c.filter.get("brand_ids"));
        // hqqBackToCategory closes back to the home activity on pager item 1, and hqqBackToHome
        // does the same on item 0.
        page(browser(PAGE), "hqqBackToCategory", "");
        assertEquals(gona, host.top());
        assertEquals(1, gona.mVpHome.getCurrentItem());
        page(browser(PAGE), "hqqBackToHome", "");
        assertEquals(gona, host.top());
        assertEquals(0, gona.mVpHome.getCurrentItem());
        b = browser(PAGE);
        // hqqRemoveCurrentVC destroys the browser that called it, leaving the home activity on
        // top.
        page(b, "hqqRemoveCurrentVC", "");
        assertTrue(b.isDestroyed());
        assertEquals(gona, host.top());
    }

    // ===== J98 / J101 普通网页

    @Test
    public void j098_plainWebPageShowsItsTitleAndSendsTheToken() {
        signIn("13800000001");
        String url = "http://web.appserver.example/about";
        // The title and URL reach WebViewActivity through the extra_web_view_title and
        // extra_web_view_url extras.
        Activity w = host.start(new Intent(app, WebViewActivity.class)
                .putExtra("extra_web_view_title", "关于我们").putExtra("extra_web_view_url", url));
        assertTrue(texts(w).contains("关于我们"));
        assertEquals(url, loaded(w));
        WebView web = w.findViewById(R.id.webView);
        assertEquals(SPUtils.getDeviceToken(app), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        // Calling the chrome client directly stands in for the page reporting its own title, which
        // must replace the shown title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于神批");
        assertTrue(texts(w).contains("关于神批"));
    }

    @Test
    public void j101_otherIdentityOpensTheShenPiPage() {
        // With no sign-in, the launcher ends on GuideActivity; up to 10 s are allowed for
        // start-up.
        host.start(launcher());
        GuideActivity guide = host.waitFor(GuideActivity.class, 10000);
        guide.findViewById(R.id.other_tv).performClick();
        host.run(500);
        Activity p = host.waitFor(ShenPiBrowerActivity.class, 1000);
        // The merchant page URL must start with the merchant host and carry a utm_source
        // parameter.
        assertTrue(loaded(p), loaded(p).startsWith("http://merchant.shop.example/") && loaded(p).contains("utm_source"));
    }

    // ===== J99 神批商户 H5 外壳

    private MainActivity shell() {
        // stack.get(0) is the MainActivity just started. The 3500 ms run and the top check confirm
        // that whatever opened over it during start-up has gone.
        host.start(new Intent(app, MainActivity.class));
        MainActivity m = (MainActivity) host.stack.get(0).get();
        host.run(3500);   // 开屏页结束
        assertEquals(m, host.top());
        return m;
    }

    @Test
    public void j099_shellScansABarcodeForThePage() {
        signIn("13800000001");
        // Granting camera and storage up front keeps the scan and photo flows from stopping at a
        // permission request.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity m = shell();
        // The shell's home URL, which the offline test also expects after a reload.
        assertEquals("http://merchant.example/?#/?to=%2F&utm_source=app", loaded(m));
        page(m, "shenpiScanCode", "");
        CaptureActivity scan = host.waitFor(CaptureActivity.class, 1000);
        // The first EditText and first Button on the capture screen take a typed barcode and
        // return it to the shell.
        find(scan.getWindow().getDecorView(), EditText.class).setText("6901234567892");
        find(scan.getWindow().getDecorView(), android.widget.Button.class).performClick();
        host.run(500);
        assertEquals(m, host.top());
        // The barcode comes back as a JSON string nested inside the JavaScript call, hence the
        // doubled escaping.
        assertTrue(loaded(m), loaded(m).contains("_call(\"AndroidGetCode\",\"{\\\"barcode\\\":\\\"6901234567892\\\"}\""));
    }

    @Test
    public void shellHandlersPhotoCallShareAndArticle() throws Exception {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // 设备上的相机应用
        ComponentName camera = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
        // Registering a camera activity with an ACTION_IMAGE_CAPTURE filter in the DEFAULT
        // category lets the capture intent resolve to a handler.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // The provider is set up under the authority "media", the one MediaStore URIs use, so the
        // app's media queries reach this stub.
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        MainActivity m = shell();

        // shenpiSelectImg shows the camera/album popup, which is read back through the latest
        // PopupWindow.
        page(m, "shenpiSelectImg", "");
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_camera_pop_camera).performClick();
        host.run(300);
        // Choosing the camera goes through TakePhotoActivity, and the capture intent it sends is
        // the last entry in host.outside.
        Activity take = host.waitFor(CameraPop.TakePhotoActivity.class, 500);
        Intent shot = host.outside.get(host.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // 相机把照片写进相册
        File photo = new File(app.getCacheDir(), "licence.jpg");
        // A 538×742 JPEG is written so the file decodes as a real image.
        ImageIO.write(new BufferedImage(538, 742, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The stub's query returns this path for any media lookup.
        media.path = photo.getPath();
        // The result comes back with RESULT_OK and no data intent, so the photo reaches the app
        // only through the file and the provider.
        shadowOf(take).receiveResult(shot, Activity.RESULT_OK, null);
        host.run(500);
        assertEquals(m, host.top());
        String sent = loaded(m);
        // The image is sent as an AndroidGetImage call, and its payload includes the licence
        // label.
        assertTrue(sent, sent.contains("_call(\"AndroidGetImage\"") && sent.contains("营业执照"));
        // Takes the text between the first and last commas of the script, which is the second
        // _call argument. Wrapping it in [] lets JSONArray undo the JavaScript string escapes, and
        // the resulting string parses as an object whose "b" field holds the image. This works
        // because Base64 text contains no commas.
        String b64 = new org.json.JSONObject(new org.json.JSONArray("[" + sent.substring(sent.indexOf(",") + 1, sent.lastIndexOf(",")) + "]").getString(0)).getString("b");
        assertTrue(Base64.decode(b64, Base64.DEFAULT).length > 0);

        // shenpiCallHqq takes the bare number as its data and sends a dial intent with a tel: URI.
        page(m, "shenpiCallHqq", "4008001234");
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals("tel:4008001234", dial.getData().toString());

        // shenpiWechatShare shows a share dialog, and choosing friend_layout must dismiss it.
        page(m, "shenpiWechatShare", "{\"title\":\"神批\",\"desc\":\"进货比价\",\"link\":\"http://merchant.example/s\",\"imgUrl\":\"\"}");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.friend_layout).performClick();
        assertFalse(share.isShowing());

        // hqqJumpToArticleDetail opens HuoBaoActivity, which loads the given url unchanged.
        page(m, "hqqJumpToArticleDetail", "{\"url\":\"http://web.appserver.example/#/article/7\"}");
        assertEquals("http://web.appserver.example/#/article/7", loaded(host.waitFor(HuoBaoActivity.class, 1000)));
    }

    @Test
    public void j099_shellSendsAnAlbumPictureToThePage() throws Exception {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        File photo = new File(app.getCacheDir(), "goods.jpg");
        ImageIO.write(new BufferedImage(344, 186, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        media.path = photo.getPath();
        MainActivity m = shell();
        // shenpiSelectGoodsImg reuses the same popup, and the album choice sends ACTION_PICK
        // outside the app.
        page(m, "shenpiSelectGoodsImg", "");
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_camera_pop_album).performClick();
        host.run(100);
        Intent pick = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is delivered to the shell itself with image id 1, which the Media stub
        // resolves to goods.jpg.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        host.run(300);
        assertTrue(loaded(m), loaded(m).contains("_call(\"AndroidGetImage\""));
    }

    /** 设备的相册：插入一条照片记录，查得到相机写下的文件 */
    public static class Media extends ContentProvider {
        /**
         * Set by each test before the app queries; while unset, queries return a row holding null.
         */
        String path;

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and order, and returns one row with one value. Callers are
         * therefore expected to project a single column, which receives the stored path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Every insert reports id 1 under the given URI, the same id the album test picks.
            return ContentUris.withAppendedId(uri, 1);
        }

        /**
         * Deletes nothing and reports zero rows.
         */
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        /**
         * Updates nothing and reports zero rows.
         */
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }
    }

    @Test
    public void shellShowsTheErrorPageOfflineAndReloads() {
        MainActivity m = shell();
        View error = m.findViewById(R.id.error_layout);
        assertEquals(View.GONE, error.getVisibility());
        // Clearing all networks and broadcasting CONNECTIVITY_CHANGE is what makes the shell
        // re-check connectivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        host.run(100);
        assertEquals(View.VISIBLE, error.getVisibility());
        m.findViewById(R.id.reload_img).performClick();
        // The reload click hides the error page at once and reloads the home URL, even though no
        // network has been restored.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("http://merchant.example/?#/?to=%2F&utm_source=app", loaded(m));
        // The added WiFi network is in the DISCONNECTED state, so the shell must check the
        // connection state and not merely whether a network exists.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(ShadowNetwork.newInstance(1),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        host.run(100);
        assertEquals(View.VISIBLE, error.getVisibility());         // a WiFi network that is there but down
    }

    // ===== J100 下载神批

    @Test
    public void j100_downloadPromoShowsAndCloses() {
        Activity d = host.start(new Intent(app, DownLoadShenPiActivity.class));
        assertTrue(texts(d), texts(d).contains("立即下载"));
        // The close button finishes the promo screen.
        d.findViewById(R.id.close_layout).performClick();
        host.run(100);
        assertTrue(d.isDestroyed());
    }

    // ===== J102 分享到微信

    @Test
    public void j102_shareToWeChatEndsInTheNoClientError() {
        ShareH5Bean h5 = new ShareH5Bean();
        h5.title = "神批进货";
        h5.link = "http://web.appserver.example/share";
        Activity s = host.start(new Intent(app, ShareTableActivity.class).putExtra("extra_data", h5));
        // The left share button ends with the screen destroyed and the "错误码9" toast.
        s.findViewById(R.id.ll_left_weixin).performClick();
        host.run(100);
        assertTrue(s.isDestroyed());
        assertEquals("错误码9", ShadowToast.getTextOfLatestToast());
        ShareBean bean = new ShareBean();
        bean.title = "订单分享";
        bean.url = "http://web.appserver.example/order";
        Activity gona = host.start(launcher());
        NavUtils.gotoShareTableActivity2(gona, bean);
        host.run(100);
        Activity s2 = host.waitFor(ShareTableActivity2.class, 500);
        // Resetting the toasts ensures the next assertion sees a toast from ShareTableActivity2,
        // not the one left from the first screen.
        ShadowToast.reset();
        s2.findViewById(R.id.ll_right_weixin_circle).performClick();
        host.run(100);
        assertEquals("错误码9", ShadowToast.getTextOfLatestToast());
        NavUtils.gotoShareTableActivity3(host.top(), bean);
        host.run(100);
        // The fully qualified name is used here, and the failure message names the class that is
        // actually on top.
        assertTrue(host.top().getClass().getSimpleName(), host.top() instanceof vip.hqq.shenpi.ui.activity.ShareTableActivity3);
    }

    // ===== J103–J105 推送

    @Test
    public void j103_pushRegistrationReportsTheDevice() throws Exception {
        // The registration broadcast carries the push id, which the app must store and report.
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        // A non-empty device id is the sign that the report to the server has returned.
        host.until(() -> !SPUtils.getDeviceId(app).isEmpty(), 5000);
        String device = SPUtils.getDeviceId(app);
        assertEquals("reg-1", SPUtils.getRegistrationId(app));
        // The first-report snapshot saved in preferences records the push id and the OS name.
        JSONObject snap = new JSONObject(SPUtils.getFirstReportInfo(app));
        assertEquals("reg-1", snap.getString("registered_id"));
        assertEquals("Android", snap.getString("os_name"));
        // 同一个推送 id 不再上报；换了 id 重新上报，同一台设备拿到同一个 device_id
        SPUtils.saveDeviceId(app, "");
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        host.run(1000);
        // After a full second the id is still empty, so a repeated push id was not reported.
        assertEquals("", SPUtils.getDeviceId(app));
        push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-2");
        host.until(() -> !SPUtils.getDeviceId(app).isEmpty(), 5000);
        // A new push id is reported, and the server returns the same device id for this device.
        assertEquals(device, SPUtils.getDeviceId(app));
        assertEquals("reg-2", new JSONObject(SPUtils.getFirstReportInfo(app)).getString("registered_id"));
    }

    /** A custom message arrives; returns the notification it put up, or null. */
    private Notification message(String text, String extra) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling all notifications first means the list below holds only what this message
        // produced.
        nm.cancelAll();
        // MSG_ID is "m" followed by the text's hash, so messages with the same text also share a
        // message id.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", text,
                "cn.jpush.android.MSG_ID", "m" + text.hashCode(), "cn.jpush.android.EXTRA", extra);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(0);
    }

    @Test
    public void j104_customPushBecomesANotificationRepeatsOnlyForOrders() {
        List<String> events = tracked();
        String order = "{\"href\":\"hqq://order/detail?order_id=1\",\"is_order_status_update\":\"1\"}";
        // A message with an order href and is_order_status_update "1" becomes a notification whose
        // text is the message.
        assertEquals("您的订单已发货", message("您的订单已发货", order).extras.getString(Notification.EXTRA_TEXT));
        // The href is saved to preferences until the notification is acted on.
        assertEquals("hqq://order/detail?order_id=1", SPUtils.getHref(app));
        // The same order-status message repeats the notification.
        assertNotNull(message("您的订单已发货", order));
        // 同样的内容不是订单更新就不再提示
        assertNull(message("您的订单已发货", "{\"href\":\"hqq://home\"}"));
        // An empty extra still produces a notification.
        assertNotNull(message("新品上架", ""));
        // An empty message text produces no notification.
        assertNull(message("", "{}"));
        // Receiving the notification is reported to SensorsData as AppReceivedNotification.
        host.until(() -> events.toString().contains("AppReceivedNotification"), 3000);
    }

    @Test
    public void j105_tappingANotificationOpensItsLinkElseTheMainScreen() throws Exception {
        signIn("13800000001");
        String id = null;
        // Keeps the last order in the map's iteration order that belongs to uid "10001", or null
        // if there is none.
        for (StubServer.Order o : server.orders.values()) if ("10001".equals(o.uid)) id = o.id;
        List<String> events = tracked();
        // Sending the content PendingIntent stands in for the user tapping the notification.
        message("订单已送达", "{\"href\":\"hqq://order/detail?order_id=" + id + "\",\"is_order_status_update\":\"1\"}").contentIntent.send();
        host.run(500);
        assertEquals(id, host.waitFor(OrderDetailActivity.class, 2000).getIntent().getStringExtra("extra_order_id"));
        // Opening the link clears the saved href.
        assertEquals("", SPUtils.getHref(app));
        message("欢迎回来", "").contentIntent.send();
        // With no href, tapping the notification opens the home activity and reports
        // clickPushNotification.
        host.waitFor(GonaActivity.class, 2000);
        host.until(() -> events.toString().contains("clickPushNotification"), 3000);
        // JPush 自己的通知被点开：extras 里的 href
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"href\":\"http://web.appserver.example/sale\"}");
        assertEquals("http://web.appserver.example/sale", loaded(host.waitFor(WebViewActivity.class, 1000)));
        // Empty extras fall back to the home activity.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "");
        host.waitFor(GonaActivity.class, 1000);
        // 评分与金币的链接也从通知打开
        message("给商家评分", "{\"href\":\"hqq://user/score\"}").contentIntent.send();
        host.waitFor(StoreCommentDialogActivity.class, 2000);
        message("金币到账", "{\"href\":\"hqq://user/mineGoldList\"}").contentIntent.send();
        host.waitFor(MineAllGoldActivity.class, 2000);
    }

    // ===== J106 服务器跳转与登录失效

    @Test
    public void j106_serverRedirectAndExpiredLogin() {
        signIn("13800000001");
        Activity gona = host.start(launcher());
        host.run(4000);
        // The stub reports merchant 101 as merged into 102, so opening 101 must end on 102.
        server.merged.put("101", "102");
        NavUtils.gotoMerchantDetailActivity(gona, "101", "own");
        host.run(1500);
        assertEquals("102", host.top().getIntent().getStringExtra("extra_mcht_id"));
        // 服务器不认的 token：任何一个接口都回 401，去登录
        SPUtils.writeToLocalDeviceToken("expired");
        NavUtils.gotoMineRedPacketListActivity(host.top());
        host.run(300);
        host.waitFor(LoginActivity.class, 3000);
    }

    @Test
    public void j106_launchRedirectOpensItsLink() {
        // Today's date is taken in the Asia/Shanghai zone, so the stub sees a visit today even if
        // the JVM's default zone is on a different date.
        server.userByMobile("13800000001").visitDay = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
        signIn("13800000001");
        // The stub returns this link at launch, and the app must open it as a merchant screen.
        server.redirect = "hqq://store?mcht_id=101";
        host.start(launcher());
        assertEquals("101", host.waitFor(MerchantDetailActivity.class, 4000).getIntent().getStringExtra("extra_mcht_id"));
    }

    @Test
    public void nativeUtilsLinksLandOnTheirScreensOrTabs() {
        // 今天已来过：不弹每日签到
        server.userByMobile("13800000001").visitDay = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
        signIn("13800000001");
        host.start(launcher());
        GonaActivity gona = (GonaActivity) host.stack.get(0).get();
        host.run(4000);
        String order = null;
        for (StubServer.Order o : server.orders.values()) if ("10001".equals(o.uid)) order = o.id;
        // Each row pairs a link with the activity class it must open. The last row shows that a
        // plain http link opens the browser.
        Object[][] links = {
                {"hqq://store?mcht_id=101", MerchantDetailActivity.class},
                {"hqq://product/search?keyword=矿泉水", SearchActivity.class},
                {"hqq://product/detail?spu_id=2&sku_id=20001", ProductDetailActivity2.class},
                {"hqq://shoppingcart?tab=own", ShopCartActivity.class},
                {"hqq://order/detail?order_id=" + order, OrderDetailActivity.class},
                {"hqq://order/pagination?tab=all", MineOrderListActivity2.class},
                {"hqq://user/comments", MineCommentListActivity.class},
                {"hqq://user/setting", SettingActivity.class},
                {"hqq://user/messagecenter", MessageActivity.class},
                {"hqq://user/score", StoreCommentDialogActivity.class},
                {"hqq://user/recommendstore", RecommendRewardActivity.class},
                {"hqq://user/merchant/pagination", MineMerchantListActivity.class},
                {"hqq://user/redpacket", MineRedPacketListActivity.class},
                {"hqq://user/mineGoldList", MineAllGoldActivity.class},
                {"hqq://user/sundry/identity", AuthenticationActivity.class},
                {"hqq://user/prefect", AddAddressInfoActivity.class},
                {PAGE, BrowserActivity.class},
        };
        for (Object[] l : links) {
            NativeUtils.serviceToNative(gona, (String) l[0], false);
            host.run(300);
            // isInstance also accepts subclasses; the message shows the link and whatever is
            // actually on top.
            assertTrue(l[0] + " → " + host.top(), ((Class<?>) l[1]).isInstance(host.top()));
            // Requests are allowed to finish before the screen is closed so none of their
            // callbacks land on a finished activity.
            settle();
            host.top().finish();
            host.run(100);
            // Each link must return to the home activity, so every row starts from the same state.
            assertEquals(gona, host.top());
        }
        NativeUtils.serviceToNative(gona, "hqq://user/me", false);
        host.run(300);
        assertEquals(4, gona.mVpHome.getCurrentItem());
        NativeUtils.serviceToNative(gona, "hqq://home", false);
        host.run(300);
        assertEquals(0, gona.mVpHome.getCurrentItem());
        NativeUtils.serviceToNative(gona, "tel:4008001234", false);
        // A tel: link shows a dialog rather than dialling straight away; it is dismissed so later
        // dialog checks start clean.
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone.isShowing());
        phone.dismiss();
        // 缺参数的链接什么也不打开
        for (String bad : new String[]{"hqq://store", "hqq://product/detail?spu_id=2", "hqq://product/search?keyword=", "hqq://shoppingcart"}) {
            NativeUtils.serviceToNative(gona, bad, false);
            host.run(100);
            // The failing link itself is the assertion message.
            assertEquals(bad, gona, host.top());
        }
    }

    // ===== J107 / J108 崩溃

    @Test
    public void j107_crashIsReportedAndARestartScheduled() throws Exception {
        List<String> events = tracked();
        // Starting the app has already installed OnlineCrashHandler as the default handler for
        // uncaught exceptions.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof vip.hqq.shenpi.crash.OnlineCrashHandler);
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, while checkExit throws, so a System.exit call on the
        // crash path throws instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception reaches the default handler on this thread, and join waits for the
            // handler to finish.
            Thread t = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            t.start();
            t.join();
        } finally {
            // The previous security manager is restored even if the thread or join fails.
            System.setSecurityManager(before);
        }
        // The crash is reported as an androidException event whose properties include the message
        // "boom".
        host.until(() -> events.toString().contains("androidException"), 3000);
        assertTrue(events.toString().contains("boom"));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The handler schedules an alarm whose PendingIntent restarts the home activity with
        // crash=true.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GonaActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("crash", false));
        // ShadowProcess records that the app killed its own process id.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void j108_bugReportShowsTheDeviceAndStackAndSendsAnEmail() {
        // The stack trace arrives through the ErrorKeys.STACKTRACE extra.
        Activity r = host.start(new Intent(app, BugReportActivity.class)
                .putExtra(ErrorKeys.STACKTRACE, "java.lang.IllegalStateException: boom"));
        String report = ((TextView) r.findViewById(R.id.report_text)).getText().toString();
        // The report text must show the package name and the stack trace.
        assertTrue(report, report.contains("Package:vip.hqq.shenpi") && report.contains("IllegalStateException: boom"));
        r.findViewById(R.id.send_report).performClick();
        host.run(100);
        // Sending uses ACTION_SEND with the support address as the first recipient and the stack
        // in the body, and then the report screen finishes.
        Intent mail = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("bugreport@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
        assertTrue(r.isDestroyed());
    }
}
