/*
 * Two int indexes, both 0 when unset, which is also a valid first position.
 */
package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 被删商品在购物车列表中的位置：商户下标和商品下标
 */
public class SpcDelIntBean {
    public int mchtPosition;
    public int skuPosition;
}
