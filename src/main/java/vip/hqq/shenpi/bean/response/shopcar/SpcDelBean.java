/*
 * Names a sku by merchant id and sku id so it can be removed.
 */
package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 要从购物车删除的 sku
 */
public class SpcDelBean {
    public String mcht_id;
    public String sku_id;
}
