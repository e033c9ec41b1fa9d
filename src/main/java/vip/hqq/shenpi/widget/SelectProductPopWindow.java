/*
 * Drop-down filter panel: a RecyclerView of filter groups whose item taps go to the listener,
 * together with whether the item was added or removed. Clear only notifies the listener and leaves
 * the popup open; finish dismisses it and then notifies. Rows arrive through addDatas, and the
 * clear button's enabled state is set from outside.
 */
package vip.hqq.shenpi.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.search.FilterBean;
import vip.hqq.shenpi.bean.response.search.FilterItemBean;
import vip.hqq.shenpi.ui.adapter.SearchSelectedAdapter;

/**
 * 搜索结果的筛选弹窗：按组列出筛选条件，点选/取消一项即回调，另有清除和完成
 */
public class SelectProductPopWindow implements View.OnClickListener {
    private SelectProductPopListener mListener;
    private PopupWindow mPop;
    private SearchSelectedAdapter mAdapter;
    private TextView mClear;

    public SelectProductPopWindow(Activity activity, SelectProductPopListener listener) {
        mListener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_product_layout, null);
        mClear = view.findViewById(R.id.tv_select_clear);
        mClear.setOnClickListener(this);
        view.findViewById(R.id.tv_select_finish).setOnClickListener(this);
        // The adapter starts empty, and the callback reads mListener, which is already assigned
        // above.
        mAdapter = new SearchSelectedAdapter(R.layout.item_search_selected, new ArrayList<FilterBean>(), new SearchSelectedAdapter.TipStringClickListener() {
            @Override
            public void onTipStringClick(FilterItemBean string, FilterBean item, boolean isAdd) {
                mListener.onTipStringClick(string, item, isAdd);
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_select_product);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(mAdapter);
        // Focusable popup; the transparent background plus outside-touchable lets an outside tap
        // dismiss it without calling onFinishClick.
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.setOutsideTouchable(true);
    }

    public void showPop(View anchor) {
        // Placed below the anchor view.
        mPop.showAsDropDown(anchor);
    }

    public void addDatas(List<FilterBean> list) {
        mAdapter.addDataFirst(list);
    }

    public void setClearButtonEnable(boolean enable) {
        mClear.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // Any view other than clear is the finish button, the only other view given this listener.
        if (v.getId() == R.id.tv_select_clear) {
            mListener.onClearClick();
        } else {
            mPop.dismiss();
            mListener.onFinishClick();
        }
    }

    public interface SelectProductPopListener {
        void onTipStringClick(FilterItemBean item, FilterBean itemListBean, boolean selected);

        void onFinishClick();

        void onClearClick();
    }
}
