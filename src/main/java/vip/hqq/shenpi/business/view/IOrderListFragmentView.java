/*
 * Declares one callback receiving OrderListResp, the type IOrderListView also takes.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IOrderListFragmentView extends IMvpView {
    void onListOrderSuccess(OrderListResp data);
}
