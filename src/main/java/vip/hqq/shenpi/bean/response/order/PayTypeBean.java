/*
 * One payment option with a type, labels, an image and selection flags, all strings.
 */
package vip.hqq.shenpi.bean.response.order;

/**
 * 支付方式：type 为 alipay / wxpay
 */
public class PayTypeBean {
    public String type;
    public String title;
    public String memo;
    public String img_url;
    /**
     * The only field with a setter, so a screen can move the selection across a list of methods;
     * keeping just one selected is up to the caller.
     */
    public String is_selected;
    public String is_recommend;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }

    public String getIs_recommend() {
        return is_recommend;
    }
}
