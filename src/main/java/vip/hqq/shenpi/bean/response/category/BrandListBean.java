package vip.hqq.shenpi.bean.response.category;

public class BrandListBean {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
