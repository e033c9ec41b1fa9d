/*
 * String helpers for empty checks, response codes, lenient integer parsing and two-decimal
 * formatting.
 */
package vip.hqq.shenpi.utils;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    //接口返回成功时 err 的值
    public static final String RESPONSE_OK = "0";

    /**
     * Whitespace alone counts as non-empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isResponseTrue(String err) {
        return RESPONSE_OK.equals(err);
    }

    //转换失败时返回 0，带小数的金额（如 "5.00"）取整数部分
    public static int stringToInt(String str) {
        if (isEmpty(str)) return 0;
        try {
            // Trimmed first, so " 12 " gives 12.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Decimal fallback truncates toward zero: "5.99" gives 5 and "abc" gives 0;
                // "3000000000" fails parseInt and the cast saturates at Integer.MAX_VALUE.
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    //保留两位小数
    public static String getTwoPoint(float value) {
        // Locale.US keeps a dot as the separator on any device locale; 3f gives "3.00".
        return String.format(Locale.US, "%.2f", value);
    }
}
