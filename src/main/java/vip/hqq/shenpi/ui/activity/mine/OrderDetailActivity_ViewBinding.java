/*
 * Looks up OrderDetailActivity's 32 view fields by id and assigns them, then sets every one back
 * to null in unbind. Each lookup throws if the id is absent or the view has another type, so the
 * layout must hold every id with a compatible view class. The target reference doubles as a flag:
 * once unbind clears it, a second unbind throws.
 */
package vip.hqq.shenpi.ui.activity.mine;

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
import vip.hqq.shenpi.view.SuperTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards means the bindings are gone.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With no explicit source view, lookups search the whole window content through the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the id is missing or the
    // view cannot be cast, which names the field that failed.
    target.mSkuContain = Utils.findRequiredViewAsType(source, R.id.rlv_sku_contain, "field 'mSkuContain'", RecyclerView.class);
    target.mRlOrderHeader = Utils.findRequiredViewAsType(source, R.id.rl_order_header, "field 'mRlOrderHeader'", RelativeLayout.class);
    target.mLlIsNotPay = Utils.findRequiredViewAsType(source, R.id.ll_is_not_pay, "field 'mLlIsNotPay'", LinearLayout.class);
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.mTvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'mTvOrderDesc'", TextView.class);
    target.mLlPayTop = Utils.findRequiredViewAsType(source, R.id.ll_pay_top, "field 'mLlPayTop'", LinearLayout.class);
    target.mIvPayLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_left_icon, "field 'mIvPayLeftIcon'", ImageView.class);
    target.mTvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'mTvPayTip'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mRlvProductDetail = Utils.findRequiredViewAsType(source, R.id.rlv_product_detail, "field 'mRlvProductDetail'", RecyclerView.class);
    target.mRlvPriceContain = Utils.findRequiredViewAsType(source, R.id.rlv_price_contain, "field 'mRlvPriceContain'", RecyclerView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvMarkValue = Utils.findRequiredViewAsType(source, R.id.tv_mark_value, "field 'mTvMarkValue'", TextView.class);
    target.mTvOrderCodeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_code_value, "field 'mTvOrderCodeValue'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mTvOrderTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_time_value, "field 'mTvOrderTimeValue'", TextView.class);
    // Several field names do not follow their ids. mRefuseReceive comes from
    // stv_button_statue_refuse, mTotalNum from tv_total_disp, mShowdetailLayout from
    // detail_click_layout, mTitleImg from detail_status_img, and mConnectMerImg from connect_mer.
    // Match layouts by id, not by field name.
    target.mStvButtonStatueValue = Utils.findRequiredViewAsType(source, R.id.stv_button_statue_value, "field 'mStvButtonStatueValue'", SuperTextView.class);
    target.mRefuseReceive = Utils.findRequiredViewAsType(source, R.id.stv_button_statue_refuse, "field 'mRefuseReceive'", SuperTextView.class);
    target.mStvButtonProvider = Utils.findRequiredViewAsType(source, R.id.stv_button_provider, "field 'mStvButtonProvider'", SuperTextView.class);
    target.mStvButtonGoStatue = Utils.findRequiredViewAsType(source, R.id.stv_button_go_statue, "field 'mStvButtonGoStatue'", SuperTextView.class);
    target.mStvButtonGoBuyAgain = Utils.findRequiredViewAsType(source, R.id.stv_button_go_buy_again, "field 'mStvButtonGoBuyAgain'", SuperTextView.class);
    // This field is typed RelativeLayout although its id starts with ll_. The view with this id
    // must be a RelativeLayout or a subclass, or the typed lookup fails.
    target.mLlButtonContain = Utils.findRequiredViewAsType(source, R.id.ll_button_contain, "field 'mLlButtonContain'", RelativeLayout.class);
    // Bound as a plain ImageView, so whatever view carries dfib_red_packet must be an ImageView or
    // a subclass of it.
    target.mDfibRedPacket = Utils.findRequiredViewAsType(source, R.id.dfib_red_packet, "field 'mDfibRedPacket'", ImageView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_disp, "field 'mTotalNum'", TextView.class);
    target.mSkuLayout = Utils.findRequiredViewAsType(source, R.id.sku_layout, "field 'mSkuLayout'", LinearLayout.class);
    target.mShowdetailLayout = Utils.findRequiredViewAsType(source, R.id.detail_click_layout, "field 'mShowdetailLayout'", RelativeLayout.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.detail_status_img, "field 'mTitleImg'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.status_title, "field 'mTitleTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTV'", TextView.class);
    target.mConnectMerImg = Utils.findRequiredViewAsType(source, R.id.connect_mer, "field 'mConnectMerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before the fields are nulled, so a repeated call hits the null
    // check and throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity holds no view
    // references after unbinding; a field added above needs a matching line here.
    target.mSkuContain = null;
    target.mRlOrderHeader = null;
    target.mLlIsNotPay = null;
    target.mIvLeftIcon = null;
    target.mTvOrderDesc = null;
    target.mLlPayTop = null;
    target.mIvPayLeftIcon = null;
    target.mTvPayTip = null;
    target.mTvPayTime = null;
    target.mTvProductName = null;
    target.mRlvProductDetail = null;
    target.mRlvPriceContain = null;
    target.mTvPayType = null;
    target.mTvMarkValue = null;
    target.mTvOrderCodeValue = null;
    target.mTvPhoneValue = null;
    target.mTvAddressValue = null;
    target.mTvOrderTimeValue = null;
    target.mStvButtonStatueValue = null;
    target.mRefuseReceive = null;
    target.mStvButtonProvider = null;
    target.mStvButtonGoStatue = null;
    target.mStvButtonGoBuyAgain = null;
    target.mLlButtonContain = null;
    target.mDfibRedPacket = null;
    target.mTotalNum = null;
    target.mSkuLayout = null;
    target.mShowdetailLayout = null;
    target.mTitleImg = null;
    target.mTitleTV = null;
    target.mStatusTV = null;
    target.mConnectMerImg = null;
  }
}
