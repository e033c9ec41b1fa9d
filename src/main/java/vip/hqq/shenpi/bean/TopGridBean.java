/*
 * Unlike the server beans, img holds an int resource id rather than an image url.
 */
package vip.hqq.shenpi.bean;

/**
 * 首页宫格：名称和图标资源
 */
public class TopGridBean {
    public String name;
    public int img;
}
