/*
 * Title, subtitle, link, background image, reward total and share thumbnail for the referral page,
 * all as strings.
 */
package vip.hqq.shenpi.bean;

/**
 * 推荐有奖页面数据
 */
public class RecommendBean {
    public String title;
    public String subtitle;
    public String href;
    public String inviteBgimg;
    public String inviteTotalAmount;
    public String sharethumbnail;
}
