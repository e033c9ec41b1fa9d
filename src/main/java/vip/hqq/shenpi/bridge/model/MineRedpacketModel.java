/*
 * Loads the current user's red packet list after a connectivity check. Apart from the context and
 * listener, the only value passed is the fixed endpoint name.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.response.mine.MineRedPacketResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class MineRedpacketModel implements Imodel {

    public MineRedpacketModel() {
        
    }

    public void doMineRedPacketList(Context mContext,
                                    final ResponseListener<MineRedPacketResp> listener){
        // When checkNetworkFirst returns true the whole request is skipped, and the listener is
        // never invoked from this method.
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            NetManager.getDefault().doMineRedPacketList(mContext, "order.user.mineredpacketlist", listener);
        }
    }
}
