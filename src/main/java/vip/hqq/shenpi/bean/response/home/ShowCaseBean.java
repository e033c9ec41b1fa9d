/*
 * img_url is public, while href is private and read through getHref.
 */
package vip.hqq.shenpi.bean.response.home;

/**
 * 首页轮播：图片和点击链接
 */
public class ShowCaseBean {
    public String img_url;
    private String href;

    public String getHref() {
        return href;
    }
}
