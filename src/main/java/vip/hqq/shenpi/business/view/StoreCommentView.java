/*
 * Declares one callback delivering the StoreCommentTip bean to the screen.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.StoreCommentTip;
import vip.hqq.shenpi.business.IMvpView;

public interface StoreCommentView extends IMvpView {

    void doCommentData(StoreCommentTip bean);

}
