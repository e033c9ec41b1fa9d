/*
 * Cart change request with the new count, the original count, a type and a tab, all as strings.
 */
package vip.hqq.shenpi.bean.request.shopcart;

/**
 * 购物车加减数量
 */
public class ShopCartAddOrDeleteReq {
    public String mcht_id;
    public String sku_id;
    public String num;
    public String origin_num;
    public String type;
    public String tab;
}
