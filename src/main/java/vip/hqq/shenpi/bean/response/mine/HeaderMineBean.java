/*
 * Read-only header for the mine page: a status code and its display text, logo and head image
 * urls, an encoded mobile and the store name.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 我的页头部：verify_status -1 未提交 0 审核中 1 已认证 2 未通过
 */
public class HeaderMineBean {
    private String verify_status;
    private String verify_status_text;
    private String logo_img_url;
    private String head_img_url;
    private String mobile_encoded;
    private String sundry_name;

    /**
     * Returns the code as a string, so checks must compare against text such as "1", not the int
     * 1.
     */
    public String getVerify_status() {
        return verify_status;
    }

    public String getVerify_status_text() {
        return verify_status_text;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public String getMobile_encoded() {
        return mobile_encoded;
    }

    public String getSundry_name() {
        return sundry_name;
    }
}
