/*
 * Fills CommentActivity's view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, so the layout must already be set on the activity.
 * Each lookup finds the view by id and casts it, failing with the quoted field name when the view
 * is missing or has a different type. unbind nulls every bound field and may run only once.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.CommentRatingBar;
import vip.hqq.shenpi.view.SuperTextView;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        // Every bound field needs a matching id in the layout; a field added to the activity needs
        // its own line here and in unbind.
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
        target.mComRatBarProduct = Utils.findRequiredViewAsType(source, R.id.com_rat_bar_product, "field 'mComRatBarProduct'", CommentRatingBar.class);
        target.mComRatBarService = Utils.findRequiredViewAsType(source, R.id.com_rat_bar_service, "field 'mComRatBarService'", CommentRatingBar.class);
        target.mStvNext = Utils.findRequiredViewAsType(source, R.id.stv_next, "field 'mStvNext'", SuperTextView.class);
        target.mInput = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInput'", EditText.class);
        target.mInputAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'mInputAccount'", TextView.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.rlv_sku_contain, "field 'mListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // A second call finds target already null and throws, because the first call cleared it
        // before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once the fields are nulled the activity no longer holds its views, so it must not touch
        // them after unbind.
        target.mTvProductName = null;
        target.mTvProductPrice = null;
        target.mComRatBarProduct = null;
        target.mComRatBarService = null;
        target.mStvNext = null;
        target.mInput = null;
        target.mInputAccount = null;
        target.inputLayout = null;
        target.mListView = null;
    }
}
