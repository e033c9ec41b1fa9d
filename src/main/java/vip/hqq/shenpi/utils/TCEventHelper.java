/*
 * Thin forwards to the Sensors Data SDK singleton: event tracking and binding events to a
 * logged-in user id.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 埋点：事件上报到神策
 */
public class TCEventHelper {

    public static void onEvent(Context context, String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).track(event, properties);
    }

    //登录后用 uid 关联用户
    public static void mobLogin(Context context, String uid) {
        // Pair it with mobLogout on sign-out so later events are not attributed to this uid.
        SensorsDataAPI.sharedInstance(context).login(uid);
    }

    public static void mobLogout(Context context) {
        SensorsDataAPI.sharedInstance(context).logout();
    }
}
