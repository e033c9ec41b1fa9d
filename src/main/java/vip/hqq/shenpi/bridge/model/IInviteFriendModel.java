/*
 * Requests one page of invited friends from NetManager, without a Context or a network pre-check.
 */
package vip.hqq.shenpi.bridge.model;

import vip.hqq.shenpi.bean.InviteFriends;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class IInviteFriendModel implements Imodel {
    public void getFriendList(String pageStr, ResponseListener<InviteFriends> listener) {
        NetManager.getDefault().getFriendList("sundry.invite-sundry-pagination", pageStr, listener);
    }
}
