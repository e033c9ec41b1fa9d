/*
 * Holds only the remaining cart total, as a string.
 */
package vip.hqq.shenpi.bean.response.shopcar;

/**
 * 删除购物车商品结果：total 为购物车总数
 */
public class SpcDelResp {
    public String total;
}
