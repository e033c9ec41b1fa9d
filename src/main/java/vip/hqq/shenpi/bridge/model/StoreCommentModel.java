/*
 * Requests the rating prompt data under user.sundry.get-score, with no parameters, and hands the
 * StoreCommentTip to the caller's listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.StoreCommentTip;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 给我们评分 Model
 */
public class StoreCommentModel implements Imodel {

    public void doCommentList(Context context, ResponseListener<StoreCommentTip> listener) {
        NetManager.getDefault().doCommentList(context, "user.sundry.get-score", listener);
    }
}
