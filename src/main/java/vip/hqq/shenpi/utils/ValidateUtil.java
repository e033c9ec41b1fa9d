/*
 * Checks phone input before requests and builds request signatures from parameter maps.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.capabilities.http.utils.ShaUtil;
import vip.hqq.shenpi.constant.ErrorConstant;

/**
 * 手机号校验和接口签名
 */
public class ValidateUtil {

    //大陆手机号：1 开头的 11 位数字，不合法时提示
    public static boolean validatePhoneNumber(Context context, String phone) {
        // matches() needs the whole string to fit, so spaces or a country prefix fail;
        // "12345678901" passes.
        if (phone != null && phone.matches("1\\d{10}")) {
            return true;
        }
        // A null phone also reaches this toast.
        ToastUtil.showErrorToast(context, ErrorConstant.INPUT_PHONE_ERROR);
        return false;
    }

    /**
     * 按 key 排序拼成 key1=value1&key2=value2，用 app_sign_key 做 HmacSHA1
     */
    public static String getSign(Context context, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural String order, so the signature does not depend on the
        // caller's map order; a null key throws.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // Values go through String.valueOf without encoding, so null becomes "null"; {b=2,
            // a=1} gives "a=1&b=2".
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return ShaUtil.stringToSign(sb.toString(), context.getString(R.string.app_sign_key));
    }
}
