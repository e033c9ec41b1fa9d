/*
 * Carries the token and zone_id that are passed on when the login state changes.
 */
package vip.hqq.shenpi.bean.request.home;

/**
 * 登录状态变化时通知 H5
 */
public class LoginChangeBean {
    public String token;
    public String zone_id;
}
