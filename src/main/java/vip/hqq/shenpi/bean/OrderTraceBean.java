/*
 * One order-trace step: its time, description, and lit and grey icon urls.
 */
package vip.hqq.shenpi.bean;

public class OrderTraceBean {
    public String date_time;
    public String status_desc;
    public String icon_light;
    public String icon_grey;
}
