/*
 * Binds twenty views of PayPrepareActivity that come from two groups in one layout. The first is
 * an order-placed summary: status picture, title, tip, product count, amount, order row, and the
 * see-detail and go-home buttons. The second is a payment section: status texts, a countdown text
 * and a Chronometer, the pay type, an HTML price, the pay-method list and the go-pay button. The
 * activity keeps one field per view until unbind clears them all. Each lookup is required, so the
 * layout must contain every one of these ids.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class PayPrepareActivity_ViewBinding implements Unbinder {
  private PayPrepareActivity target;

  @UiThread
  public PayPrepareActivity_ViewBinding(PayPrepareActivity target) {
    // Delegates with the window's decor view as the root, so every id below is searched across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPrepareActivity_ViewBinding(PayPrepareActivity target, View source) {
    this.target = target;

    // The report_success ids in this block are distinct from iv_statue_pic, tv_title_statue and
    // tv_top_tip bound further down, so the two status groups get their own views.
    target.mIvReportSuccessStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_report_success_statue_pic, "field 'mIvReportSuccessStatuePic'", ImageView.class);
    target.mTvReportSuccessTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_report_success_title_statue, "field 'mTvReportSuccessTitleStatue'", TextView.class);
    target.mTvReportSuccessTopTip = Utils.findRequiredViewAsType(source, R.id.tv_report_success_top_tip, "field 'mTvReportSuccessTopTip'", TextView.class);
    target.mStvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.stv_see_order_detail, "field 'mStvSeeOrderDetail'", SuperTextView.class);
    target.mStvGoHome = Utils.findRequiredViewAsType(source, R.id.stv_go_home, "field 'mStvGoHome'", SuperTextView.class);
    // back_layout is bound as a RelativeLayout; the class passed here must match the inflated
    // view's type or binding throws.
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", RelativeLayout.class);
    target.mLlReportSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_success_layout, "field 'mLlReportSuccessLayout'", RelativeLayout.class);
    target.mIvStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_statue_pic, "field 'mIvStatuePic'", ImageView.class);
    target.mTvTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_title_statue, "field 'mTvTitleStatue'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    // The price view is looked up as the project's HtmlTextView, not a plain TextView.
    target.mHtvPriceValue = Utils.findRequiredViewAsType(source, R.id.htv_price_value, "field 'mHtvPriceValue'", HtmlTextView.class);
    target.mRlvPayList = Utils.findRequiredViewAsType(source, R.id.rlv_pay_list, "field 'mRlvPayList'", RecyclerView.class);
    // Although its name starts with Ll, mLlGoPayLayout is bound as a NestedScrollView, so code
    // using it must treat it as that type.
    target.mLlGoPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_go_pay_layout, "field 'mLlGoPayLayout'", NestedScrollView.class);
    target.mTvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
    target.mTvReportSuccessProductNum = Utils.findRequiredViewAsType(source, R.id.tv_report_success_product_num, "field 'mTvReportSuccessProductNum'", TextView.class);
    target.mTvReportSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_report_success_money, "field 'mTvReportSuccessMoney'", TextView.class);
    target.mLlReportSuccessOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_success_order, "field 'mLlReportSuccessOrder'", LinearLayout.class);
    // Two timer views are bound: tv_timer as a TextView and timer as a Chronometer.
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", Chronometer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPrepareActivity target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. The order has no effect, but every
    // bound field must appear here so that none keeps a view after unbind.
    target.mIvReportSuccessStatuePic = null;
    target.mTvReportSuccessTitleStatue = null;
    target.mTvReportSuccessTopTip = null;
    target.mStvSeeOrderDetail = null;
    target.mStvGoHome = null;
    target.mBackLayout = null;
    target.mLlReportSuccessLayout = null;
    target.mIvStatuePic = null;
    target.mTvTitleStatue = null;
    target.mTvTopTip = null;
    target.mTvTimer = null;
    target.mTvPayType = null;
    target.mHtvPriceValue = null;
    target.mRlvPayList = null;
    target.mLlGoPayLayout = null;
    target.mTvGoPay = null;
    target.mTvReportSuccessProductNum = null;
    target.mTvReportSuccessMoney = null;
    target.mLlReportSuccessOrder = null;
    target.mTimer = null;
  }
}
