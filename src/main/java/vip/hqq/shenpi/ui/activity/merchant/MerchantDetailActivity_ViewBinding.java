/*
 * Attaches the merchant detail screen's views to fields of MerchantDetailActivity and later
 * detaches them, in the Butter Knife ViewBinding style. A constructor looks up each view by
 * resource id under a root view and assigns it to the matching activity field. unbind then clears
 * the stored target and nulls those same fields. The calls must come in that order, and unbind
 * succeeds only once per binding instance.
 */
package vip.hqq.shenpi.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.FlowLayout.TagFlowLayout;
import vip.hqq.shenpi.widget.MarqueeView.MarqueeView;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

public class MerchantDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; the constructor sets it and unbind resets it to null, so
   * null here means the bindings were already cleared.
   */
  private MerchantDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The content layout must already be in the window when this runs, or the required
   * lookups fail.
   */
  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field description goes into the exception Butter Knife throws when the id is absent or the
    // view has another type, so one missing view aborts the whole binding.
    target.mTvMerchantFavorableRate = Utils.findRequiredViewAsType(source, R.id.tv_merchant_favorable_rate, "field 'mTvMerchantFavorableRate'", TextView.class);
    target.mTvMerchantSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_merchant_success_rate, "field 'mTvMerchantSuccessRate'", TextView.class);
    target.mLlRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'mLlRate'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTbMerchantLayout = Utils.findRequiredViewAsType(source, R.id.tb_merchant_layout, "field 'mTbMerchantLayout'", Toolbar.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    target.mTflContain = Utils.findRequiredViewAsType(source, R.id.tfl_contain, "field 'mTflContain'", TagFlowLayout.class);
    target.mAblContain = Utils.findRequiredViewAsType(source, R.id.abl_contain, "field 'mAblContain'", AppBarLayout.class);
    target.mCdlLayout = Utils.findRequiredViewAsType(source, R.id.cdl_layout, "field 'mCdlLayout'", CoordinatorLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mv_merchant_marquee, "field 'mMarqueeView'", MarqueeView.class);
    target.mRlMerchantMarqueeview = Utils.findRequiredViewAsType(source, R.id.rl_merchant_marqueeview, "field 'mRlMerchantMarqueeview'", RelativeLayout.class);
    target.mTvAllPriceContain = Utils.findRequiredViewAsType(source, R.id.tv_all_price_contain, "field 'mTvAllPriceContain'", TextView.class);
    target.mTvFreightContain = Utils.findRequiredViewAsType(source, R.id.tv_freight_contain, "field 'mTvFreightContain'", TextView.class);
    target.mTvGotoShopingCart = Utils.findRequiredViewAsType(source, R.id.tv_goto_shoping_cart, "field 'mTvGotoShopingCart'", TextView.class);
    target.mIvMerchantShopCart = Utils.findRequiredViewAsType(source, R.id.iv_merchant_shop_cart, "field 'mIvMerchantShopCart'", ImageView.class);
    target.mRlMerchantBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_merchant_bottom_layout, "field 'mRlMerchantBottomLayout'", RelativeLayout.class);
    // The cast type here is RelativeLayout, so the view carrying ll_merchant in the layout must be
    // a RelativeLayout or a subclass for binding to succeed.
    target.mLlMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'mLlMerchant'", RelativeLayout.class);
    target.mRtvMsgMchtTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_mcht_tip, "field 'mRtvMsgMchtTip'", MsgView.class);
    target.mCtlTop = Utils.findRequiredViewAsType(source, R.id.ctl_top, "field 'mCtlTop'", MineCommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // Reading and clearing target before touching the fields makes a second unbind fail fast with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on; code that
    // reads these fields after unbind gets null.
    target.mTvMerchantFavorableRate = null;
    target.mTvMerchantSuccessRate = null;
    target.mLlRate = null;
    target.mViewpager = null;
    target.mTbMerchantLayout = null;
    target.mTvSubTitle = null;
    target.mTflContain = null;
    target.mAblContain = null;
    target.mCdlLayout = null;
    target.mMarqueeView = null;
    target.mRlMerchantMarqueeview = null;
    target.mTvAllPriceContain = null;
    target.mTvFreightContain = null;
    target.mTvGotoShopingCart = null;
    target.mIvMerchantShopCart = null;
    target.mRlMerchantBottomLayout = null;
    target.mLlMerchant = null;
    target.mRtvMsgMchtTip = null;
    target.mCtlTop = null;
  }
}
