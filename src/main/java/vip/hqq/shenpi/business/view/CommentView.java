/*
 * Declares a single callback receiving a MineCommentBean once commenting succeeds.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.MineCommentBean;
import vip.hqq.shenpi.business.IMvpView;

public interface CommentView extends IMvpView {
    void doCommentOK(MineCommentBean bean);
}
