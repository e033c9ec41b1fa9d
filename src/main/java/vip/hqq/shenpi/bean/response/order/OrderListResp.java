/*
 * Splits the reply into top tabs and one nested page object that holds the order items and string
 * paging counts.
 */
package vip.hqq.shenpi.bean.response.order;

import java.util.List;

/**
 * 订单列表：顶部 tab 和分页数据
 */
public class OrderListResp {
    public List<TopTabBean> tabs;
    public Pagination pagination;

    public static class Pagination {
        public List<OrderListItemBean> list;
        public String page;
        public String size;
        public String total;
    }
}
