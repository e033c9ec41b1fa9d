/*
 * Binds thirteen views of MerchantGoodsListFragment by resource id into its fields. They cover a
 * search bar, an ExpandableListView with a SwipeRefreshLayout, a RecyclerView, and a bottom bar
 * with price, freight and cart views. The constructor runs on the UI thread against the fragment's
 * inflated view. unbind nulls the same thirteen fields so the fragment keeps no view references.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.ClearSearchEditText;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

public class MerchantGoodsListFragment_ViewBinding implements Unbinder {
  private MerchantGoodsListFragment target;

  @UiThread
  public MerchantGoodsListFragment_ViewBinding(MerchantGoodsListFragment target, View source) {
    // The target is kept only so unbind knows which fields to clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view is not of the
    // given class. The quoted field name appears in that error message.
    target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", ClearSearchEditText.class);
    target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
    target.mRlSearchRight = Utils.findRequiredViewAsType(source, R.id.rl_search_right, "field 'mRlSearchRight'", RelativeLayout.class);
    target.mElvLeftContain = Utils.findRequiredViewAsType(source, R.id.elv_left_contain, "field 'mElvLeftContain'", ExpandableListView.class);
    target.mRlvRight = Utils.findRequiredViewAsType(source, R.id.rlv_right, "field 'mRlvRight'", RecyclerView.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    // The id srfl_left maps to the field mSrlfLeft. The letter order differs, so search for the id
    // and the field separately.
    target.mSrlfLeft = Utils.findRequiredViewAsType(source, R.id.srfl_left, "field 'mSrlfLeft'", SwipeRefreshLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantGoodsListFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor must also be cleared here. A field bound there but not
    // cleared here would keep its view alive after unbind.
    target.mCseNoWrite = null;
    target.mStvSearchButton = null;
    target.mIvSelectIcon = null;
    target.mRlSearchRight = null;
    target.mElvLeftContain = null;
    target.mRlvRight = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mSrlfLeft = null;
    target.mRtvMsgMchtTip = null;
  }
}
