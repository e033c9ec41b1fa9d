/*
 * Requests one page of a user's comments by passing page, size and uid straight to NetManager as
 * separate arguments. It builds no request map, runs no connectivity check, and results reach the
 * caller only through the listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.MineCommentBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineCommentModel implements Imodel {

    public MineCommentModel() {
        
    }

    public void doComment(Context mContext,  String page, String size, String uid,
                          final ResponseListener<MineCommentBean> listener){
        NetManager.getDefault().doMineComment(mContext, "comment.user.pagination",page, size,uid,  listener);
    }
}
