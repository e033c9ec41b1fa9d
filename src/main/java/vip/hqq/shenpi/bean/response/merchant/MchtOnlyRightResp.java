/*
 * One page of shop products plus a selected string.
 */
package vip.hqq.shenpi.bean.response.merchant;

public class MchtOnlyRightResp {
    public MerchantInfoPagination pagination;
    public String selected;
}
