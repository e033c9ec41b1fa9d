/*
 * Serializable list of the cart entries held in this shop.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 商户店铺里的购物车商品
 */
public class MerchantCartResp implements Serializable {
    public List<MerchantShopCartItemBean> cart_list;
}
