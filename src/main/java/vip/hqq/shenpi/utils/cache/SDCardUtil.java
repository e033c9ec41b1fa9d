/*
 * Checks that external storage is mounted and, only then, returns its root path or the cache
 * directory constant; otherwise both getters return an empty string, which callers must handle.
 */
package vip.hqq.shenpi.utils.cache;

import android.content.Context;
import android.os.Environment;

import vip.hqq.shenpi.utils.DirConstants;

/**
 * SDCard处理类
 */
public class SDCardUtil {

	public static boolean checkSDCard() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	public static String getPath() {
		String path = "";
		if (checkSDCard()) {
			path = Environment.getExternalStorageDirectory().getPath();
		}
		return path;
	}

	/** 默认的cache路径 */
	public static String getDefaultCachePath(Context ctx) {
		String path = "";
		if (checkSDCard()) {
			path = DirConstants.DIR_CACHE;
		}
		return path;
	}

}
