/*
 * The cart total is a string and must be parsed before it can be used as a count.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 购物车商品总数
 */
public class CartBean {
    public String total;
}
