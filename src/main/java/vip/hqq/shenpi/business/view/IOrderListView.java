/*
 * Declares one callback receiving OrderListResp, named for showing the tab layout.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IOrderListView extends IMvpView {
    void showTabLayoutSuccess(OrderListResp data);
}
