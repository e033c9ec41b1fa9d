/*
 * Store address form sent to the server: region ids, address text, receiver details, coordinates
 * and a captcha, all as strings.
 */
package vip.hqq.shenpi.bean.request.mine;

/**
 * 添加门店地址
 */
public class AddressSendBean {
    public String prov_id;
    public String city_id;
    public String area_id;
    public String address;
    public String storeName;
    public String receiverName;
    public String receiverSex;
    public String receiverPhone;
    public String lat;
    public String lng;
    public String captcha;
}
