/*
 * Reads the device's active connection from ConnectivityManager and turns it into either one of
 * the int codes declared below or a yes/no answer. getNetworkState classifies by connection type
 * and, for mobile links, by the exact extra-info name. isNetworkAvailable asks whether the active
 * network is connected, retrying only when the query throws. checkNetworkFirst and
 * checkNetworkNormal build on isNetworkAvailable to show an error view or call a listener's
 * onFail. openNetSetting opens the system wireless settings, and is3gConnected only tests for a
 * mobile-type link. No state is kept between calls.
 */
package vip.hqq.shenpi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.base.BaseActivity;

/**
 * 网络相关的工具类
 */
public class NetWorkUtils {

    /**
     * 没有网络
     */
    public static final int TYPE_NO = 0;

    /**
     * 移动网络cmnet
     */
    public static final int TYPE_MOBILE_CMNET = 1;

    /**
     * 移动网络cmwap
     */
    public static final int TYPE_MOBILE_CMWAP = 2;

    /**
     * 联通网络uniwap
     */
    public static final int TYPE_MOBILE_UNIWAP = 3;

    /**
     * 联通网络3gwap
     */
    public static final int TYPE_MOBILE_3GWAP = 4;

    /**
     * 联通网络3gnet
     */
    public static final int TYPE_MOBLIE_3GNET = 5;

    /**
     * 联通网络uninet
     */
    public static final int TYPE_MOBILE_UNINET = 6;

    /**
     * 电信网络ctwap
     */
    public static final int TYPE_MOBILE_CTWAP = 7;

    /**
     * 电信网络ctnet
     */
    public static final int TYPE_MOBILE_CTNET = 8;


    /**
     * WIFI网络
     */
    public static final int TYPE_WIFI = 10;


    /**
     * 获取当前网络类型状态
     *
     * @param context {@link Context}
     * @return 网络类型（TYPE_NO，TYPE_MOBILE_CMNET，TYPE_MOBILE_CMWAP，TYPE_MOBILE_UNIWAP，TYPE_MOBILE_3GWAP，
     * TYPE_MOBLIE_3GNET，TYPE_MOBILE_UNINET，TYPE_MOBILE_CTWAP，TYPE_MOBILE_CTNET，TYPE_WIFI
     */
    public static int getNetworkState(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only an available active network is classified; a null or unavailable one falls through
        // to TYPE_NO at the end.
        if (info != null && info.isAvailable()) {
            int currentNetWork = info.getType();
            if (currentNetWork == ConnectivityManager.TYPE_MOBILE) {
                // Mobile links are told apart by the extra-info name. Matching is exact and
                // case-sensitive, and a null or unlisted name also ends in TYPE_NO.
                if (info.getExtraInfo() != null) {
                    if (info.getExtraInfo().equals("cmnet")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国移动CMNET网络");
                        return TYPE_MOBILE_CMNET;
                    } else if (info.getExtraInfo().equals("cmwap")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国移动CMWAP网络");
                        return TYPE_MOBILE_CMWAP;
                    } else if (info.getExtraInfo().equals("uniwap")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国联通UNIWAP网络");
                        return TYPE_MOBILE_UNIWAP;
                    } else if (info.getExtraInfo().equals("3gwap")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国联通3GWAP网络");
                        return TYPE_MOBILE_3GWAP;
                    } else if (info.getExtraInfo().equals("3gnet")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国联通3GNET网络");
                        return TYPE_MOBLIE_3GNET;
                    } else if (info.getExtraInfo().equals("uninet")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国联通UNINET网络");
                        return TYPE_MOBILE_UNINET;
                    } else if (info.getExtraInfo().equals("ctwap")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国电信CTWAP网络");
                        return TYPE_MOBILE_CTWAP;
                    } else if (info.getExtraInfo().equals("ctnet")) {
                        LogUtil.i("AppNetworkMgr", "当前网络为中国电信CTNET网络");
                        return TYPE_MOBILE_CTNET;
                    }
                }
            } else if (currentNetWork == ConnectivityManager.TYPE_WIFI) {
                LogUtil.i("AppNetworkMgr", "当前网络为WIFI网络");
                return TYPE_WIFI;
            }
        }
        // Reached when there is no network, when it is unavailable, for an unlisted mobile name,
        // or for any type other than mobile and Wi-Fi.
        LogUtil.i("AppNetworkMgr-->>NetworkUtils", "当前网络为不是我们考虑的网络");
        return TYPE_NO;
    }


    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Up to three attempts, but a retry happens only when the lookup throws; a null
        // NetworkInfo counts as a completed check with result false.
        int reTry = 3;
        boolean res = false;

        for (int i = 0; i < reTry; i++) {
            try {
                ConnectivityManager nm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = nm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Uses isConnected, whereas getNetworkState tests isAvailable, so the two
                    // methods can disagree about the same network.
                    res = networkInfo.isConnected();
                }

            } catch (Exception e) {
                // 检测网络异常，继续下一次检测
                continue;
            }
            // The first attempt that does not throw ends the loop; if all three attempts throw,
            // res keeps its initial false.
            break;
        }

        return res;
    }

    /**
     * 检查网络状况，网络不可用且在BaseActivity中时显示错误页
     *
     * @return 是否已显示网络错误
     */
    public static boolean checkNetworkFirst(Context mContext) {
        boolean isNetworkError = false;
        // Returns true only when both conditions hold. With no network but a context that is not a
        // BaseActivity, nothing is shown and false is returned.
        if (!NetWorkUtils.isNetworkAvailable(mContext) && mContext instanceof BaseActivity) {
            isNetworkError = true;
            ((BaseActivity) mContext).showErrorView(3);
        }
        return isNetworkError;
    }

    /**
     * 检查当前网络可用状态，不可用时回调失败
     *
     * @return 网络是否不可用
     */
    public static boolean checkNetworkNormal(Context mContext, ResponseListener responseListener) {
        boolean isNetworkError = false;
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            isNetworkError = true;
            // The listener is used only on this path and must then be non-null. onFail receives
            // null for its first two arguments, -1 for both codes, and the localized not-connected
            // string.
            responseListener.onFail(null, null, -1, mContext.getString(R.string.toast_network_not_connect), -1);
        }
        return isNetworkError;
    }

    /***
     * 打开网络设置界面
     */
    public static void openNetSetting(Activity context) {
        // The "/" action given to the constructor is replaced by setAction below; the explicit
        // component targets the settings app's WirelessSettings screen.
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings",
                "com.android.settings.WirelessSettings");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        try {
            // Request code 0 is used. If that component is missing, the generic
            // ACTION_WIRELESS_SETTINGS intent is tried instead, and an exception from that second
            // start is not caught.
            context.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            context.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
        }
    }

    /***
     * 是否已连接到3g网络
     */
    public static boolean is3gConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or a null active network both lead to false.
        if (null != connManager) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                // Any mobile-type active network counts, whatever its generation, and its
                // connection state is not checked.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;
    }

}
