/*
 * Supplier list response with its items and paging nested under pagination. page, size and total
 * are strings, not ints.
 */
package vip.hqq.shenpi.bean.request.store;

import java.util.List;

import vip.hqq.shenpi.bean.response.store.MineMerchantBean;

/**
 * 我的供应商（附近供应商）列表
 */
public class MineMerchantResp {
    public Pagination pagination;

    public static class Pagination {
        public List<MineMerchantBean> list;
        public String page;
        public String size;
        public String total;
    }
}
