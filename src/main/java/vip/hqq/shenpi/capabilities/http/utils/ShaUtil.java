/*
 * Computes an HMAC-SHA1 of a string keyed by appCode and returns it Base64-encoded without line
 * breaks. An empty input returns "" before any hashing. The algorithm and key errors caught below
 * are logged and also yield "", so callers cannot tell them apart from an empty input.
 */
package vip.hqq.shenpi.capabilities.http.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.ErrorConstant;
import vip.hqq.shenpi.utils.StringUtil;

public class ShaUtil {
    public static String stringToSign(String result, String appCode) {
        String singnedStr = "";
        try {

            // appCode is read before the emptiness check, so a null appCode throws even for an
            // empty input. Both strings use the platform default charset.
            byte[] keyBytes = appCode.getBytes();
            if (StringUtil.isEmpty(result))
                return "";
            byte[] barray = result.getBytes();

            SecretKeySpec signKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signKey);
            byte[] rawHmac = mac.doFinal(barray);
            singnedStr = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
            LogUtil.d(ErrorConstant.SIGNED_LOG + "signed签名字符串===", singnedStr);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(ErrorConstant.SIGNED_LOG, "hmacsha1错误");
        } catch (InvalidKeyException e) {
            LogUtil.d(ErrorConstant.SIGNED_LOG, "hmacsha1错误");
        }
        return singnedStr;
    }
}
