/*
 * Read-only store verification record. It holds the store id and name, the receiver name, gender
 * and two phone fields, the address, a photo type, the logo and licence images, the verification
 * status and a message. Every field is a string and is exposed only through a getter.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 门店认证信息
 */
public class AuthenticationResp {
    private String sundry_id;
    private String sundry_name;
    private String recv_name;
    private String gender;
    private String mobile;
    private String receiver_phone;
    private String address;
    private String store_photo_type;
    /**
     * Each image is kept twice, as an id and as a url, in separate strings.
     */
    private String logo_img_id;
    private String logo_img_url;
    private String biz_lic_img_id;
    private String biz_lic_img_url;
    private String verify_status;
    private String message;

    /**
     * No setters exist, so every getter returns the value as parsed, or null when the body omitted
     * it.
     */
    public String getSundry_id() {
        return sundry_id;
    }

    public String getSundry_name() {
        return sundry_name;
    }

    public String getRecv_name() {
        return recv_name;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getStore_photo_type() {
        return store_photo_type;
    }

    public String getLogo_img_id() {
        return logo_img_id;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public String getBiz_lic_img_id() {
        return biz_lic_img_id;
    }

    public String getBiz_lic_img_url() {
        return biz_lic_img_url;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public String getMessage() {
        return message;
    }
}
