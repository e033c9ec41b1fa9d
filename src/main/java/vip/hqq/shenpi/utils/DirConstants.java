package vip.hqq.shenpi.utils;

import android.os.Environment;

/**
 * 本地目录
 */
public class DirConstants {

    //SD 卡上的缓存目录
    public static final String DIR_CACHE = Environment.getExternalStorageDirectory().getPath() + "/hqq/cache/";
}
