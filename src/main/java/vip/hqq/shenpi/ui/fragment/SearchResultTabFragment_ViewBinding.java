/*
 * Connects six views of SearchResultTabFragment to its fields. The constructor looks each one up
 * by id in the source view and assigns it cast to the field's type. unbind sets every field back
 * to null. A binding can be cleared only once, because target is dropped first.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

public class SearchResultTabFragment_ViewBinding implements Unbinder {
  private SearchResultTabFragment target;

  @UiThread
  public SearchResultTabFragment_ViewBinding(SearchResultTabFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type.
    target.mRlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'mRlSearchResult'", RecyclerView.class);
    target.mIvBackPic = Utils.findRequiredViewAsType(source, R.id.iv_back_pic, "field 'mIvBackPic'", ImageView.class);
    target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
    target.mIvCategoryPic = Utils.findRequiredViewAsType(source, R.id.iv_category_pic, "field 'mIvCategoryPic'", ImageView.class);
    target.mSFLContain = Utils.findRequiredViewAsType(source, R.id.sfl_contain, "field 'mSFLContain'", MySwipeRefreshLayout.class);
    target.mRtvMsgSearchTip = Utils.findRequiredViewAsType(source, R.id.rtv_msg_search_tip, "field 'mRtvMsgSearchTip'", MsgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTabFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearchResult = null;
    target.mIvBackPic = null;
    target.mIvShopPic = null;
    target.mIvCategoryPic = null;
    target.mSFLContain = null;
    target.mRtvMsgSearchTip = null;
  }
}
