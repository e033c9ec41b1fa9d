/*
 * Read-only brand entry with an image url, an id and a name. The class has no setters.
 */
package vip.hqq.shenpi.bean.response.category;

public class BrandListBean {
    private String img_url;
    private String brand_id;
    private String name;

    public String getImg_url() {
        return img_url;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getName() {
        return name;
    }
}
