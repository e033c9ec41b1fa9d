/*
 * One ordered item: title, spec, image, quantity and price text, all strings. Each has a public
 * field and a matching getter and setter, so the same value can be reached either way.
 */
package vip.hqq.shenpi.bean.response.order;

/**
 * 订单中的商品
 */
public class OrderListSkuInfoBean {
    public String title;
    public String spec;
    public String img_url;
    /**
     * Quantity as a string; parse it before any arithmetic.
     */
    public String num;
    public String price_text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }
}
