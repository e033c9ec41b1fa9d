/*
 * Declares one callback that receives InvalidRedPacketResp data when the load succeeds.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.order.InvalidRedPacketResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IInvalidRedPacketView extends IMvpView {
    void onLoadSuccess(InvalidRedPacketResp data);
}
