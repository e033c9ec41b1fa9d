// Stand-in for the JPush Android SDK's JPushMessageReceiver (cn.jpush.android.service), written from the app's calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 这里没有 JPush 服务; 推送广播由 app 自己 jpush/ 下的接收器处理 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
