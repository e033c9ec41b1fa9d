/*
 * Shows cancel reasons as rows with a selection marker. The selection is a single stored position.
 * A tap on a row only reports its position and text through ReasonClick. The marker moves only
 * after the caller passes that position to setSelectedPosition and refreshes the list.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;

public class CancelReasonAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * -1 means nothing is selected, because no layout position is negative.
     */
    private int mSelectedPosition = -1;
    private ReasonClick reasonClick;

    /**
     * 初始化
     *
     * @param layoutResId    The layout resource id of each item.
     * @param mCustomReasons 自定义的reason list
     */
    public CancelReasonAdapter(@LayoutRes int layoutResId, @Nullable List<String> mCustomReasons,ReasonClick reasonClick) {
        super(layoutResId, mCustomReasons);
        this.reasonClick = reasonClick;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.reason_tv,item);
        // Both branches set the marker image, so a recycled row never keeps the marker from an
        // earlier binding.
        if (mSelectedPosition == helper.getLayoutPosition()) {//选中的position
            helper.getView(R.id.select_img).setBackgroundResource(R.mipmap.ic_reason_selected);
        } else {
            helper.getView(R.id.select_img).setBackgroundResource(R.mipmap.normal_img);
        }

        helper.getView(R.id.reason_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so it stays
                // correct if rows have shifted since binding.
                reasonClick.onReasonClick(helper.getLayoutPosition(),item);
            }
        });
    }

    /**
     * 当选中时
     * */
    public void setSelectedPosition(int position) {
        // Only stores the index and does not notify the adapter; the caller must call
        // notifyDataSetChanged for the marker to redraw.
        mSelectedPosition = position;
    }

    public interface ReasonClick{
        void onReasonClick(int position,String reason);
    }
}
