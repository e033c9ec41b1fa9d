/*
 * A non-blocking bitmap cache keyed by URL. A miss starts at most one background download per URL
 * and returns null; later calls pick up the stored bitmap.
 */
package vip.hqq.shenpi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络图标：在后台下载后留在内存里，绘制时直接取
 */
public class BitmapUtils {

    /**
     * Entries are never evicted.
     */
    private static final Map<String, Bitmap> sCache = new ConcurrentHashMap<>();
    private static final Set<String> sLoading = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    //还没下载好时返回 null，并开始下载
    public static Bitmap getBitmap(final String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = sCache.get(url);
        // Set.add returns false if the URL is already present, so concurrent callers start only
        // one thread. URLs are never removed, so a failed download is not retried.
        if (bitmap == null && sLoading.add(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(url).openStream()) {
                        Bitmap result = BitmapFactory.decodeStream(in);
                        if (result != null) {
                            sCache.put(url, result);
                        }
                    } catch (Exception e) {
                        // 下载失败就不画这个图标
                    }
                }
            }).start();
        }
        return bitmap;
    }
}
