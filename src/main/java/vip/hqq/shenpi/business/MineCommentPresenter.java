/*
 * Loads a page of comments for a uid. doMineCommentList forwards page, size and uid to
 * MineCommentModel.doComment, shows loading in onBefore and hides it in onAfter. The result goes
 * to doCommentOK, or the error text and code go to onError.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.MineCommentBean;
import vip.hqq.shenpi.bridge.model.MineCommentModel;
import vip.hqq.shenpi.business.view.CommentView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineCommentPresenter extends BasePresenter<CommentView> {
    MineCommentModel model=new MineCommentModel();
    /**
     * The presenter method and the model method have different names (doMineCommentList calls
     * doComment). The argument order passed on is page, size, uid.
     */
    public void doMineCommentList(Context context,String page,String size,String uid) {
        model.doComment(context, page, size,uid, new ResponseListener<MineCommentBean>() {
            @Override
            protected void onSuccess(MineCommentBean data) {
                mvpView.doCommentOK(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }
}
