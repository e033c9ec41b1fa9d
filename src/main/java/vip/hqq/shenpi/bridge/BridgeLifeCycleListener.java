/*
 * Two hooks a bridge implements: setup with a Context when the app starts, and cleanup when it
 * quits.
 */
package vip.hqq.shenpi.bridge;

import android.content.Context;

/**
 * 桥接对象随应用创建与退出
 */
public interface BridgeLifeCycleListener {

    void initOnApplicationCreate(Context context);

    void clearOnApplicationQuit();
}
