package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 改购物车数量结果：sku_total 为该 sku 的数量，total 为购物车总数，num_msg 为数量被调整时的提示
 */
public class ShopCartAddOrDeleteResp {
    public String sku_total;
    public String total;
    public String num_msg;
}
