/*
 * Binds five fields of MineCommentListActivity to views in its window: the swipe layout, the
 * RecyclerView, the banner layout, the unreviewed-count text and the go-to-comment button. Each
 * view is looked up by id in the decor view unless another root is passed. findRequiredViewAsType
 * receives the field name to use in its error when a view is absent or has the wrong type. unbind
 * sets all five fields back to null and forgets the activity, so a second call throws
 * IllegalStateException.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

public class MineCommentListActivity_ViewBinding implements Unbinder {
  private MineCommentListActivity target;

  @UiThread
  public MineCommentListActivity_ViewBinding(MineCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommentListActivity_ViewBinding(MineCommentListActivity target, View source) {
    this.target = target;

    // The swipe layout is bound first, but the order does not matter because each lookup stands
    // alone.
    target.mMsrfl = Utils.findRequiredViewAsType(source, R.id.msrfl, "field 'mMsrfl'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'recyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.mNotCommentNum = Utils.findRequiredViewAsType(source, R.id.not_comment_num, "field 'mNotCommentNum'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.goto_comment, "field 'comment'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields makes any later use of them in the activity fail with a
    // NullPointerException instead of touching detached views.
    target.mMsrfl = null;
    target.recyclerView = null;
    target.titleLayout = null;
    target.mNotCommentNum = null;
    target.comment = null;
  }
}
