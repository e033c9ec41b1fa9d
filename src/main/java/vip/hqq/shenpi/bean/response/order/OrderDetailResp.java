/*
 * Joins one order's info, its merchant, item rows, amount breakdown lines and share data for the
 * detail view.
 */
package vip.hqq.shenpi.bean.response.order;

import java.util.List;

import vip.hqq.shenpi.bean.local.ShareBean;

/**
 * 订单详情
 */
public class OrderDetailResp {
    public OrderInfoBean order_info;
    public MchtInfoBean mcht_info;
    public List<OrderListSkuInfoBean> sku_list;
    public List<AmountPriceBean> amount_list;
    public ShareBean share_info;
}
