/*
 * Reads a Base64 string stored under a key through SPUtils.getString and decodes it into a Bitmap.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 存在 SharedPreferences 里的图片（Base64 字符串）
 */
public class AppSharePreferenceMgr {

    //没有存过时返回 defBitmap
    public static Bitmap getImage(Context context, String key, Bitmap defBitmap) {
        String data = SPUtils.getString(context, key);
        if (StringUtil.isEmpty(data)) {
            return defBitmap;
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes that BitmapFactory cannot decode give null, which also falls back to defBitmap.
        return bitmap == null ? defBitmap : bitmap;
    }
}
