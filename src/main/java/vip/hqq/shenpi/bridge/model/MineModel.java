/*
 * Groups four account-screen requests, each a single pass-through to NetManager with a fixed
 * endpoint name and the caller's listener. None of them checks connectivity first. The two gold
 * requests name slash-style paths and pass uid as a direct argument rather than inside a map.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.MineGoldNum;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bean.response.mine.MineAllGold;
import vip.hqq.shenpi.bean.response.mine.MineTabResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineModel implements Imodel {

    public void doUserMine(Context mContext,
                           final ResponseListener<MineTabResp> listener){
        NetManager.getDefault().doUserMine(mContext, "user.mine", listener);
    }
    public void doUserMineIsLogin(Context mContext,
                           final ResponseListener<HomeNumBean> listener){
            // Only the endpoint and listener are sent; no user id is attached here, unlike the two
            // gold requests below.
            NetManager.getDefault().doUserMineIsLogin(mContext, "page.money", listener);
    }
    public void doMineGold(Context mContext,String uid,final ResponseListener<MineGoldNum> listener){
        // doMineGold and doMineAllGold take the same uid argument and differ only in the
        // NetManager method, the path and the listener's result type.
        NetManager.getDefault().doMineGold(mContext, "/hqqbreak/gold/past/sundryGoldSum",uid, listener);
    }
    public void doMineAllGold(Context mContext,String uid,final ResponseListener<MineAllGold> listener){
        NetManager.getDefault().doAllGold(mContext, "/hqqbreak/gold/past/sundryPastList", uid,listener);
    }
}
