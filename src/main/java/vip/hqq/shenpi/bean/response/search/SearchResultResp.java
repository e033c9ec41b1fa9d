/*
 * Splits the reply into filter groups and a nested page of product hits with string paging counts.
 */
package vip.hqq.shenpi.bean.response.search;

import java.util.List;

/**
 * 商品搜索结果：筛选组和分页商品
 */
public class SearchResultResp {
    public List<FilterBean> filter;
    public Pagination pagination;

    public static class Pagination {
        public List<SearchResultProductItem> list;
        public String page;
        public String size;
        public String total;
    }
}
