/*
 * ButterKnife Unbinder for TypeListFragment. The constructor fills the three RecyclerView fields
 * from the source view, and unbind nulls them once, throwing on a second call.
 */
package vip.hqq.shenpi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;

public class TypeListFragment_ViewBinding implements Unbinder {
	private TypeListFragment target;

	/**
	 * All three ids must exist in source as RecyclerViews, or findRequiredViewAsType throws and
	 * the fragment gets no views.
	 */
	@UiThread
	public TypeListFragment_ViewBinding(TypeListFragment target, View source) {
		this.target = target;

		target.mRlvTypeLeft = Utils.findRequiredViewAsType(source, R.id.rlv_type_left, "field 'mRlvTypeLeft'", RecyclerView.class);
		target.mRlvTypeRight = Utils.findRequiredViewAsType(source, R.id.rlv_type_right, "field 'mRlvTypeRight'", RecyclerView.class);
		target.mRlvTypeBrand = Utils.findRequiredViewAsType(source, R.id.rlv_type_brand, "field 'mRlvTypeBrand'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TypeListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that a repeat unbind hits the check above.
		this.target = null;

		target.mRlvTypeLeft = null;
		target.mRlvTypeRight = null;
		target.mRlvTypeBrand = null;
	}
}
