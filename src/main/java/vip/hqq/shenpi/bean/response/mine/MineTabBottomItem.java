/*
 * Holds one menu row of the mine page as seven private string fields read through getters. Only
 * href, img_url, lt and num have setters; lt_suffix, rt and dot can be read but not changed from
 * outside the class.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 我的页菜单项：lt 标题，lt_suffix/rt 为 html，dot 非 "0" 时显示红点
 */
public class MineTabBottomItem {
    private String href;
    private String img_url;
    private String lt;
    private String lt_suffix;
    private String rt;
    /**
     * Kept as a string, so callers must parse it before any arithmetic.
     */
    private String num;
    private String dot;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public String getLt_suffix() {
        return lt_suffix;
    }

    public String getRt() {
        return rt;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDot() {
        return dot;
    }
}
