/*
 * Binds the six views of the search result layout to the target fragment's fields by id through
 * Utils.findRequiredViewAsType, which throws when an id is missing or the view has another class.
 * unbind clears the target reference and then nulls the same six fields, so a second call throws
 * IllegalStateException instead of touching the fragment again. BaseFragment.onDestroyView reaches
 * this unbind through the Unbinder that ButterKnife.bind returned.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

public class MchtSearchResultTabFragment_ViewBinding implements Unbinder {
  private MchtSearchResultTabFragment target;

  @UiThread
  public MchtSearchResultTabFragment_ViewBinding(MchtSearchResultTabFragment target, View source) {
    this.target = target;

    target.mRlvSearchResult = Utils.findRequiredViewAsType(source, R.id.rlv_search_result, "field 'mRlvSearchResult'", RecyclerView.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the fields be cleared after this.target is set to null,
    // which is what marks the binding as used.
    MchtSearchResultTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvSearchResult = null;
    target.mIvMerchantShopCart = null;
    target.mRtvMsgMchtTip = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
  }
}
