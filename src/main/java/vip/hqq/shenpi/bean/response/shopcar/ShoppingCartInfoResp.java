package vip.hqq.shenpi.bean.response.shopcar;

import java.util.List;

import vip.hqq.shenpi.bean.response.order.TopTabBean;

/**
 * 购物车：tabs 为 own / best 两个 tab，mcht_list 为各商户的商品，ex_list 为失效商品，
 * min_products 为未达起订量的商品。所有响应都会先按本类解析（ResponseListener.isNeedData），
 * 所以 tabs、mcht_list 的类型与订单列表的 tabs、确认订单的 mcht_list 一致
 */
public class ShoppingCartInfoResp {
    public List<TopTabBean> tabs;
    public List<PlaceOrderMchtBean> mcht_list;
    public List<SpcSkuBean> ex_list;
    public List<SpcSkuBean> min_products;
}
