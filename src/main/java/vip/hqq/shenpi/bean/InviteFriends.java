/*
 * Invited store list with a total sent as a string. Each entry carries a username, a verify status
 * and a receive status, all strings.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

/**
 * 邀请的好友（门店）
 */
public class InviteFriends {
    public List<InviteFriend> list;
    public String total;

    public static class InviteFriend {
        public String username;
        public String verifyStatus;
        public String isReceive;
    }
}
