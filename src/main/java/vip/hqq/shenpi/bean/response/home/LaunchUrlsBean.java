/*
 * Holds the urls of the about-us page and the user agreement.
 */
package vip.hqq.shenpi.bean.response.home;

public class LaunchUrlsBean {
    public String aboutus_url;
    public String agreement_url;
}
