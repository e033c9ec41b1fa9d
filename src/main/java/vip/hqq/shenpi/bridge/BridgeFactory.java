/*
 * Keeps a static registry of bridges keyed by name, filled once when the class loads, with the
 * OkHttp manager stored under HTTP. init sets up the shared image loader with default settings,
 * then calls each bridge's start hook; destroy calls each bridge's quit hook. getBridge returns
 * the stored object, or null for an unknown name, and the caller must cast it.
 */
package vip.hqq.shenpi.bridge;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bridge.http.OkHttpManager;

/**
 * 桥接对象工厂：按名字取得各能力的实现
 */
public class BridgeFactory {
    public static final String HTTP = "vip.hqq.hqq.HTTP";

    /**
     * A plain HashMap: not synchronized, with no set iteration order; entries are added only in
     * the static block.
     */
    private static final Map<String, BridgeLifeCycleListener> sBridges = new HashMap<>();

    static {
        sBridges.put(HTTP, new OkHttpManager());
    }

    /**
     * Application.onCreate 中调用
     */
    public static void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        for (BridgeLifeCycleListener bridge : sBridges.values()) {
            bridge.initOnApplicationCreate(context);
        }
    }

    /**
     * 应用退出时调用
     */
    public static void destroy() {
        for (BridgeLifeCycleListener bridge : sBridges.values()) {
            bridge.clearOnApplicationQuit();
        }
    }

    public static Object getBridge(String name) {
        return sBridges.get(name);
    }
}
