/*
 * Callback contract for the place-order screen, adding results for a pay-type change and the order
 * report to the shared MVP view methods.
 */
package vip.hqq.shenpi.bridge.model;

import vip.hqq.shenpi.bean.response.order.RedPacketInfoBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderReportResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IPlaceOrderView extends IMvpView {
    void onPayTypeChangeSuccess(RedPacketInfoBean data);
    void onReportSuccess(PlaceOrderReportResp data);
}
