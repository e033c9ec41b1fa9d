/*
 * Checks that ShaUtil.stringToSign, taking the message first and the key second, returns the
 * HMAC-SHA1 digest as single-line Base64, run on Robolectric's Android runtime.
 */
package vip.hqq.shenpi.capabilities.http.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShaUtilTest {

    @Test
    public void signsWithBase64OfHmacSha1OnOneLine() {
        // RFC 2202 test case 2: HMAC-SHA1("Jefe", "what do ya want for nothing?")
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=",
                ShaUtil.stringToSign("what do ya want for nothing?", "Jefe"));
        // An empty message yields an empty string, not a digest.
        assertEquals("", ShaUtil.stringToSign("", "Jefe"));
    }
}
