/*
 * Holds three strings: a user id and the id and name of the user's zone.
 */
package vip.hqq.shenpi.bean.response.mine;

public class UserInfoBean {
    public String uid;
    public String zone_id;
    public String zone_name;
}
