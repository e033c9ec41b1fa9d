/*
 * Checkout request that carries only the tab string.
 */
package vip.hqq.shenpi.bean.request.shopcart;

import java.io.Serializable;

/**
 * 购物车去结算
 */
public class GoPayReq implements Serializable {
    public String tab;
}
