/*
 * One page of merchant offers in two lists, plus the second list's heading and string paging
 * counts.
 */
package vip.hqq.shenpi.bean.response.product;

import java.util.List;

/**
 * 商品报价商户分页：inner 为周边供应商，outer 为其他供应商（outer_text 为其标题）
 */
public class MchtListBean {
    public List<ProductProviderBean> inner;
    public List<ProductProviderBean> outer;
    public String outer_text;
    public String page;
    public String size;
    public String total;
}
