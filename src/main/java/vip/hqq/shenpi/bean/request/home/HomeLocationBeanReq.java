/*
 * Request that carries latitude and longitude as strings rather than doubles.
 */
package vip.hqq.shenpi.bean.request.home;

public class HomeLocationBeanReq {
    public String lat;
    public String lng;
}
