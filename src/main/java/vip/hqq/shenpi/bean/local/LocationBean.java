/*
 * On a failed fix, Latitude and Longitude stay 0.0 and only isFirstLocation is set.
 */
package vip.hqq.shenpi.bean.local;

/**
 * 定位结果
 */
public class LocationBean {
    public double Latitude;
    public double Longitude;
    public boolean isFirstLocation;
}
