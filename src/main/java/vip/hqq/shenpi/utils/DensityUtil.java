/*
 * Reads pixel sizes from the context's current DisplayMetrics; getScreenWidth and getXScreenpx
 * return the same width value.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;

/**
 * 屏幕尺寸（像素）
 */
public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getXScreenpx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in pixels, as DisplayMetrics reports it.
     */
    public static int getYScreenpx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
