/*
 * Binds the six views of the order-success screen to OrderReportSuccessActivity's fields and
 * releases them in unbind. These are the status image, the title, the tip text, the two action
 * buttons and the order row.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;

public class OrderReportSuccessActivity_ViewBinding implements Unbinder {
  private OrderReportSuccessActivity target;

  @UiThread
  public OrderReportSuccessActivity_ViewBinding(OrderReportSuccessActivity target) {
    // Looks views up from the window's decor view, so binding must follow setting the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReportSuccessActivity_ViewBinding(OrderReportSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not of the given
    // class, and the exception message uses the quoted field description.
    target.mIvStatuePic = Utils.findRequiredViewAsType(source, R.id.iv_statue_pic, "field 'mIvStatuePic'", ImageView.class);
    target.mTvTitleStatue = Utils.findRequiredViewAsType(source, R.id.tv_title_statue, "field 'mTvTitleStatue'", TextView.class);
    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mStvSeeOrderDetail = Utils.findRequiredViewAsType(source, R.id.stv_see_order_detail, "field 'mStvSeeOrderDetail'", SuperTextView.class);
    target.mStvGoHome = Utils.findRequiredViewAsType(source, R.id.stv_go_home, "field 'mStvGoHome'", SuperTextView.class);
    target.mLlReportSuccessOrder = Utils.findRequiredViewAsType(source, R.id.ll_report_success_order, "field 'mLlReportSuccessOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReportSuccessActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here rather than touching
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatuePic = null;
    target.mTvTitleStatue = null;
    target.mTvTopTip = null;
    target.mStvSeeOrderDetail = null;
    target.mStvGoHome = null;
    target.mLlReportSuccessOrder = null;
  }
}
