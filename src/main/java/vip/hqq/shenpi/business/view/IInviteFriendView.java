/*
 * Declares one void method that receives an InviteFriends bean despite its get-style name.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.InviteFriends;
import vip.hqq.shenpi.business.IMvpView;

public interface IInviteFriendView extends IMvpView {
    void getFriendList(InviteFriends bean);
}
