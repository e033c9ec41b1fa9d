/*
 * Handles a tap on a notification posted by MyReceiver. It tracks a click event with the carried
 * message ids and sets the MPush, UPush and JPush flags to false. It then opens the stored href,
 * or the main activity when none is stored.
 */
package vip.hqq.shenpi.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String msg_title = intent.getStringExtra("msg_title");
        String msg_id = intent.getStringExtra("msg_id");

        try {
            JSONObject properties = new JSONObject();
            properties.put("msg_title", msg_title);
            properties.put("msg_id", msg_id);
            SensorsDataAPI.sharedInstance(context).track("clickPushNotification", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.saveIsMPush(context, false);
        SPUtils.saveIsUPush(context, false);
        SPUtils.saveIsJPush(context, false);
        // The href is cleared in both branches, so a later tap without a newly saved href goes to
        // the main activity.
        String href = SPUtils.getHref(context);
        if (!StringUtil.isEmpty(href)){
            NativeUtils.serviceToNative(context, href, true);
            SPUtils.saveHref(context, "");
        } else {
            NavUtils.gotoMainActivity(context, "",0);
            SPUtils.saveHref(context, "");
        }

    }
}
