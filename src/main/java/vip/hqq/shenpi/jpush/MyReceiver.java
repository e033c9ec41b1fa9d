/*
 * Handles JPush broadcasts. On registration it records the registration id and, when the id has
 * changed, reports device and app details to the server. On a custom message it logs an analytics
 * event and decides whether to post a local notification. On a tapped JPush notification it opens
 * the page named by the payload's href. Shared preferences through SPUtils link these steps: they
 * hold the registration id, the last shown message, the pending href for
 * NotificationClickReceiver, and a JSON snapshot of the last successful report, which decides
 * whether a report is sent again.
 */
package vip.hqq.shenpi.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.AppInfoBean;
import vip.hqq.shenpi.bean.response.ApplicationRespBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.utils.DensityUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.PhoneUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String tokenId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            if (tokenId != null) {
                try {
                    JSONObject properties = new JSONObject();
                    // The id goes into the analytics user profile on every registration broadcast,
                    // before and regardless of the change check below.
                    properties.put("jgAndroidId", tokenId);
                    SensorsDataAPI.sharedInstance(context).profileSet(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The report only runs when the id differs from the stored one. Saving it first
                // matters because registerDtk and infoUnchanged read the id back from SPUtils
                // rather than taking it as an argument.
                String registrationId = SPUtils.getRegistrationId(context);
                if (!registrationId.equals(tokenId)) {
                    //注册成功后，把id本地保存
                    SPUtils.setRegistrationId(context, tokenId);
                    //然后与服务器进行上传
                    registerDtk(context);
                }
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            //推送广播
            sensorsData(context, intent);

            /**
             * 这里是当接收到消息时，操作
             * 从服务器推送的消息通过jpush推送到用户此设备--
             *
             * 客户端先进行判断此消息是否应该通知显示给用户
             * 送显示和不通知显示的时机，
             */
            processCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
        }
    }

    /**
     * Tracks an "AppReceivedNotification" event with the message text as msg_title and the JPush
     * message id as msg_id. A JSONException is only printed, so analytics never stops the message
     * from being processed afterwards.
     */
    private void sensorsData(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        try {
            JSONObject properties = new JSONObject();
            String msg_title = bundle.getString("cn.jpush.android.MESSAGE");
            String msg_id = bundle.getString("cn.jpush.android.MSG_ID");
            properties.put("msg_title", msg_title);
            properties.put("msg_id", msg_id);
            SensorsDataAPI.sharedInstance(context).track("AppReceivedNotification", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the tapped notification's extras as JSON and opens its href through NativeUtils.
     * getString throws when the key is absent, and new JSONObject throws when the extras are
     * missing or not JSON; either exception falls back to the main activity. A present but empty
     * href, as in {"href":""}, throws nothing and opens nothing, only logging.
     */
    private void openNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            //根据extras内容进行跳转
            JSONObject jsonObject = new JSONObject(extras);
            String href = jsonObject.getString("href");
            if (!TextUtils.isEmpty(href)) {
                NativeUtils.serviceToNative(context, href, true);
            }
            Log.d(TAG, "href :" + href);

        } catch (Exception e) {
            Log.d(TAG, "Exception" + e);
            NavUtils.gotoMainActivity(context, "", 0);
        }

        Log.d(TAG, "extras : " + extras);
    }

    private void goActivity(String path) {
    }

    /**
     * 注册Dtk
     *
     * @param context
     */
    private void registerDtk(final Context context) {
        // infoUnchanged returns true only when every stored field equals the current value. So the
        // report is sent when nothing is stored or any field differs.
        if (!infoUnchanged(context)) {
            // Numbers become strings with "" + so they match the text form that
            // saveFirstReportInfo stores and infoUnchanged compares. The registration id is read
            // back from SPUtils, which onReceive updated just before this call.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("uuid", PhoneUtil.getDeviceIMEI(context));
            params.put("app_name", context.getResources().getString(R.string.app_name));
            params.put("app_version", PhoneUtil.getVersionName(context));
            params.put("app_build_id", "" + PhoneUtil.getVersionCode(context));
            params.put("os_name", PhoneUtil.getPlatform());
            params.put("os_model", PhoneUtil.getDeviceModel());
            params.put("os_version", PhoneUtil.getOsVersion());
            params.put("screen_w", "" + DensityUtil.getXScreenpx(context));
            params.put("screen_h", "" + DensityUtil.getYScreenpx(context));
            params.put("registered_id", SPUtils.getRegistrationId(context));
            // Only onSuccess writes anything: it stores the comparison snapshot and the server's
            // device_id. A failed request therefore leaves the old snapshot in place, and the
            // report runs again on the next registration id change.
            NetManager.getDefault().doAppReport(context, "app.reported",
                    params, new ResponseListener<ApplicationRespBean>() {

                        @Override
                        protected void onSuccess(ApplicationRespBean data) {
                            saveFirstReportInfo(context);
                            SPUtils.saveDeviceId(context, data.device_id);
                        }

                        @Override
                        public void onFail(Call call, Exception e, int code, String error, int statusCode) {

                        }

                        @Override
                        public void onBefore(Request request, int tag) {

                        }

                        @Override
                        public void onAfter(int tag) {

                        }

                    });
        }
    }

    /**
     * 判断本地保存的上报信息与当前设备信息是否一致
     *
     * @param context 上下文
     * @return 全部一致时返回 true
     */
    private boolean infoUnchanged(Context context) {
        // False means "report again".
        boolean unchanged = false;
        String firstReportInfo = SPUtils.getFirstReportInfo(context);
        // No stored snapshot means no report has succeeded yet.
        if (StringUtil.isEmpty(firstReportInfo)) {
            return false;
        }
        // The snapshot is the JSON written by saveFirstReportInfo. A null isEmulator or channel in
        // it counts as a change.
        AppInfoBean appInfoBean = GsonHelper.toType(firstReportInfo, AppInfoBean.class);
        if (appInfoBean.isEmulator == null) {
            return false;
        } else if (appInfoBean.channel == null) {
            return false;
        } else {
            // Each flag is true when the stored value matches the current one.
            Boolean isUuidSame = appInfoBean.uuid.equals(PhoneUtil.getDeviceIMEI(context));
            Boolean isAppNameSame = appInfoBean.app_name.equals(context.getResources().getString(R.string.app_name));
            Boolean isAppVersionSame = appInfoBean.app_version.equals(PhoneUtil.getVersionName(context));
            Boolean isAppBuildIdSame = appInfoBean.app_build_id.equals("" + PhoneUtil.getVersionCode(context));
            Boolean isOsNameSame = appInfoBean.os_name.equals(PhoneUtil.getPlatform());
            Boolean isOsModelSame = appInfoBean.os_model.equals(PhoneUtil.getDeviceModel());
            Boolean isOsVersionSame = appInfoBean.os_version.equals(PhoneUtil.getOsVersion());
            Boolean isScreenWSame = appInfoBean.screen_w.equals("" + DensityUtil.getXScreenpx(context));
            Boolean isScreenHSame = appInfoBean.screen_h.equals("" + DensityUtil.getYScreenpx(context));
            Boolean isRegisteredIdSame = appInfoBean.registered_id.equals(SPUtils.getRegistrationId(context));
            String isEmulatorString;
            // The stored emulator value is the text "1" or "0", so the current check is turned
            // into that form before comparing.
            if (PhoneUtil.isEmulator(context)) {
                isEmulatorString = "1";
            } else {
                isEmulatorString = "0";
            }
            Boolean isEmulatorSame = appInfoBean.isEmulator.equals(isEmulatorString);
            Boolean isChannelSame = appInfoBean.channel.equals(LocalUtil.getChannel(context));
            // All twelve checks must hold. One difference, such as a new app_version after an
            // update, makes this false and triggers a fresh report.
            unchanged = isUuidSame && isAppNameSame && isAppVersionSame && isAppBuildIdSame && isOsNameSame
                    && isOsModelSame && isOsVersionSame && isScreenWSame && isScreenHSame && isRegisteredIdSame
                    && isEmulatorSame && isChannelSame;
        }
        return unchanged;
    }

    /**
     * 保存应用的注册信息
     * 保存：设备唯一标志、app名字、当前版本、版本字符串、系列名、系列版本、手机系列名、分辨率的X、分辨率的Y、注册id
     *
     * @param context
     */
    private void saveFirstReportInfo(Context context) {
        // This must build values the same way as registerDtk and infoUnchanged, or every later
        // comparison fails.
        AppInfoBean appInfoBean = new AppInfoBean();
        appInfoBean.uuid = PhoneUtil.getDeviceIMEI(context);
        appInfoBean.app_name = context.getResources().getString(R.string.app_name);
        appInfoBean.app_version = PhoneUtil.getVersionName(context);
        appInfoBean.app_build_id = "" + PhoneUtil.getVersionCode(context);
        appInfoBean.os_name = PhoneUtil.getPlatform();
        appInfoBean.os_model = PhoneUtil.getDeviceModel();
        appInfoBean.os_version = PhoneUtil.getOsVersion();
        appInfoBean.screen_w = "" + DensityUtil.getXScreenpx(context);
        appInfoBean.screen_h = "" + DensityUtil.getYScreenpx(context);
        appInfoBean.registered_id = SPUtils.getRegistrationId(context);
        // Stored as one Gson string, which infoUnchanged parses back into AppInfoBean.
        String json = GsonHelper.toJson(appInfoBean);
        SPUtils.saveFirstReportInfo(context, json);
    }

    /**
     * 接收到通知之后想要进行的操作
     *
     * @param context
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle) {
        // Reads the same keys as openNotification but only logs them. Here a missing href just
        // prints the JSONException, and nothing opens.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject jsonObject = new JSONObject(extras);
            String href = jsonObject.getString("href");
            Log.d(TAG, "href :" + href);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "extras : " + extras);
    }

    private void registerToken(Context context, final String tokenId){
        LogUtil.d("registerToken", "tokenId = " + tokenId);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is read as an int and the connection change as a boolean; every
            // other key is read as a string.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Posts a custom message as a local notification unless it repeats the last shown one. The
     * message text becomes the body and the title is left empty, so the JPush title is only
     * logged.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        try {
            String message = "";
            String extras = "";
            String title = "";
            message = bundle.getString("cn.jpush.android.MESSAGE");
            extras = bundle.getString("cn.jpush.android.EXTRA");
            title = bundle.getString("cn.jpush.android.TITLE");
            LogUtil.d(TAG, "message:   " + message);
            LogUtil.d(TAG, "extras:    " + extras);
            LogUtil.d(TAG, "title:   " + title);
            String href = "";
            String is_update = "";
            // optString returns an empty string for absent keys, so is_update is never null at the
            // equals calls below. Empty extras leave both href and is_update as "".
            if (!StringUtil.isEmpty(extras)) {
                JSONObject jsonObject = new JSONObject(extras);
                href = jsonObject.optString("href");
                is_update = jsonObject.optString("is_order_status_update");
            }

            /**
             * 区别于 mipush 与 upush ，jpush通知只有在特定的场景下才显示在通知栏
             *
             * 获取上一次存储的消息
             */
            if (!StringUtil.isEmpty(message)) {
                // There are three cases. With no stored message, it shows the message. With
                // is_order_status_update set to "1", it shows even a repeat. Otherwise it shows
                // only when the text differs. Example: with "A" stored, a new "A" with flag "0" is
                // dropped, while with flag "1" it is shown again. Each shown message is saved
                // first, so it becomes the baseline for the next one.
                String pushContent = SPUtils.getPushContent(context);
                if (!StringUtil.isEmpty(pushContent)) {
                    /**
                     * 判断消息是否需要显示，在系统的通知栏左部显示icon
                     */
                    if (is_update.equals("1")) {
                        SPUtils.savePushContent(context, message);
                        showInNotificationBar(context, "", href, message, bundle);
                    } else if (!pushContent.equals(message)) {
                        /**
                         * 如果这次跟上次推送的内容不一样，则显示,否则不显示
                         */
                        SPUtils.savePushContent(context, message);
                        showInNotificationBar(context, "", href, message, bundle);
                    }
                } else {
                    SPUtils.savePushContent(context, message);
                    showInNotificationBar(context, "", href, message, bundle);
                }


            }


        } catch (JSONException e) {
            // Malformed extras end here, so the message is neither stored nor shown.
            LogUtil.d(TAG, "unknown jpush reciver");
        }

    }

    private void showInNotificationBar(Context context, String title, String href, String body, Bundle bundle) {
        /**
         * 显示在屏幕上
         */
        if (!StringUtil.isEmpty(href)) {
            // The href goes to preferences rather than onto the intent, and
            // NotificationClickReceiver reads it on tap. A tap on any posted notification
            // therefore opens the latest non-empty href saved here.
            SPUtils.saveHref(context, href);
        }
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifyMgr != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSmallIcon(R.mipmap.ic_hqq_logo);
            builder.setTicker(body);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);

            //用户点击通知栏时发送的广播
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            // These are the same msg_title and msg_id values as sensorsData's event, so the click
            // event in NotificationClickReceiver can be matched to the receive event.
            intent.putExtra("msg_title", bundle.getString("cn.jpush.android.MESSAGE"));
            intent.putExtra("msg_id", bundle.getString("cn.jpush.android.MSG_ID"));
            // Seconds since the epoch, so 5,432,100 ms gives 5432. The value serves as both the
            // PendingIntent request code and the notification id. Messages in different seconds
            // get separate notifications; a second one within the same second replaces the first,
            // and FLAG_UPDATE_CURRENT refreshes the extras.
            int requestCode = (int) (System.currentTimeMillis() / 1000);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notifyMgr.notify(requestCode, notification);

        }

    }

}
