/*
 * Each gotoX method wraps the given context so that a single-argument startActivity call made
 * through it adds FLAG_ACTIVITY_NEW_TASK. It then hands the wrapped context to the NavUtils method
 * of the same name, mostly with the same arguments. Android refuses to start an activity from a
 * non-Activity context without that flag. A fresh wrapper is made per call, and nothing is kept
 * between calls.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.local.SourceSearchBean;
import vip.hqq.shenpi.bean.request.search.SearchConditionBean;

/**
 * 从推送打开链接时的跳转：和 NavUtils 相同的页面（含登录判断），
 * 但 context 不是 Activity，所以每次 startActivity 都带 FLAG_ACTIVITY_NEW_TASK
 */
public class JpushUtils {

    /**
     * Only startActivity(Intent) is overridden; startActivities or startActivity(Intent, Bundle)
     * reach the base context without the flag. The flag is added to the caller's own Intent
     * object.
     */
    private static Context newTask(Context context) {
        return new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }

    public static void gotoMerchantDetailActivity(Context context, String mchtId, String tab) {
        NavUtils.gotoMerchantDetailActivity(newTask(context), mchtId, tab);
    }

    public static void gotoMineCommmentListActivity(Context context) {
        NavUtils.gotoMineCommmentListActivity(newTask(context));
    }

    public static void gotoShopCartActivity(Context context, String tab) {
        NavUtils.gotoShopCartActivity(newTask(context), tab);
    }

    public static void gotoSearchActivity(Context context, SearchConditionBean bean, String from) {
        NavUtils.gotoSearchActivity(newTask(context), bean, from);
    }

    public static void gotoProductDetailActivity(Context context, String spuId, String skuId, SourceSearchBean source) {
        NavUtils.gotoProductDetailActivity(newTask(context), spuId, skuId, source);
    }

    public static void gotoOrderDetailActivity(Context context, String orderId, boolean isFromPay) {
        NavUtils.gotoOrderDetailActivity(newTask(context), orderId, isFromPay);
    }

    public static void gotoMineOrderListActivity2(Context context, String tab) {
        NavUtils.gotoMineOrderListActivity2(newTask(context), tab);
    }

    public static void gotoSettingActivity(Context context) {
        NavUtils.gotoSettingActivity(newTask(context));
    }

    public static void gotoMessageActivity(Context context) {
        NavUtils.gotoMessageActivity(newTask(context));
    }

    public static void gotoRecommendRewardActivity(Context context) {
        NavUtils.gotoRecommendRewardActivity(newTask(context));
    }

    public static void gotoMineMerchantActivity(Context context) {
        // Passes the fixed second argument "1"; callers cannot choose another value.
        NavUtils.gotoMineMerchantActivity(newTask(context), "1");
    }

    public static void gotoStoreCommentDialogActivity(Context context) {
        NavUtils.gotoStoreCommentDialogActivity(newTask(context));
    }

    public static void gotoMineAllGoldActivity(Context context) {
        NavUtils.gotoMineAllGoldActivity(newTask(context));
    }

    public static void gotoMineRedPacketListActivity(Context context) {
        NavUtils.gotoMineRedPacketListActivity(newTask(context));
    }

    public static void gotoAuthenticationActivity(Context context, String from) {
        NavUtils.gotoAuthenticationActivity(newTask(context), from);
    }

    public static void gotoAddAddressInfoActivity(Context context) {
        // Passes the fixed argument "login" instead of taking one from the caller.
        NavUtils.gotoAddAddressInfoActivity(newTask(context), "login");
    }

    public static void gotoWebViewActivity(Context context, BrowserBean bean) {
        // Only title and url are taken from the bean; a null bean throws NullPointerException
        // here.
        NavUtils.gotoWebViewActivity(newTask(context), bean.title, bean.url);
    }
}
