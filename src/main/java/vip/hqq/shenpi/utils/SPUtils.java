/*
 * Typed wrappers over one private SharedPreferences file, all going through the sp helper. A
 * missing string reads as empty, a missing boolean as false and the int id as 0; the two URL
 * getters fall back to constants instead. Most writes use apply, which is asynchronous, while
 * setEnv uses commit. Some methods take the application context from GonaApplication instead of a
 * parameter, so they can be called where no Context is at hand.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.constant.Constants;
import vip.hqq.shenpi.constant.URLConstant;

/**
 * 本地存储：全部保存在同一个 SharedPreferences 文件里，每个值一个 key，存和取共用同一个 key
 */
public class SPUtils {

    /**
     * Public so LocalUtil.clearLocalCache clears this exact file; a different name would start
     * from an empty file and leave the old values behind.
     */
    public static final String FILE_NAME = "hqq_shenpi";

    /**
     * Changing any key string leaves values already stored under the old key unreachable on
     * installed devices.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_UID = "uid";
    private static final String KEY_PHONE = "user_phone";
    private static final String KEY_ZONE_ID = "zone_id";
    private static final String KEY_ZONE_NAME = "zone_name";
    private static final String KEY_IS_BIND = "is_bind";
    private static final String KEY_VERIFY_STATUS = "verify_status";
    private static final String KEY_IS_IDENTITY = "is_identity";
    private static final String KEY_CART_NUM = "cart_num";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_FIRST_REPORT_INFO = "first_report_info";
    private static final String KEY_PUSH_CONTENT = "push_content";
    private static final String KEY_HREF = "href";
    private static final String KEY_HOME_TIP = "home_tip";
    private static final String KEY_ENV = "env";
    private static final String KEY_ABOUT_US_URL = "about_us_url";
    private static final String KEY_AGREEMENT_URL = "agreement_url";
    private static final String KEY_LOCATION_ADDRESS = "location_address";
    private static final String KEY_WX_ID = "wx_id";
    private static final String KEY_MINE_RED_POINT = "mine_red_point";

    /**
     * Looked up on every call; Android caches SharedPreferences instances by name, so the file is
     * not reparsed each time.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Gives an empty string, not null, when the key is absent, so callers can test with
        // isEmpty.
        return sp(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a process killed
        // right afterwards can lose the write.
        sp(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    //登录状态
    public static boolean isLogin(Context context) {
        // False until saveIsLogin(true) is stored, which includes the first launch and any time
        // after clearLocalCache.
        return getBoolean(context, KEY_IS_LOGIN);
    }

    public static void saveIsLogin(Context context, boolean isLogin) {
        setBoolean(context, KEY_IS_LOGIN, isLogin);
    }

    //登录 token，请求头、cookie 和 h5 都读这一个值
    public static void writeToLocalDeviceToken(String token) {
        // Uses the application context; both readFromLocalDeviceToken and getDeviceToken read the
        // same KEY_TOKEN value.
        setString(GonaApplication.getContext(), KEY_TOKEN, token);
    }

    public static String readFromLocalDeviceToken() {
        return getString(GonaApplication.getContext(), KEY_TOKEN);
    }

    public static String getDeviceToken(Context context) {
        // Same key as readFromLocalDeviceToken; only the source of the Context differs.
        return getString(context, KEY_TOKEN);
    }

    public static void saveUserInfo(Context context, String userInfo) {
        // Stored as an opaque string; the caller chooses its format.
        setString(context, KEY_USER_INFO, userInfo);
    }

    public static void saveUserUid(Context context, String uid) {
        setString(context, KEY_UID, uid);
    }

    public static String getUserUid(Context context) {
        return getString(context, KEY_UID);
    }

    public static void saveUserPhone(Context context, String phone) {
        setString(context, KEY_PHONE, phone);
    }

    public static String getUserPhone(Context context) {
        return getString(context, KEY_PHONE);
    }

    public static void saveZoonId(Context context, String zoneId) {
        setString(context, KEY_ZONE_ID, zoneId);
    }

    public static String getZoneId(Context context) {
        // Empty until saveZoonId has run.
        return getString(context, KEY_ZONE_ID);
    }

    public static void saveZoonName(Context context, String zoneName) {
        setString(context, KEY_ZONE_NAME, zoneName);
    }

    public static String getZoneName(Context context) {
        return getString(context, KEY_ZONE_NAME);
    }

    /**
     * Kept as a string rather than a boolean; the getter returns empty when it is unset.
     */
    public static void setIsBind(Context context, String isBind) {
        setString(context, KEY_IS_BIND, isBind);
    }

    public static String getIsBind(Context context) {
        return getString(context, KEY_IS_BIND);
    }

    //认证状态 -1 未提交 0 审核中 1 已认证 2 驳回
    public static void saveVerifyStatus(Context context, String status) {
        // Stored as text; an unset value reads as empty, which is not the same as "-1".
        setString(context, KEY_VERIFY_STATUS, status);
    }

    public static String getVerifyStatus(Context context) {
        return getString(context, KEY_VERIFY_STATUS);
    }

    /**
     * A boolean kept apart from the string verify status; the two are written independently.
     */
    public static void saveIsIdentity(Context context, boolean isIdentity) {
        setBoolean(context, KEY_IS_IDENTITY, isIdentity);
    }

    public static boolean getIsIdentity(Context context) {
        return getBoolean(context, KEY_IS_IDENTITY);
    }

    /**
     * Kept as text; StringUtil.stringToInt turns an unset empty value into 0.
     */
    public static void saveCartNum(Context context, String num) {
        setString(context, KEY_CART_NUM, num);
    }

    public static String getCartNum(Context context) {
        return getString(context, KEY_CART_NUM);
    }

    /**
     * Stores whatever the caller passes and is separate from PhoneUtil.getDeviceIMEI.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        setString(context, KEY_DEVICE_ID, deviceId);
    }

    public static String getDeviceId(Context context) {
        return getString(context, KEY_DEVICE_ID);
    }

    public static void setRegistrationId(Context context, String id) {
        setString(context, KEY_REGISTRATION_ID, id);
    }

    public static String getRegistrationId(Context context) {
        return getString(context, KEY_REGISTRATION_ID);
    }

    /**
     * Holds a JSON string; empty means nothing has been saved.
     */
    public static void saveFirstReportInfo(Context context, String json) {
        setString(context, KEY_FIRST_REPORT_INFO, json);
    }

    public static String getFirstReportInfo(Context context) {
        return getString(context, KEY_FIRST_REPORT_INFO);
    }

    public static void savePushContent(Context context, String content) {
        setString(context, KEY_PUSH_CONTENT, content);
    }

    public static String getPushContent(Context context) {
        return getString(context, KEY_PUSH_CONTENT);
    }

    public static void saveHref(Context context, String href) {
        setString(context, KEY_HREF, href);
    }

    public static String getHref(Context context) {
        return getString(context, KEY_HREF);
    }

    /**
     * The three push flags use inline literal keys, not KEY_ constants, so any reader has to use
     * the same strings.
     */
    public static void saveIsJPush(Context context, boolean value) {
        setBoolean(context, "is_jpush", value);
    }

    public static void saveIsMPush(Context context, boolean value) {
        setBoolean(context, "is_mpush", value);
    }

    public static void saveIsUPush(Context context, boolean value) {
        setBoolean(context, "is_upush", value);
    }

    //首页提示关闭过一次后为 true
    public static void saveHomeTip(Context context, boolean value) {
        setBoolean(context, KEY_HOME_TIP, value);
    }

    /**
     * False until saveHomeTip(true) is stored.
     */
    public static boolean getHomeTip(Context context) {
        return getBoolean(context, KEY_HOME_TIP);
    }

    //环境配置文件名（assets 下的 env_*.xml）
    public static void setEnv(Context context, String envFile) {
        // 设置后进程马上被杀掉，所以同步写入
        sp(context).edit().putString(KEY_ENV, envFile).commit();
    }

    /**
     * Empty when no environment has been chosen; clearLocalCache erases this key too, because it
     * is in the same file.
     */
    public static String getEnv(Context context) {
        return getString(context, KEY_ENV);
    }

    public static void setAboutUsUrl(Context context, String url) {
        setString(context, KEY_ABOUT_US_URL, url);
    }

    public static String getAboutUsUrl(Context context) {
        // The constant is used only when the key is absent; a stored empty string is returned as
        // it is.
        return sp(context).getString(KEY_ABOUT_US_URL, URLConstant.HQQ_PROTOCOL_ABOUT);
    }

    public static void setAgreeMentUrl(Context context, String url) {
        setString(context, KEY_AGREEMENT_URL, url);
    }

    public static String getAgreementUrl(Context context) {
        // Same fallback rule as getAboutUsUrl, using the register-protocol constant.
        return sp(context).getString(KEY_AGREEMENT_URL, URLConstant.HQQ_PROTOCOL_REGISTER);
    }

    //定位结果（LocationBean 的 json）
    public static void saveLocationAddress(Context context, String json) {
        setString(context, KEY_LOCATION_ADDRESS, json);
    }

    public static String getLocationAddress(Context context) {
        return getString(context, KEY_LOCATION_ADDRESS);
    }

    public static void saveIsWXLogin(Context context, boolean isWxLogin) {
        // The key comes from Constants rather than this class, so other code can address the same
        // entry.
        setBoolean(context, Constants.IS_WX_LOGIN, isWxLogin);
    }

    public static boolean getIsWXLogin(Context context) {
        return getBoolean(context, Constants.IS_WX_LOGIN);
    }

    public static void saveWxId(Context context, int wxId) {
        // Stored with putInt; reading this key through getString would throw ClassCastException.
        sp(context).edit().putInt(KEY_WX_ID, wxId).apply();
    }

    public static int getWxId(Context context) {
        // 0 when never saved.
        return sp(context).getInt(KEY_WX_ID, 0);
    }

    //我的页面小红点，有值即表示已看过
    public static void writeMineRedPoint(String value) {
        // Uses the application context; getMineRcommendRedTip reads the same key.
        setString(GonaApplication.getContext(), KEY_MINE_RED_POINT, value);
    }

    public static String getMineRcommendRedTip() {
        // An empty string means it was never written.
        return getString(GonaApplication.getContext(), KEY_MINE_RED_POINT);
    }
}
