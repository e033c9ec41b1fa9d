/*
 * Pairs one order's info and merchant with its item rows for a list entry.
 */
package vip.hqq.shenpi.bean.response.order;

import java.util.List;

/**
 * 订单列表一项
 */
public class OrderListItemBean {
    public OrderInfoBean order_info;
    public MchtInfoBean mcht_info;
    public List<OrderListSkuInfoBean> sku_list;
}
