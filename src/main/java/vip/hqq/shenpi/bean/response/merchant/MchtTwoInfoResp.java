/*
 * Second-level categories together with a page of products and a selected value.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.util.List;

public class MchtTwoInfoResp {
    public List<MchtChildrenItemBean> cat_list;
    public MerchantInfoPagination pagination;
    public String selected;
}
