/*
 * Attaches the single RecyclerView of IInviteFriendListActivity to its field by id and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class IInviteFriendListActivity_ViewBinding implements Unbinder {
  private IInviteFriendListActivity target;

  @UiThread
  public IInviteFriendListActivity_ViewBinding(IInviteFriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IInviteFriendListActivity_ViewBinding(IInviteFriendListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRlvInviteFriend if rlv_invite_friend is absent from the
    // source view or is not a RecyclerView.
    target.mRlvInviteFriend = Utils.findRequiredViewAsType(source, R.id.rlv_invite_friend, "field 'mRlvInviteFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IInviteFriendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvInviteFriend = null;
  }
}
