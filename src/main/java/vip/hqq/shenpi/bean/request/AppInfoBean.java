/*
 * All twelve fields are strings, even screen_w, screen_h and isEmulator. Comparing a stored copy
 * against fresh values is therefore a text comparison, field by field.
 */
package vip.hqq.shenpi.bean.request;

/**
 * 上报过的设备与应用信息（本地保存，用来判断是否需要重新上报）
 */
public class AppInfoBean {
    public String uuid;
    public String app_name;
    public String app_version;
    public String app_build_id;
    public String os_name;
    public String os_model;
    public String os_version;
    public String screen_w;
    public String screen_h;
    public String registered_id;
    public String isEmulator;
    public String channel;
}
