/*
 * Serializable shop home payload: merchant info, cart entries, regular and promotion categories of
 * the same type, the first page of products, and a selected value.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

import vip.hqq.shenpi.bean.response.order.MchtInfoBean;

/**
 * 商户店铺首页数据
 */
public class MerchantInfoResp implements Serializable {
    public MchtInfoBean mcht_info;
    public List<MerchantShopCartItemBean> cart_list;
    public List<MchtCatItemBean> cat_list;
    public List<MchtCatItemBean> promotion_list;
    public MerchantInfoPagination pagination;
    public String selected;
}
