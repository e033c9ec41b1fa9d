/*
 * Gathers the app's screen navigation into one static facade. Each method forwards its arguments
 * unchanged, in the same order, to a static goto method on the target screen class, so callers do
 * not depend on each screen's entry signature. Many wrappers first call SPUtils.isLogin and, when
 * it returns false, open the login screen through gotoLoginActivity(Context) instead of the
 * requested screen. gotoRedDispActivity has no such fallback and does nothing in that case.
 * depatchAllJump alone does more than forward: it records a banner event through TCEventHelper,
 * then hands the banner link to NativeUtils.serviceToNative. The class keeps no state, so its
 * methods may be called in any order.
 */
package vip.hqq.shenpi.utils;

import android.app.Activity;
import android.content.Context;

import com.zbar.lib.CaptureActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaActivity;
import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.ShareH5Bean;
import vip.hqq.shenpi.bean.local.ShareBean;
import vip.hqq.shenpi.bean.local.SourceSearchBean;
import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.request.shopcart.GoPayReq;
import vip.hqq.shenpi.bean.response.home.RedPacketData;
import vip.hqq.shenpi.bean.response.home.ShowCaseBean;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.bean.response.order.OrderInfoBean;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;
import vip.hqq.shenpi.ui.activity.BindMerchantAccountActivity;
import vip.hqq.shenpi.ui.activity.BrowserActivity;
import vip.hqq.shenpi.ui.activity.ComplaintMerDialogActivity;
import vip.hqq.shenpi.ui.activity.DownLoadShenPiActivity;
import vip.hqq.shenpi.ui.activity.FeedbackActivity;
import vip.hqq.shenpi.ui.activity.HuoBaoActivity;
import vip.hqq.shenpi.ui.activity.IInviteFriendListActivity;
import vip.hqq.shenpi.ui.activity.MineMerchantListActivity;
import vip.hqq.shenpi.ui.activity.OrderTraceListActivity;
import vip.hqq.shenpi.ui.activity.ReceiveRedPackageActivity;
import vip.hqq.shenpi.ui.activity.RecommendRewardActivity;
import vip.hqq.shenpi.ui.activity.RegisterActivity;
import vip.hqq.shenpi.ui.activity.ShareTableActivity;
import vip.hqq.shenpi.ui.activity.ShareTableActivity2;
import vip.hqq.shenpi.ui.activity.ShareTableActivity3;
import vip.hqq.shenpi.ui.activity.ShenPiBrowerActivity;
import vip.hqq.shenpi.ui.activity.StoreCommentDialogActivity;
import vip.hqq.shenpi.ui.activity.WebViewActivity;
import vip.hqq.shenpi.ui.activity.category.CategoryActivity;
import vip.hqq.shenpi.ui.activity.category.SearchActivity;
import vip.hqq.shenpi.ui.activity.home.GuideActivity;
import vip.hqq.shenpi.ui.activity.home.HomeCityActivity;
import vip.hqq.shenpi.ui.activity.home.RedDispActivity;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.home.UnOpenActivity;
import vip.hqq.shenpi.ui.activity.merchant.MchtSearchActivity;
import vip.hqq.shenpi.ui.activity.merchant.MerchantDetailActivity;
import vip.hqq.shenpi.ui.activity.mine.AddAddressInfoActivity;
import vip.hqq.shenpi.ui.activity.mine.AddressSuccessActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.activity.mine.CodeIdentifyActivity;
import vip.hqq.shenpi.ui.activity.mine.CommentActivity;
import vip.hqq.shenpi.ui.activity.mine.LoginActivity;
import vip.hqq.shenpi.ui.activity.mine.MessageActivity;
import vip.hqq.shenpi.ui.activity.mine.MineAllGoldActivity;
import vip.hqq.shenpi.ui.activity.mine.MineCommentListActivity;
import vip.hqq.shenpi.ui.activity.mine.MineRedPacketListActivity;
import vip.hqq.shenpi.ui.activity.mine.OrderDetailActivity;
import vip.hqq.shenpi.ui.activity.mine.SettingActivity;
import vip.hqq.shenpi.ui.activity.order.InvalidRedPacketListActivity;
import vip.hqq.shenpi.ui.activity.order.MineOrderListActivity2;
import vip.hqq.shenpi.ui.activity.order.PayPrepareActivity;
import vip.hqq.shenpi.ui.activity.order.PlaceOrderActivity;
import vip.hqq.shenpi.ui.activity.order.ProductListActivity;
import vip.hqq.shenpi.ui.activity.order.RedPacketUseListActivity;
import vip.hqq.shenpi.ui.activity.product.ProductDetailActivity2;
import vip.hqq.shenpi.ui.activity.shopcart.ShopCartActivity;
import vip.hqq.shenpi.wxapi.WXEntryActivity;

public class NavUtils {

    /**
     * Forwards both the string and the int argument untouched to GonaActivity; no login check is
     * made on this path, unlike the gated wrappers further down.
     */
    public static void gotoMainActivity(Context activity, String type, int type1) {
        GonaActivity.gotoMainActivity(activity, type, type1);
    }

    /**
     * 跳转至注册页面
     */
    public static void gotoRegisterActivity(Context activity) {
        // Takes any Context and passes no request code; use the overload below when the caller
        // needs a request code forwarded.
        RegisterActivity.gotoRegisterActivity(activity);
    }

    /**
     * 带返回的注册页面
     */
    public static void gotoRegisterActivity(Activity activity, int requestCode) {
        // Requires an Activity rather than a Context and forwards requestCode together with it to
        // RegisterActivity.
        RegisterActivity.gotoRegisterActivity(activity, requestCode);
    }

    /**
     * 验证码页面
     */
    public static void gotoCodeIdentifyActivity(Context activity, String phone,int type, int requestCode, String from) {
        // Unlike most wrappers that carry a requestCode, this one accepts a plain Context; phone,
        // type, requestCode and from are forwarded in that order without checks.
        CodeIdentifyActivity.gotoCodeIdentifyActivity(activity, phone,type, requestCode, from);
    }

    /**
     * 请输入配送地址
     */
    public static void gotoAddAddressInfoActivity(Context activity, String from) {
        AddAddressInfoActivity.gotoAddAddressInfoActivity(activity, from);
    }

    /**
     * 走完整个流程的的页面
     */
    public static void gotoAddressSuccessActivity(Context activity) {
        AddressSuccessActivity.gotoAddressSuccessActivity(activity);
    }

    /**
     * 绑定商户账号页面
     */
    public static void gotoBindMerchantAccountActivity(Context activity) {
        BindMerchantAccountActivity.gotoBindMerchantAccountActivity(activity);
    }

    /**
     * 登录页面
     */
    public static void gotoLoginActivity(Context activity) {
        LoginActivity.gotoLoginActivity(activity);
    }

    /**
     * 引导页
     */
    public static void gotoGuideActivity(Context activity) {
        GuideActivity.gotoGuideActivity(activity);
    }
    /**
     * 登录页面
     */
    public static void gotoLoginActivity(Context activity, boolean isBind) {
        // Overload that also forwards the isBind flag. Every gated wrapper in this class falls
        // back to the one-argument form, so their login fallback never sets this flag.
        LoginActivity.gotoLoginActivity(activity, isBind);
    }

    /**
     * 认证页面
     */
    public static void gotoAuthenticationActivity(Context activity, String salespersonId) {
        // Login gate: when SPUtils.isLogin returns false, salespersonId is not passed on, and only
        // the plain login screen is opened.
        if (SPUtils.isLogin(activity)) {
            AuthenticationActivity.gotoAuthenticationActivity(activity, salespersonId);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 认证页面
     */
    public static void gotoAuthenticationActivity(Context activity, HashMap<String, String> requestCode, String from) {
        // Same gate as the single-id overload; the map and the from string reach
        // AuthenticationActivity only when SPUtils.isLogin is true.
        if (SPUtils.isLogin(activity)) {
            AuthenticationActivity.gotoAuthenticationActivity(activity, requestCode, from);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 搜索页面
     */
    public static void gotoSearchActivity(Context activity, SearchConditionBean searchConditionBean, String from) {
        SearchActivity.gotoSearchActivity(activity, searchConditionBean, from);
    }

    /**
     * 商品详情页面
     */
    public static void gotoProductDetailActivity(Context activity, String spuId, String skuId, SourceSearchBean sourceSearchBean) {
        // The wrapper name has no suffix, but the target is ProductDetailActivity2; spuId, skuId
        // and the search-source bean are forwarded in that order.
        ProductDetailActivity2.gotoProductDetailActivity2(activity, spuId, skuId, sourceSearchBean);
    }

    /**
     * 分类页面
     */
    public static void gotoCategoryActivity(Context activity) {
        CategoryActivity.gotoCategoryActivity(activity);
    }

    /**
     * 设置页面
     */
    public static void gotoSettingActivity(Context activity) {
        SettingActivity.gotoSettingActivity(activity);
    }

    /**
     * 订单列表页面
     */
    public static void gotoMineOrderListActivity2(Context activity, String tab) {
        // Login-gated; the tab string is forwarded only when SPUtils.isLogin is true and is
        // dropped on the login fallback.
        if (SPUtils.isLogin(activity)) {
            MineOrderListActivity2.gotoMineOrderListActivity2(activity, tab);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 订单详情页面
     */
    public static void gotoOrderDetailActivity(Context activity, String orderId, boolean isFromSale) {
        // Login-gated; orderId and isFromSale reach OrderDetailActivity only when SPUtils.isLogin
        // is true. Compare gotoTraceOrderActivity, which opens an order-related screen without
        // this check.
        if (SPUtils.isLogin(activity)) {
            OrderDetailActivity.gotoOrderDetailActivity(activity, orderId, isFromSale);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * webview
     */
    public static void gotoWebViewActivity(Context activity, String title, String html5) {
        // No login check; title and html5 are passed through exactly as given.
        WebViewActivity.gotoWebViewActivity(activity, title, html5);
    }

    /**
     * 问题反馈
     */
    public static void gotoFeedbackActivity(Context activity) {
        FeedbackActivity.gotoFeedbackActivity(activity);
    }

    public static void gotoBrowserActivity(Context activity, BrowserBean data) {
        // The BrowserBean is passed through without inspection; gotoHuoBaoActivity and
        // gotoShenPiBrowerActivity take the same bean type but forward it to other screens.
        BrowserActivity.gotoBrowserActivity(activity, data);
    }

    /**
     * 评价
     */
    public static void gotoCommentActivity(Activity activity, String span_id, OrderInfoBean orderInfo, String sku_id, int requespCode) {
        // Needs an Activity because requespCode is forwarded with it; span_id, the OrderInfoBean
        // and sku_id go through without null checks.
        CommentActivity.gotoCommentActivity(activity, span_id, orderInfo, sku_id, requespCode);
    }

    /**
     * 支付准备
     */
    public static void gotoPayPrepareActivity(Context activity, String type) {
        PayPrepareActivity.gotoPayPrepareActivity(activity, type);
    }

    /**
     * 商品集合页面
     */
    public static void gotoProductListActivity(Context activity, String title) {
        ProductListActivity.gotoProductListActivity(activity, title);
    }

    /**
     * 确认预下单
     */
    public static void gotoPlaceOrderActivity(Context activity, String bucketName, GoPayReq body) {
        // Login-gated: bucketName and the GoPayReq body reach PlaceOrderActivity only when
        // SPUtils.isLogin is true; otherwise the body is discarded and only the login screen
        // opens.
        if (SPUtils.isLogin(activity)) {
            PlaceOrderActivity.gotoPlaceOrderActivity(activity, bucketName, body);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 购物车页面
     */
    public static void gotoShopCartActivity(Context activity, String goWhere) {
        // Login-gated like the order screens; goWhere is forwarded only on the path where
        // SPUtils.isLogin is true.
        if (SPUtils.isLogin(activity)) {
            ShopCartActivity.gotoShopCartActivity(activity, goWhere);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 我的商户列表
     */
    public static void gotoMineMerchantActivity(Context activity, String goWhere) {
        // The wrapper name drops "List", but the call goes to MineMerchantListActivity, behind the
        // same login gate.
        if (SPUtils.isLogin(activity)) {
            MineMerchantListActivity.gotoMineMerchantListActivity(activity, goWhere);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 扫一扫界面
     */
    public static void gotoScanActivity(Context activity) {
        // The scan screen comes from the com.zbar.lib package rather than the app, yet it is still
        // put behind the app's login gate here.
        if (SPUtils.isLogin(activity)) {
            CaptureActivity.gotoCaptureActivity(activity);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 我的评价
     */
    public static void gotoMineCommmentListActivity(Context activity) {
        // Login-gated; there are no arguments to forward besides the context.
        if (SPUtils.isLogin(activity)) {
            MineCommentListActivity.gotoMineCommentListActivity(activity);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 城市列表
     */
    public static void gotoHomeCityActivity(Activity activity, int requestCode) {
        // Needs an Activity so the requestCode can be forwarded; there is no login check on this
        // path.
        HomeCityActivity.gotoHomeCityActivity(activity, requestCode);
    }

    /**
     * 商户详情
     */
    public static void gotoMerchantDetailActivity(Context activity, String mchtId, String tab) {
        // Login-gated; mchtId and tab are forwarded to MerchantDetailActivity only when
        // SPUtils.isLogin is true.
        if (SPUtils.isLogin(activity)) {
            MerchantDetailActivity.gotoMerchantDetailActivity(activity, mchtId, tab);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * 分享
     */
    public static void gotoShareTableActivity2(Context activity, ShareBean shareBean) {
        // Forwards the local ShareBean to ShareTableActivity2; gotoShareActivity below instead
        // takes a ShareH5Bean and forwards it to ShareTableActivity.
        ShareTableActivity2.gotoShareTableActivity(activity, shareBean);
    }

    /**
     * 新的分享
     */
    public static void gotoShareActivity(Context activity, ShareH5Bean data) {
        ShareTableActivity.gotoShareTableActivity(activity, data);
    }

    /**
     * 分享
     */
    public static void gotoShareTableActivity3(Context activity, ShareBean shareBean) {
        // It takes the same ShareBean as gotoShareTableActivity2 but shows a different page.
        ShareTableActivity3.gotoShareTableActivity(activity, shareBean);
    }

    /**
     * storeHome 搜索页面
     */
    public static void gotoMchtSearchActivity(Context activity, SearchConditionBean searchConditionBean, MerchantInfoResp merchantInfoResp, String tab, MerchantCartResp merchantCartResp) {
        // All five arguments, including the merchant info and cart responses, are forwarded in
        // order with no null checks and no login gate.
        MchtSearchActivity.gotoMchtSearchActivity(activity, searchConditionBean, merchantInfoResp, tab, merchantCartResp);
    }

    /**
     * 未开通页面
     */
    public static void gotoUnOpenActivity(Context activity) {
        UnOpenActivity.gotoUnOpenActivity(activity);
    }

    /**
     * 红包使用列表
     */
    public static void gotoRedPacketUseListActivity(Activity activity, RedPacketItemBean usedItem, RedPacketUseReq redPacketUseReq, int requestCode) {
        // Needs an Activity so the requestCode can be forwarded along with the currently used item
        // and the use request.
        RedPacketUseListActivity.gotoRedPacketUseListActivity(activity, usedItem, redPacketUseReq, requestCode);
    }

    /**
     * 失效红包页面
     */
    public static void gotoInvalidRedPacketListActivity(Context activity) {
        // Not login-gated, unlike gotoMineRedPacketListActivity just below.
        InvalidRedPacketListActivity.gotoInvalidRedPacketListActivity(activity);
    }

    /**
     * 我的红包列表
     */
    public static void gotoMineRedPacketListActivity(Context activity) {
        // Login-gated with the shared fallback to gotoLoginActivity(Context).
        if (SPUtils.isLogin(activity)) {
            MineRedPacketListActivity.gotoMineRedPacketListActivity(activity);
        } else {
            gotoLoginActivity(activity);
        }
    }

    /**
     * Logs a "home_banner" analytics event, then always navigates. The event is built inside its
     * own try block, so a JSONException only drops the event and navigation still runs. A null
     * href is logged with an empty banner_id.
     */
    public static void depatchAllJump(Context context, ShowCaseBean data, int pos) {
        try {
            JSONObject jsonObject = new JSONObject();
            // data must not be null: it is dereferenced here, outside the JSONException handler,
            // and again when choosing the navigation target.
            String href = data.getHref();
            String value = "";
            // The contains check guarantees the split below yields at least two pieces, so index 1
            // exists.
            if (href != null && href.contains("?id=")) {
                // Takes the text after the first "?id=" up to the next "&" or the next "?id=". For
                // "page?id=42&x=1" the first split gives "42&x=1", then "42". The -1 limit keeps a
                // trailing empty piece, so a href ending in "?id=" gives "" instead of an
                // out-of-bounds index, which the JSONException handler would not catch.
                value = href.split("\\?id=", -1)[1].split("&")[0];
            }
            jsonObject.put("banner_id", value);
            // banner_index is one-based and stored as a string, so pos 0 is logged as "1" and pos
            // 2 as "3".
            jsonObject.put("banner_index", (pos + 1) + "");
            TCEventHelper.onEvent(context, "home_banner", jsonObject);
        } catch (JSONException e) {
        }
        // Whenever StringUtil.isEmpty reports the href empty, "" is passed instead of the href
        // itself; the third argument is false on both branches.
        if (StringUtil.isEmpty(data.getHref())) {
            NativeUtils.serviceToNative(context, "", false);
        } else {
            NativeUtils.serviceToNative(context, data.getHref(), false);
        }
    }

    public static void gotoMessageActivity(Context context) {
        // Login-gated with the same fallback as the other gated wrappers.
        if (SPUtils.isLogin(context)) {
            MessageActivity.gotoMessageActivity(context);
        } else {
            gotoLoginActivity(context);
        }
    }

    public static void gotoRedDispActivity(Context context, RedPacketData packetData) {
        // The only gate in this class without an else branch: when SPUtils.isLogin is false the
        // method returns silently and packetData goes unused.
        if (SPUtils.isLogin(context)) {
            RedDispActivity.gotoRedDispActivity(context, packetData);
        }
    }

    public static void gotoIInviteFriendListActivity(Context context) {
        // No login check on this list; compare gotoRecommendRewardActivity below, which is gated.
        IInviteFriendListActivity.gotoIInviteFriendListActivity(context);
    }

    public static void gotoReceiveRedPackageActivity(Context mContext) {
        ReceiveRedPackageActivity.gotoReceiveRedPackageActivity(mContext);
    }

    public static void gotoRecommendRewardActivity(Context mContext) {
        // Login-gated; the fallback opens the login screen without the isBind flag.
        if (SPUtils.isLogin(mContext)) {
            RecommendRewardActivity.gotoRecommendRewardActivity(mContext);
        } else {
            gotoLoginActivity(mContext);
        }
    }

    public static void gotoStoreCommentDialogActivity(Context context) {
        // Login-gated even though the target is named as a dialog screen.
        if (SPUtils.isLogin(context)) {
            StoreCommentDialogActivity.gotoStoreCommentDialogActivity(context);
        } else {
            gotoLoginActivity(context);
        }
    }

    public static void gotoTraceOrderActivity(Context context, String orderId) {
        // orderId is passed as given; unlike gotoOrderDetailActivity, this path has no login
        // check.
        OrderTraceListActivity.gotoOrderTraceListActivity(context, orderId);
    }

    public static void gotoComplaintMerDialogActivity(Context context, String orderId, String mchtName) {
        // orderId and mchtName are forwarded unchecked and without a login gate.
        ComplaintMerDialogActivity.gotoComplaintMerDialogActivity(context, orderId, mchtName);
    }

    public static void gotoHuoBaoActivity(Context context, BrowserBean data) {
        // Same BrowserBean type as gotoBrowserActivity, forwarded to HuoBaoActivity instead.
        HuoBaoActivity.gotoHuoBaoActivity(context, data);
    }

    public static void gotoSignInActivity(Context context, String data, String from) {
        // Both strings are forwarded in order, with no login check.
        SignInActivity.gotoSignInActivity(context, data, from);
    }

    public static void gotoMineAllGoldActivity(Context context) {
        MineAllGoldActivity.gotoMineAllGoldActivity(context);
    }

    public static void gotoShenPiBrowerActivity(Context mContext, BrowserBean data) {
        // A third screen taking a BrowserBean; the bean is passed as received.
        ShenPiBrowerActivity.gotoShenPiBrowerActivity(mContext, data);
    }

    public static void gotoDownLoadShenPiActivity(Context context) {
        DownLoadShenPiActivity.gotoDownLoadShenPiActivity(context);
    }

    public static void gotoWXEntryActivity(Context context, String str, int requestCode) {
        // Takes a plain Context yet forwards a requestCode; the string and the code go to
        // WXEntryActivity unchanged.
        WXEntryActivity.gotoWXEntryActivity(context, str, requestCode);
    }
}
