/*
 * Request parameters for a merchant's product list, all as strings.
 */
package vip.hqq.shenpi.bean.request.merchant;

/**
 * 商户店铺右侧商品列表请求
 */
public class MchtRightReq {
    public String mcht_id;
    public String cat_id;
    public String tab;
    public String page;
}
