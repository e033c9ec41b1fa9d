/*
 * Turns a link string into an app action: opening a web page, showing a call dialog, or opening an
 * in-app screen. serviceToNative parses the string as a Uri and dispatches on its scheme. Links
 * with the hqq scheme are dispatched again, first by host and then by path or query parameters, to
 * per-screen helpers. Each helper calls JpushUtils when needFlag is true and NavUtils otherwise.
 * Unknown schemes, hosts and paths are ignored without error, and so are links missing a required
 * parameter. The only shared state is the static dialog that the call dialog's click handlers
 * dismiss.
 */
package vip.hqq.shenpi.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;

public class NativeUtils {
    /**
     * Holds the most recently built call dialog so that its click listeners, created before the
     * dialog exists, can dismiss it; each tel link overwrites it.
     */
    private static CustomDialog phoneDialog;

    public static void serviceToNative(Context context, String content, boolean needFlag) {
        Uri uri = Uri.parse(content);
        LogUtil.d("baojieUri", "scheme===" + uri.getScheme() +
                " SchemeSpecificPart===" + uri.getSchemeSpecificPart() +
                " author===" + uri.getAuthority() +
                " host===" + uri.getHost() +
                " path===" + uri.getPath() +
                " query===" + uri.getQuery() +
                " fragment===" + uri.getFragment());
        if (StringUtil.isEmpty(uri.getScheme()))
            return;
        switch (uri.getScheme()) {
            case "http":
                // The http and https cases do the same thing and pass the original, unparsed
                // string on.
                parserHttp(context, content, needFlag);
                break;
            case "https":
                parserHttp(context, content, needFlag);
                break;
            case "tel":
                // For "tel:123" the scheme-specific part is "123", which becomes the number shown
                // in the dialog.
                showPhoneDialog(context, uri.getSchemeSpecificPart(), needFlag);
                break;
            case "hqq":
                parserHqq(context, uri, needFlag);
                break;
        }
    }

    /**
     * Acts only when needFlag is false, so a tel link with needFlag true has no effect. The first
     * listener only dismisses the dialog; the second places the call through LocalUtil and then
     * dismisses it.
     */
    private static void showPhoneDialog(Context context, String phone, boolean needFlag) {
        if (!needFlag) {
            phoneDialog = DialogUtils.getPhoneDialog(context, phone, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads phoneDialog when clicked rather than capturing it, so the dismiss
                    // targets whichever dialog the field holds at that moment.
                    LocalUtil.doCall(context, phone);
                    phoneDialog.dismiss();
                }
            });
            phoneDialog.show();
        }
    }

    /**
     * The user host passes on only the path, while the other hosts pass on the whole Uri so that
     * their query parameters can be read.
     */
    private static void parserHqq(Context context, Uri uri, Boolean needFlag) {
        if (StringUtil.isEmpty(uri.getHost()))
            return;
        switch (uri.getHost()) {
            case "home":
                gotoHomePage(context, uri, needFlag);
                break;
            case "store":
                gotoMchtDetail(context, uri, needFlag);
                break;
            case "product":
                gotoProductPage(context, uri, needFlag);
                break;
            case "user":
                gotoUserPage(context, uri.getPath(), needFlag);
                break;
            case "shoppingcart":
                gotoShopCart(context, uri, needFlag);
                break;
            case "order":
                gotoOrderPage(context, uri, needFlag);
                break;
        }
    }


    /**
     * Requires mcht_id; without it the link is ignored. Both branches pass the same fixed "own"
     * argument.
     */
    private static void gotoMchtDetail(Context context, Uri uri, Boolean needFlag) {
        String mcht_id = uri.getQueryParameter("mcht_id");
        if (!StringUtil.isEmpty(mcht_id)) {
            if (needFlag) {
                JpushUtils.gotoMerchantDetailActivity(context, mcht_id, "own");
            } else {
                NavUtils.gotoMerchantDetailActivity(context, mcht_id, "own");
            }
        }
    }

    /**
     * 跳转我的点评
     *
     * @param context 当前页面
     */
    private static void gotoMineCommentListActivity(Context context, Boolean needFlag) {
        if (needFlag) {
            JpushUtils.gotoMineCommmentListActivity(context);
        } else {
            NavUtils.gotoMineCommmentListActivity(context);
        }
    }


    /**
     * The GoHomeBean (tab 0, refresh) is used only on the needFlag false path. The other path
     * passes "" and tab 0 directly. With needFlag false and a context that is not an Activity,
     * nothing happens.
     */
    private static void gotoHomePage(Context context, Uri uri, Boolean needFlag) {
        GoHomeBean goHomeBean = new GoHomeBean();
        goHomeBean.tab = 0;
        goHomeBean.needRefresh = true;
        if (needFlag) {
            NavUtils.gotoMainActivity(context, "", 0);
        } else {
            if (context instanceof Activity)
                LocalUtil.goToHomePage((Activity) context, goHomeBean);
        }
    }

    /**
     * The tab value is passed through as a string and is not checked against any known tab.
     */
    private static void gotoShopCart(Context context, Uri uri, Boolean needFlag) {
        String tab = uri.getQueryParameter("tab");
        if (!StringUtil.isEmpty(tab)) {
            if (needFlag) {
                JpushUtils.gotoShopCartActivity(context, tab);
            } else {
                NavUtils.gotoShopCartActivity(context, tab);
            }
        }
    }

    /**
     * Paths must match exactly, so "/detail/" or "/Search" are ignored.
     */
    private static void gotoProductPage(Context context, Uri uri, Boolean needFlag) {
        if (StringUtil.isEmpty(uri.getPath()))
            return;
        switch (uri.getPath()) {
            case "/search":
                String keyword = uri.getQueryParameter("keyword");
                if (!StringUtil.isEmpty(keyword)) {
                    SearchConditionBean searchConditionBean = new SearchConditionBean();
                    // Search results opened from a link always start at page "1".
                    searchConditionBean.page = "1";
                    searchConditionBean.keyword = keyword;
                    if (needFlag) {
                        JpushUtils.gotoSearchActivity(context, searchConditionBean, "link");
                    } else {
                        NavUtils.gotoSearchActivity(context, searchConditionBean, "link");
                    }
                }
                break;
            case "/detail":
                String spu_id = uri.getQueryParameter("spu_id");
                String sku_id = uri.getQueryParameter("sku_id");
                // A detail link needs both ids; if either is missing, nothing opens.
                if (!StringUtil.isEmpty(spu_id) && !StringUtil.isEmpty(sku_id)) {
                    if (needFlag) {
                        JpushUtils.gotoProductDetailActivity(context, spu_id, sku_id, null);
                    } else {
                        NavUtils.gotoProductDetailActivity(context, spu_id, sku_id, null);
                    }
                }
                break;
        }


    }

    /**
     * An order link opens at most one screen.
     */
    private static void gotoOrderPage(Context context, Uri uri, Boolean needFlag) {
        if (StringUtil.isEmpty(uri.getPath()))
            return;
        // Uses contains rather than equality, so any path containing "/detail" opens order detail.
        // Such a path can never equal "/pagination", so the switch below adds nothing to it.
        if (uri.getPath().contains("/detail")) {
            String order_id = uri.getQueryParameter("order_id");
            if (!StringUtil.isEmpty(order_id)) {
                if (needFlag) {
                    JpushUtils.gotoOrderDetailActivity(context, order_id, false);
                } else {
                    NavUtils.gotoOrderDetailActivity(context, order_id, false);
                }
            }
        }
        // Runs even after the detail branch; only the exact path "/pagination" with a non-empty
        // tab opens the order list.
        switch (uri.getPath()) {
            case "/pagination":
                String tab = uri.getQueryParameter("tab");
                if (!StringUtil.isEmpty(tab)) {
                    if (needFlag) {
                        JpushUtils.gotoMineOrderListActivity2(context, tab);
                    } else {
                        NavUtils.gotoMineOrderListActivity2(context, tab);
                    }
                }
                break;

        }
    }

    /**
     * Each case calls the same screen in both modes. The exceptions are "/merchant/pagination",
     * where NavUtils also gets "1", and "/prefect", where NavUtils also gets "login". The early
     * returns act the same as break.
     */
    private static void gotoUserPage(Context context, String path, Boolean needFlag) {
        if (StringUtil.isEmpty(path))
            return;
        switch (path) {
            case "/comments":
                //我的点评
                gotoMineCommentListActivity(context, needFlag);
                break;
            case "/setting":
                //用户设置
                if (needFlag) {
                    JpushUtils.gotoSettingActivity(context);
                } else {
                    NavUtils.gotoSettingActivity(context);
                }
                break;
            case "/messagecenter":
                //消息中心
                if (needFlag) {
                    JpushUtils.gotoMessageActivity(context);
                } else {
                    NavUtils.gotoMessageActivity(context);
                }
                break;
            case "/score":
                //评分
                tcEvent(context, "mine_click_score");
                if (needFlag) {
                    JpushUtils.gotoStoreCommentDialogActivity(context);
                } else {
                    NavUtils.gotoStoreCommentDialogActivity(context);
                }
                // Sent after navigation in both modes, so the mine page's red dot is cleared
                // whenever the score link is followed; "/recommendstore" does the same below.
                EventObj event = new EventObj<>(Event.MINE_RED_DOT_DISMISS, "");
                EventBusUtil.sendEvent(event);
                break;
            case "/recommendstore":
                //推荐奖励
                if (needFlag) {
                    JpushUtils.gotoRecommendRewardActivity(context);
                } else {
                    NavUtils.gotoRecommendRewardActivity(context);
                }
                EventObj eventObj = new EventObj<>(Event.MINE_RED_DOT_DISMISS, "");
                EventBusUtil.sendEvent(eventObj);
                break;
            case "/merchant/pagination":
                //我的商家
                if (needFlag) {
                    JpushUtils.gotoMineMerchantActivity(context);
                    return;
                }
                NavUtils.gotoMineMerchantActivity(context, "1");
                break;
            case "/redpacket":
                //我的卡包
                if (needFlag) {
                    JpushUtils.gotoMineRedPacketListActivity(context);
                } else {
                    NavUtils.gotoMineRedPacketListActivity(context);
                }
                break;
            case "/mineGoldList":
                //全部金币
                TCEventHelper.onEvent(context, "Currency_click_receive", new JSONObject());
                if (needFlag) {
                    JpushUtils.gotoMineAllGoldActivity(context);
                } else {
                    NavUtils.gotoMineAllGoldActivity(context);
                }
                break;
            case "/sundry/identity":
                //身份信息认证
                if (needFlag) {
                    JpushUtils.gotoAuthenticationActivity(context, "auth_from_mine");
                    return;
                }
                NavUtils.gotoAuthenticationActivity(context, "auth_from_mine");
                break;
            case "/me":
                // Tab 4 is the mine page, as passed to gotoMainActivity below. As with the home
                // link, a non-Activity context with needFlag false does nothing.
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 4;
                goHomeBean.needRefresh = true;
                if (needFlag) {
                    NavUtils.gotoMainActivity(context, "", 4);
                } else {
                    if (context instanceof Activity)
                        LocalUtil.goToHomePage((Activity) context, goHomeBean);
                }
                break;
            case "/prefect":
                //添加收货地址
                if (needFlag) {
                    JpushUtils.gotoAddAddressInfoActivity(context);
                    return;
                }
                NavUtils.gotoAddAddressInfoActivity(context, "login");
                break;
        }
    }

    /**
     * Sends the named event with an empty JSON object as its payload.
     */
    private static void tcEvent(Context context, String event) {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(context, event, jsonObject);
    }

    /**
     * The full original link becomes the page URL. With needFlag true it opens in WebViewActivity
     * through JpushUtils, otherwise in the browser activity through NavUtils.
     */
    private static void parserHttp(Context context, String content, boolean needFlag) {
        BrowserBean browserBean = new BrowserBean();
        browserBean.url = content;
        if (needFlag) {
            JpushUtils.gotoWebViewActivity(context, browserBean);
        } else {
            NavUtils.gotoBrowserActivity(context, browserBean);
        }
    }
}
