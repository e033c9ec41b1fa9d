/*
 * Response wrapper whose nested success_info carries only the bound account's username.
 */
package vip.hqq.shenpi.bean;

public class BindOtherMerBean {
    public SuccessInfo success_info;

    public static class SuccessInfo {
        public String username;
    }
}
