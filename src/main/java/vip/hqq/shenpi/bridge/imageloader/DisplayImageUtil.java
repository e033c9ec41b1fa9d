/*
 * Displays images in ImageView widgets through Glide and shrinks local image files for upload. The
 * display helpers pass a URL straight to Glide. One overload shows a single resource while loading
 * and on failure. getSmallBitmap decodes a file in two passes: the first reads only the size, the
 * second decodes at a power-of-two sample size. bitmapToString uses that result, compressing it to
 * JPEG and returning it as Base64 text.
 */
package vip.hqq.shenpi.bridge.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

/**
 * 图片显示与压缩
 */
public class DisplayImageUtil {

    public static void displayImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * defaultRes 为加载中和失败时的图
     */
    public static void displayImg(Context context, ImageView imageView, int defaultRes, String url) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 按需缩小读取本地图片（采样后宽高不小于 reqWidth、reqHeight），读取失败返回 null
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and builds no
        // pixels, so the size is known without allocating the full bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving still meets both limits. Example: a
        // 4000x3000 file with 1000x750 requested goes 1, 2, 4; at 8 the width would be 500, so it
        // stays at 4 and decodes about 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // Must be cleared before the second decodeFile, or that call would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩小后的 JPEG 转 Base64，读取失败返回 ""
     */
    public static String bitmapToString(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = getSmallBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
