/*
 * Reads device identity, app version and build properties, querying the system on every call with
 * no caching. Failures fall back to ANDROID_ID, an empty PackageInfo or an empty string instead of
 * throwing.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import vip.hqq.shenpi.constant.Constants;

/**
 * 设备和应用版本信息
 */
public class PhoneUtil {

    //IMEI，拿不到（无权限或无电话模块）时用 ANDROID_ID
    public static String getDeviceIMEI(Context context) {
        String id = null;
        try {
            // Without the phone-state permission getDeviceId throws, and a missing telephony
            // service gives a NullPointerException; both are caught and fall through to
            // ANDROID_ID.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 权限
        }
        if (StringUtil.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null: if ANDROID_ID is also unavailable, the result is an empty string.
        return id == null ? "" : id;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo keeps callers from crashing; versionName is then null and
            // versionCode 0.
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getPlatform() {
        return Constants.PLATFORM_NAME;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isEmulator(Context context) {
        // Returns true as soon as any one build property matches, for example a FINGERPRINT
        // starting with "generic" or HARDWARE equal to "ranchu".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk") || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
    }
}
