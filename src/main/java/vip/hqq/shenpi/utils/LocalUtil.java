/*
 * Static helpers that start screens and handle device-local state: returning home through an event
 * plus a main-screen launch, opening the dialer, going to login, checking whether a package is
 * installed, reading the manifest channel and wiping stored data. Each method stands alone and
 * keeps no state between calls.
 */
package vip.hqq.shenpi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.utils.cache.LocalJsonCache;

/**
 * 页面跳转和本地操作的公共方法
 */
public class LocalUtil {

    /**
     * 回到首页：GonaActivity 收到 GOTO_HOME_PAGE 后切换（needRefresh 时刷新）页签，
     * 再把它上面的页面都关掉
     */
    public static void goToHomePage(Activity activity, GoHomeBean bean) {
        // The bean reaches the home page only through this event; the navigation call below is
        // given no bean.
        EventBusUtil.sendEvent(new EventObj<>(Event.GOTO_HOME_PAGE, bean));
        NavUtils.gotoMainActivity(activity, "", -1);
    }

    //拨号页面（用户自己确认拨出，不需要权限）
    public static void doCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-Activity context, such as the application, has no task to launch into, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //退出登录后去登录页，并关掉当前页
    public static void gotoLoginActivity(Activity activity) {
        NavUtils.gotoLoginActivity(activity);
        // Finishing after the launch removes the current page from the back stack, so pressing
        // back on the login screen does not return to it.
        activity.finish();
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // Only existence matters, so flags are 0 and the result is ignored;
            // NameNotFoundException is the only not-installed signal.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //渠道号：manifest 里 application 的 meta-data "CHANNEL"，没有时为空串
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values may be parsed as numbers or strings, so get plus String.valueOf
            // covers both; a numeric channel 1001 comes back as "1001".
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到按没有渠道
        }
        return "";
    }

    /**
     * 清掉本地保存的数据：SharedPreferences（登录信息等）、json 缓存和缓存目录。
     * 切换环境时调用，旧环境的数据不留到新环境
     */
    public static void clearLocalCache(Context context) {
        // commit() writes synchronously, so the prefs are empty before this returns; the file name
        // is the one SPUtils uses, so every SPUtils key is dropped.
        context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        // The json_cache folder lives under the files dir, outside getCacheDir, so it needs its
        // own removal.
        new LocalJsonCache<>(context).removeAll();
        deleteChildren(context.getCacheDir());
    }

    /**
     * Depth-first delete: children go before their parent because File.delete fails on a non-empty
     * directory; the root directory itself is kept.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // listFiles gives null for plain files and unreadable folders, which ends the recursion.
        if (files == null) return;
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }
}
