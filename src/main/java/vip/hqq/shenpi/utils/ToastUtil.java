/*
 * Shows short messages through either the system Toast or three custom toast widgets, each of
 * which takes an icon resource and a fixed display time.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.widget.Toast;

import vip.hqq.shenpi.widget.CustomMessageToast;
import vip.hqq.shenpi.widget.CustomMessageToast1;
import vip.hqq.shenpi.widget.CustomToast;

/**
 * 提示：普通的系统 Toast，和居中带图标的自定义 Toast
 */
public class ToastUtil {

    /**
     * Time in milliseconds given to the custom toasts; system toasts use LENGTH_SHORT instead.
     */
    private static final int SHOW_TIME = 2000;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    //接口和校验的错误提示
    public static void showErrorToast(Context context, String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!StringUtil.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //居中的纯文字提示
    public static void showToastCenter(Context context, String msg) {
        new CustomMessageToast1(context, -1).show(msg, SHOW_TIME);
    }

    //居中，带成功等图标
    public static void showInfoToast(Context context, int iconRes, String msg) {
        // Each call builds a new widget instance.
        new CustomToast(context, iconRes).show(msg, SHOW_TIME);
    }

    //居中的文字提示，iconRes 为 -1 时不显示图标
    public static void showMessageToast(Context context, int iconRes, String msg) {
        new CustomMessageToast(context, iconRes).show(msg, SHOW_TIME);
    }
}
