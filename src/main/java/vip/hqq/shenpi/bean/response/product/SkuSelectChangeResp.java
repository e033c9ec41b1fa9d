package vip.hqq.shenpi.bean.response.product;

/**
 * 切换 sku 后的供应商分页
 */
public class SkuSelectChangeResp {
    public MchtListBean mcht_pagination;
}
