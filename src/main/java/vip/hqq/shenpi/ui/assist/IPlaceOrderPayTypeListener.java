/*
 * Callback for a pay-type click on one merchant entry of the order page, passing that entry and
 * its adapter position.
 */
package vip.hqq.shenpi.ui.assist;

import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtBean;

/**
 * 下单页点了某个商户的支付方式
 */
public interface IPlaceOrderPayTypeListener {
    void setOnPayTypeClick(PlaceOrderMchtBean itemData, int adapterPosition);
}
