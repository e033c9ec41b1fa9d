/*
 * Read-only text and price text for one recommending merchant line, with getters only.
 */
package vip.hqq.shenpi.bean.response.home;

public class RecommendMerchBean {
    private String text;
    private String price_text;

    public String getText() {
        return text;
    }

    public String getPrice_text() {
        return price_text;
    }
}
