/*
 * Wraps only parity_info, the numbers shown at the top of the home page.
 */
package vip.hqq.shenpi.bean.response.home;

public class HomeNumBean {
    public HomeTopNumBean parity_info;
}
