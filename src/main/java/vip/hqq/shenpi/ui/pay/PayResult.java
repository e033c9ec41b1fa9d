/*
 * Parses an Alipay pay result string into resultStatus, memo and result with one regex; null or
 * empty input leaves all three null.
 */
package vip.hqq.shenpi.ui.pay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝 PayTask.pay 的结果："resultStatus={9000};memo={...};result={...}"
 */
public class PayResult {
    /**
     * A value ends only at a brace followed by ';' or the end, so memo={a}b};result={} yields memo
     * a}b. DOTALL lets values span lines, and a repeated key overwrites the earlier value.
     */
    private static final Pattern PART = Pattern.compile("(resultStatus|memo|result)=\\{(.*?)\\}(?=;|$)", Pattern.DOTALL);
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        Matcher m = PART.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            } else {
                memo = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
