/*
 * Forwards debug, info and error logs to android.util.Log only while AppDebug.DEBUG_LOG is true.
 */
package vip.hqq.shenpi.capabilities.log;

import android.util.Log;

import vip.hqq.shenpi.constant.AppDebug;

/**
 * 日志输出，AppDebug.DEBUG_LOG 关闭时不输出
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so it can still be logged.
        if (AppDebug.DEBUG_LOG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (AppDebug.DEBUG_LOG) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (AppDebug.DEBUG_LOG) Log.e(tag, String.valueOf(msg));
    }
}
