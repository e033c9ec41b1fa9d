/*
 * Holds the device_id that the device report returns.
 */
package vip.hqq.shenpi.bean.response;

/**
 * 设备上报的返回
 */
public class ApplicationRespBean {
    public String device_id;
}
