package vip.hqq.shenpi.bean.response.mine;

/**
 * 我的页广告：type "1" 用浏览器打开 href，"0" 在应用内跳转
 */
public class AdvertisementData {
    public String type;
    public String href;
    public String img_url;
}
