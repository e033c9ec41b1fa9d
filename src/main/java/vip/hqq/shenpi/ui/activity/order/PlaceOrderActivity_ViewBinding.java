/*
 * Binds twenty-one views of PlaceOrderActivity and clears them in unbind. The ids fall into
 * groups: an address tip; a no-auth address block with its add-address link; an existing-address
 * block with store name, phone and address; the item RecyclerView; a report-at-time text; a bottom
 * bar with total price and pay tip; and a red-packet area. Binding throws as soon as any id is
 * missing, so every group must exist in the inflated layout.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // Uses the window's decor view, so this form is only valid once the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    this.target = target;

    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mIvNoAuthAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_auth_address_icon, "field 'mIvNoAuthAddressIcon'", ImageView.class);
    target.mTvNoAuthAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_auth_address, "field 'mTvNoAuthAddress'", TextView.class);
    // The field name tmTvNoAuthGoAddAddress differs in prefix from its siblings, and the
    // description string repeats that exact name for error messages.
    target.tmTvNoAuthGoAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_auth_go_add_address, "field 'tmTvNoAuthGoAddAddress'", TextView.class);
    target.mLlNoAuthGoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_auth_go_address, "field 'mLlNoAuthGoAddress'", LinearLayout.class);
    // mLlNoAuthContain and mLlAlreadOrderContain further down are the containers of the no-auth
    // block and the existing-address block.
    target.mLlNoAuthContain = Utils.findRequiredViewAsType(source, R.id.ll_no_auth_contain, "field 'mLlNoAuthContain'", LinearLayout.class);
    target.mTvAlreadStoreName = Utils.findRequiredViewAsType(source, R.id.tv_alread_store_name, "field 'mTvAlreadStoreName'", TextView.class);
    target.mTvAlreadStorePhone = Utils.findRequiredViewAsType(source, R.id.tv_alread_store_phone, "field 'mTvAlreadStorePhone'", TextView.class);
    target.mIvAlreadOrderAddressIcon = Utils.findRequiredViewAsType(source, R.id.iv_alread_order_address_icon, "field 'mIvAlreadOrderAddressIcon'", ImageView.class);
    target.mTvAlreadOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_alread_order_address, "field 'mTvAlreadOrderAddress'", TextView.class);
    target.mLlAlreadOrderContain = Utils.findRequiredViewAsType(source, R.id.ll_alread_order_contain, "field 'mLlAlreadOrderContain'", LinearLayout.class);
    target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    target.mTvReportAtTime = Utils.findRequiredViewAsType(source, R.id.tv_report_at_time, "field 'mTvReportAtTime'", TextView.class);
    // The bottom bar and its total-price and pay-tip texts are bound as separate fields, so each
    // can be changed without searching inside the bar.
    target.mLlPlaceOrderBottom = Utils.findRequiredViewAsType(source, R.id.ll_place_order_bottom, "field 'mLlPlaceOrderBottom'", LinearLayout.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvBottomPayTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pay_tip, "field 'mTvBottomPayTip'", TextView.class);
    // Red-packet views: the content RelativeLayout, the bottom tip RelativeLayout and three texts.
    target.mRlRedPacketContent = Utils.findRequiredViewAsType(source, R.id.rl_red_packet_content, "field 'mRlRedPacketContent'", RelativeLayout.class);
    target.mRlTipBottom = Utils.findRequiredViewAsType(source, R.id.rl_tip_bottom, "field 'mRlTipBottom'", RelativeLayout.class);
    // mTvRightText is bound to tv_red_packet_right_text, so the field name does not match its id.
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_right_text, "field 'mTvRightText'", TextView.class);
    target.mTvRedPacketLeft = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_left, "field 'mTvRedPacketLeft'", TextView.class);
    target.mTvRedpacketTip = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_tip, "field 'mTvRedpacketTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A repeated unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the twenty-one fields set in the constructor is nulled here; a field added to
    // the binding needs a matching line here.
    target.mTvAddressTopTip = null;
    target.mIvNoAuthAddressIcon = null;
    target.mTvNoAuthAddress = null;
    target.tmTvNoAuthGoAddAddress = null;
    target.mLlNoAuthGoAddress = null;
    target.mLlNoAuthContain = null;
    target.mTvAlreadStoreName = null;
    target.mTvAlreadStorePhone = null;
    target.mIvAlreadOrderAddressIcon = null;
    target.mTvAlreadOrderAddress = null;
    target.mLlAlreadOrderContain = null;
    target.mRlvContain = null;
    target.mTvReportAtTime = null;
    target.mLlPlaceOrderBottom = null;
    target.mTvTotalPrice = null;
    target.mTvBottomPayTip = null;
    target.mRlRedPacketContent = null;
    target.mRlTipBottom = null;
    target.mTvRightText = null;
    target.mTvRedPacketLeft = null;
    target.mTvRedpacketTip = null;
  }
}
