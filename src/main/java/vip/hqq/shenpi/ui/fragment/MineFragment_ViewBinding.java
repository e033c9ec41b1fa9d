/*
 * Binds twenty-one views of MineFragment by id into its fields. They cover the header (avatar,
 * login prompt, phone, authentication, rank, saving and day views with a progress bar), the order
 * area with its RecyclerView and no-order layouts, a bottom RecyclerView, the ll_adv_contain
 * container and a progress layout. Lookups run once on the UI thread. unbind nulls all twenty-one
 * fields and can be called only once.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.CircleImageView;
import vip.hqq.shenpi.widget.MineLoginNoOrderLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view is not of the given class. A
    // layout change that removes or retypes any of these views fails here.
    target.mCivHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'mCivHeader'", CircleImageView.class);
    target.mTvNotLogin = Utils.findRequiredViewAsType(source, R.id.tv_not_login, "field 'mTvNotLogin'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
    target.mTvAuthenStatus = Utils.findRequiredViewAsType(source, R.id.tv_authen_status, "field 'mTvAuthenStatus'", TextView.class);
    target.mIvOrderTipRight = Utils.findRequiredViewAsType(source, R.id.iv_order_tip_right, "field 'mIvOrderTipRight'", ImageView.class);
    target.mRlOrderTop = Utils.findRequiredViewAsType(source, R.id.rl_order_top, "field 'mRlOrderTop'", RelativeLayout.class);
    target.mRlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'mRlvOrder'", RecyclerView.class);
    target.mRlvBottom = Utils.findRequiredViewAsType(source, R.id.rlv_bottom, "field 'mRlvBottom'", RecyclerView.class);
    // rl_already_login is looked up as a LinearLayout, so the field type and the layout's view
    // class must change together.
    target.mRlAlreadyLogin = Utils.findRequiredViewAsType(source, R.id.rl_already_login, "field 'mRlAlreadyLogin'", LinearLayout.class);
    target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_auth_icon, "field 'mIvAuthIcon'", ImageView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mLlAdvContain = Utils.findRequiredViewAsType(source, R.id.ll_adv_contain, "field 'mLlAdvContain'", LinearLayout.class);
    target.mRlMineLogin = Utils.findRequiredViewAsType(source, R.id.rl_mine_login, "field 'mRlMineLogin'", RelativeLayout.class);
    target.mPbMineHeaderProgress = Utils.findRequiredViewAsType(source, R.id.pb_mine_header_progress, "field 'mPbMineHeaderProgress'", ProgressBar.class);
    target.mTvMineRank = Utils.findRequiredViewAsType(source, R.id.tv_mine_rank, "field 'mTvMineRank'", TextView.class);
    target.mTvMineHeaderPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_price_save, "field 'mTvMineHeaderPriceSave'", TextView.class);
    target.mTvMineHeaderDay = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_day, "field 'mTvMineHeaderDay'", TextView.class);
    // These last four fields drop the m prefix, and their ids differ from their names, such as
    // ll_mine_header for mine_headerLayout and prograssBar_layout for progressBarLayout. Match by
    // id when editing the layout.
    target.mine_headerLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_header, "field 'mine_headerLayout'", LinearLayout.class);
    // The lookup fails unless the view at custom_noorder_layout is a MineLoginNoOrderLayout.
    target.customNoOrderLayout = Utils.findRequiredViewAsType(source, R.id.custom_noorder_layout, "field 'customNoOrderLayout'", MineLoginNoOrderLayout.class);
    target.notOrderLayout = Utils.findRequiredViewAsType(source, R.id.mine_login_noorder_layout, "field 'notOrderLayout'", LinearLayout.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.prograssBar_layout, "field 'progressBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared here, so the fragment holds no views after unbind. A
    // newly bound field needs a matching line here.
    target.mCivHeader = null;
    target.mTvNotLogin = null;
    target.mTvPhoneValue = null;
    target.mTvAuthenStatus = null;
    target.mIvOrderTipRight = null;
    target.mRlOrderTop = null;
    target.mRlvOrder = null;
    target.mRlvBottom = null;
    target.mRlAlreadyLogin = null;
    target.mIvAuthIcon = null;
    target.mIvMessage = null;
    target.mLlAdvContain = null;
    target.mRlMineLogin = null;
    target.mPbMineHeaderProgress = null;
    target.mTvMineRank = null;
    target.mTvMineHeaderPriceSave = null;
    target.mTvMineHeaderDay = null;
    target.mine_headerLayout = null;
    target.customNoOrderLayout = null;
    target.notOrderLayout = null;
    target.progressBarLayout = null;
  }
}
