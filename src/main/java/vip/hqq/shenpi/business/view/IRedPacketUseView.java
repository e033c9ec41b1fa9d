/*
 * Declares one callback receiving RedPacketUseResp when red packet loading succeeds.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.order.RedPacketUseResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IRedPacketUseView extends IMvpView {
    void onLoadRedPacketSuccess(RedPacketUseResp data);
}
