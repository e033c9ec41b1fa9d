/*
 * Declares one callback receiving the OrderTraceListBean after a successful trace.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.OrderTraceListBean;
import vip.hqq.shenpi.business.IMvpView;

public interface IOrderTraceView extends IMvpView {
    void doTraceSuccess(OrderTraceListBean bean);
}
