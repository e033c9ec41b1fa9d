/*
 * Fills SearchActivity's eight view fields from its layout by id, checking each view's class;
 * unbind nulls all eight and drops the activity reference.
 */
package vip.hqq.shenpi.ui.activity.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.ClearSearchEditText;
import vip.hqq.shenpi.widget.NoScrollGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // Every lookup is required: a missing id, or a view of another class, makes Utils throw with
    // the quoted field name in the message.
    this.target = target;

    target.mIvSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'mIvSearchBack'", ImageView.class);
    target.mCseSearch = Utils.findRequiredViewAsType(source, R.id.cse_search, "field 'mCseSearch'", ClearSearchEditText.class);
    target.mIvSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSelectIcon'", ImageView.class);
    target.mTvSearchButton = Utils.findRequiredViewAsType(source, R.id.tv_search_button, "field 'mTvSearchButton'", TextView.class);
    // The field is a plain View, so this lookup checks only that the id exists and does no cast.
    target.mFlSearchSource = Utils.findRequiredView(source, R.id.fl_search_source, "field 'mFlSearchSource'");
    target.mLlSearchHot = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'mLlSearchHot'", LinearLayout.class);
    target.mGvSearchHot = Utils.findRequiredViewAsType(source, R.id.gv_search_hot, "field 'mGvSearchHot'", NoScrollGridView.class);
    target.mRlvSearchTip = Utils.findRequiredViewAsType(source, R.id.rlv_search_tip, "field 'mRlvSearchTip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them in the activity would throw
    // NullPointerException.
    target.mIvSearchBack = null;
    target.mCseSearch = null;
    target.mIvSelectIcon = null;
    target.mTvSearchButton = null;
    target.mFlSearchSource = null;
    target.mLlSearchHot = null;
    target.mGvSearchHot = null;
    target.mRlvSearchTip = null;
  }
}
