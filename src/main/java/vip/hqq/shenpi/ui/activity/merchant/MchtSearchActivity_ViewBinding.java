/*
 * Binds MchtSearchActivity's five views by ID within a given root view, or the window's decor view
 * by default, assigning each to its field as the declared type; unbind sets those fields to null
 * again.
 */
package vip.hqq.shenpi.ui.activity.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.ClearSearchEditText;
import vip.hqq.shenpi.view.SuperTextView;

public class MchtSearchActivity_ViewBinding implements Unbinder {
    private MchtSearchActivity target;

    @UiThread
    public MchtSearchActivity_ViewBinding(MchtSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MchtSearchActivity_ViewBinding(MchtSearchActivity target, View source) {
        this.target = target;

        // A missing view or wrong type throws, with the quoted field description in the message.
        target.mCseNoWrite = Utils.findRequiredViewAsType(source, R.id.cse_no_write, "field 'mCseNoWrite'", ClearSearchEditText.class);
        target.mStvSearchButton = Utils.findRequiredViewAsType(source, R.id.stv_search_button, "field 'mStvSearchButton'", SuperTextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mToorbarSearch = Utils.findRequiredViewAsType(source, R.id.toolbarSearch, "field 'mToorbarSearch'", Toolbar.class);
        target.mIvSeLectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'mIvSeLectIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MchtSearchActivity target = this.target;
        // Allows only one unbind: target is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCseNoWrite = null;
        target.mStvSearchButton = null;
        target.mFlContent = null;
        target.mToorbarSearch = null;
        target.mIvSeLectIcon = null;
    }
}
