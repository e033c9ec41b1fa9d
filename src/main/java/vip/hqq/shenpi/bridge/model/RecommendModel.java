/*
 * Requests the invite page data through NetManager with a fixed endpoint name, forwarding the
 * caller's context and listener unchanged.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.RecommendBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class RecommendModel implements Imodel {


    public void getTotalRedPackageNum(Context mContext, final ResponseListener<RecommendBean> listener){

        NetManager.getDefault().getRedpackageAmount(mContext, "sundry.invite-page", listener);
    }
}
