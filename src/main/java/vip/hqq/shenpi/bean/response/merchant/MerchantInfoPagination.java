/*
 * Serializable page of SKUs. page, size and total are strings, so any paging arithmetic must parse
 * them first.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;

public class MerchantInfoPagination implements Serializable {
    public List<SpcSkuBean> list;
    public String page;
    public String size;
    public String total;
}
