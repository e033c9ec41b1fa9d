/*
 * Extends JPush's message receiver with no overrides, keeping its default callbacks.
 */
package vip.hqq.shenpi.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class NewJpushReceiver extends JPushMessageReceiver {
}
