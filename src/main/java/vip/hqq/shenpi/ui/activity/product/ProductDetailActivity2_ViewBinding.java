/*
 * Looks up nineteen views of the product detail layout by id, writes them into the activity's
 * fields, and nulls the same fields again on unbind. The one-argument constructor resolves ids
 * against the window's decor view, so the activity's content must already be set when the binding
 * is created. unbind clears its target before touching the fields, so it runs once; a repeat call
 * throws.
 */
package vip.hqq.shenpi.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.observablesview.ObservableRecyclerView;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

public class ProductDetailActivity2_ViewBinding implements Unbinder {
  private ProductDetailActivity2 target;

  @UiThread
  public ProductDetailActivity2_ViewBinding(ProductDetailActivity2 target) {
    // The decor view spans the whole window, so ids are found wherever setContentView placed the
    // layout. Creating the binding before the content view is set makes the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity2_ViewBinding(ProductDetailActivity2 target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view that cannot be cast to the given
    // class, throws, and the quoted field name appears in the message.
    target.mIvBackImage = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'mIvBackImage'", ImageView.class);
    target.mLlBigProductTop = Utils.findRequiredViewAsType(source, R.id.ll_big_product_top, "field 'mLlBigProductTop'", LinearLayout.class);
    target.mIvProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'mIvProductPic'", ImageView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvSkuType = Utils.findRequiredViewAsType(source, R.id.tv_sku_type, "field 'mTvSkuType'", TextView.class);
    // Bound as a plain View with no cast, so any view type under view_split is accepted.
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    // ObservableRecyclerView and MsgView are project widgets; the layout must declare these exact
    // classes or subclasses for the cast to succeed.
    target.mRlvSupplierContent = Utils.findRequiredViewAsType(source, R.id.rlv_supplier_content, "field 'mRlvSupplierContent'", ObservableRecyclerView.class);
    target.mFlSkuTypeContent = Utils.findRequiredViewAsType(source, R.id.fl_sku_type_content, "field 'mFlSkuTypeContent'", LinearLayout.class);
    target.mIvRightMchtImage = Utils.findRequiredViewAsType(source, R.id.iv_mcht_image_right, "field 'mIvRightMchtImage'", ImageView.class);
    target.mIvTopBackImage = Utils.findRequiredViewAsType(source, R.id.iv_top_back_image, "field 'mIvTopBackImage'", ImageView.class);
    target.mIvLastHeaderImg = Utils.findRequiredViewAsType(source, R.id.iv_last_header_img, "field 'mIvLastHeaderImg'", ImageView.class);
    target.mTvLastHeaderProductName = Utils.findRequiredViewAsType(source, R.id.tv_last_header_product_name, "field 'mTvLastHeaderProductName'", TextView.class);
    target.mTvLastHeaderProductType = Utils.findRequiredViewAsType(source, R.id.tv_last_header_product_type, "field 'mTvLastHeaderProductType'", TextView.class);
    target.mLlTopHeader = Utils.findRequiredViewAsType(source, R.id.ll_top_header, "field 'mLlTopHeader'", LinearLayout.class);
    target.mRtvMsgProductTip = Utils.findRequiredViewAsType(source, R.id.rtv_right_msg_product_tip, "field 'mRtvMsgProductTip'", MsgView.class);
    target.mIvTopRightMchtImage = Utils.findRequiredViewAsType(source, R.id.iv_top_right_mcht_image, "field 'mIvTopRightMchtImage'", ImageView.class);
    target.mRtvTopMsgProductTip = Utils.findRequiredViewAsType(source, R.id.rtv_top_msg_product_tip, "field 'mRtvTopMsgProductTip'", MsgView.class);
    // The cast follows the class argument and not the id's ll_ prefix, so this view must be a
    // CoordinatorLayout in the layout.
    target.mLlAllContain = Utils.findRequiredViewAsType(source, R.id.ll_all_contain, "field 'mLlAllContain'", CoordinatorLayout.class);
    target.mAblLayout = Utils.findRequiredViewAsType(source, R.id.abl_layout, "field 'mAblLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity2 target = this.target;
    // The target is read into a local and the field is cleared before the views are nulled, which
    // makes unbind one-shot; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, dropping the activity's references to
    // its views. Code that reads them after unbind gets null rather than a detached view.
    target.mIvBackImage = null;
    target.mLlBigProductTop = null;
    target.mIvProductPic = null;
    target.mTvProductName = null;
    target.mTvSkuType = null;
    target.mViewSplit = null;
    target.mRlvSupplierContent = null;
    target.mFlSkuTypeContent = null;
    target.mIvRightMchtImage = null;
    target.mIvTopBackImage = null;
    target.mIvLastHeaderImg = null;
    target.mTvLastHeaderProductName = null;
    target.mTvLastHeaderProductType = null;
    target.mLlTopHeader = null;
    target.mRtvMsgProductTip = null;
    target.mIvTopRightMchtImage = null;
    target.mRtvTopMsgProductTip = null;
    target.mLlAllContain = null;
    target.mAblLayout = null;
  }
}
