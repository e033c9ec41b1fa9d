/*
 * Address resolved from coordinates: names and ids for province, city and district, plus a detail
 * line. Every field has a getter, and every field except detail also has a setter. Callers can
 * therefore overwrite the region names and ids after parsing, while the detail line stays as
 * received.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 经纬度转地址
 */
public class GpsToAddrResp {
    private String province;
    private String city;
    private String district;
    private String detail;
    private String province_id;
    private String city_id;
    private String district_id;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Has no setter, so this value is always the one parsed from the response.
     */
    public String getDetail() {
        return detail;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }
}
