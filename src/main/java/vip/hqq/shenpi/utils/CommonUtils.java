/*
 * Static helpers with no shared state; only the pinyin conversion reads the two tables below.
 */
package vip.hqq.shenpi.utils;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.capabilities.log.LogUtil;

/**
 * 通用工具
 */
public class CommonUtils {

    //GB2312 一级汉字按拼音排序，各声母的起始区位码
    private static final int[] SPELL_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Letter i covers codes from SPELL_CODES[i] up to SPELL_CODES[i+1]. The table has one more
     * entry than there are letters, so i+1 stays in range.
     */
    private static final String SPELL_LETTERS = "abcdefghjklmnopqrstwxyz";

    //图片转 Base64（jpeg）
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP keeps the output on one line with no newlines; 100 is the highest JPEG quality.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    //汉字转拼音首字母（小写），非一级汉字原样保留，如 "北京" → "bj"
    public static String converterToFirstSpell(String chines) {
        StringBuilder sb = new StringBuilder();
        for (char c : chines.toCharArray()) {
            char letter = c;
            try {
                byte[] bytes = String.valueOf(c).getBytes("GB2312");
                // Only two-byte encodings are looked up. ASCII characters, and characters GB2312
                // can't encode, come out as one byte and are kept.
                if (bytes.length == 2) {
                    // Each byte minus 160 gives the row and column. Bytes 0xB1 0xB1 give 17*100+17
                    // = 1717, which lies inside [1637, 1833), so the letter index is 1, giving
                    // 'b'.
                    int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                    for (int i = 0; i < SPELL_LETTERS.length(); i++) {
                        if (code >= SPELL_CODES[i] && code < SPELL_CODES[i + 1]) {
                            letter = SPELL_LETTERS.charAt(i);
                            break;
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // 保留原字符
            }
            sb.append(letter);
        }
        return sb.toString();
    }

    //[min, max) 之间的随机数
    public static int getRandom(int min, int max) {
        // max must exceed min, or nextInt throws IllegalArgumentException; for example, (3, 5)
        // returns 3 or 4.
        return min + new Random().nextInt(max - min);
    }

    //记录屏幕参数
    public static void getUIMetrics() {
        DisplayMetrics dm = GonaApplication.getContext().getResources().getDisplayMetrics();
        LogUtil.d("UIMetrics", dm.widthPixels + "x" + dm.heightPixels + " density=" + dm.density + " dpi=" + dm.densityDpi);
    }
}
