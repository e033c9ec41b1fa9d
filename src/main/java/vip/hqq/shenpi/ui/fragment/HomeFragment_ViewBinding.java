/*
 * Assigns HomeFragment's seven view fields from views found by id under a given root, and sets
 * them back to null on unbind. It has to be built after the fragment's layout exists. Each lookup
 * fails with an exception when the id is missing or the view has another type, and the quoted
 * field name in each call appears in that error. Each instance can be unbound only once.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.HomeClearSearchEditText;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;
import vip.hqq.shenpi.widget.observablesview.ObservableRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;

	@UiThread
	public HomeFragment_ViewBinding(HomeFragment target, View source) {
		this.target = target;

		// The field names written here must match fields of HomeFragment that are visible from
		// this package, and each view type must match the declared field type.
		target.mToolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'mToolbarHome'", Toolbar.class);
		target.mRlvHome = Utils.findRequiredViewAsType(source, R.id.rlv_home, "field 'mRlvHome'", ObservableRecyclerView.class);
		target.mMsrlHome = Utils.findRequiredViewAsType(source, R.id.msrl_home, "field 'mMsrlHome'", MySwipeRefreshLayout.class);
		target.mCseHomeSearch = Utils.findRequiredViewAsType(source, R.id.cse_home_search, "field 'mCseHomeSearch'", HomeClearSearchEditText.class);
		target.mIvHomeScan = Utils.findRequiredViewAsType(source, R.id.iv_home_scan, "field 'mIvHomeScan'", ImageView.class);
		target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
		target.mIvHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'mIvHomeLogo'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeFragment target = this.target;
		// A second unbind finds target already null and throws, so each binding must be paired
		// with exactly one unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference to the fragment is dropped before its fields are cleared, so this binding
		// stops holding the fragment even if a later line throws.
		this.target = null;

		target.mToolbarHome = null;
		target.mRlvHome = null;
		target.mMsrlHome = null;
		target.mCseHomeSearch = null;
		target.mIvHomeScan = null;
		target.mIvMessage = null;
		target.mIvHomeLogo = null;
	}
}
