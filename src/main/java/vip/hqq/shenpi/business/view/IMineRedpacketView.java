/*
 * Declares one callback receiving MineRedPacketResp once the red packet load succeeds.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.mine.MineRedPacketResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IMineRedpacketView extends IMvpView {

    void onLoadSuccess(MineRedPacketResp data);
}
