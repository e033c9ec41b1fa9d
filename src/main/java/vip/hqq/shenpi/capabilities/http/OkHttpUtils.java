/*
 * Holds the single OkHttpClient and a main-thread Handler that the request classes share. Builders
 * come from the static factories, and RequestCall sends through getOkHttpClient. Callbacks are
 * routed through runOnMain, and cancelTag stops calls by their request tag.
 */
package vip.hqq.shenpi.capabilities.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import vip.hqq.shenpi.capabilities.http.builder.PostFileBuilder;
import vip.hqq.shenpi.capabilities.http.builder.PostStringBuilder;
import vip.hqq.shenpi.capabilities.http.builder.PostStringFileBuilder;

/**
 * 网络请求入口：一个 OkHttpClient，回调都切回主线程
 */
public class OkHttpUtils {
    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls still yield
     * one instance.
     */
    private static OkHttpUtils sInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostStringFileBuilder postStringFile() {
        return new PostStringFileBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 在主线程执行，已在主线程时直接执行
     */
    public void runOnMain(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; there the runnable
        // runs at once, elsewhere it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mDelivery.post(runnable);
        }
    }

    public void cancelTag(Object tag) {
        // Both queued and running calls are checked so a tag cancels requests in either state; tag
        // must not be null because equals is called on it.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
