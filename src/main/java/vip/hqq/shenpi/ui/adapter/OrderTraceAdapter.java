/*
 * Binds order-tracking entries as a vertical timeline. The row at layout position 0 is drawn as
 * the current step, with a larger dot, darker colours and the layout's original text sizes. Other
 * rows get a smaller dot, grey colours and 11sp text. The top connector is hidden on the first row
 * and the bottom connector on the last one. Each entry's date_time is parsed and shown as a
 * month-day line above an hour-minute line.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.OrderTraceBean;
import vip.hqq.shenpi.utils.DateUtil;

public class OrderTraceAdapter extends BaseQuickAdapter<OrderTraceBean,BaseViewHolder> {

    private Context context;
    /**
     * Same list reference passed to the base adapter; its size decides which row is last.
     */
    private List<OrderTraceBean> mDatas;
    /**
     * -1 means not yet captured. Sizes are read once, in pixels, from the first inflated view, so
     * that the first row can restore them on a view that had 11sp applied earlier.
     */
    private float mTimeTopSize = -1;
    private float mTimeBottomSize = -1;

    public OrderTraceAdapter(Context mContext,@LayoutRes int layoutResId, @Nullable List<OrderTraceBean> data) {
        super(layoutResId, data);
        context = mContext;
        mDatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTraceBean item) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        if (mTimeTopSize < 0) {
            mTimeTopSize = ((TextView)helper.getView(R.id.tv_time_top)).getTextSize();
            mTimeBottomSize = ((TextView)helper.getView(R.id.tv_time_bottow)).getTextSize();
        }
        if(helper.getLayoutPosition()==0) {
            helper.setVisible(R.id.tv_top_line, false);
            //设置圆点大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_dot).getLayoutParams();
            // Dot size in raw pixels, not dp: 32 for the first row against 23 for the others.
            layoutParams.height = 32;
            layoutParams.width = 32;
            helper.getView(R.id.tv_dot).setLayoutParams(layoutParams);
            helper.getView(R.id.tv_dot).setBackgroundResource(R.mipmap.ic_timeline_dot_first);
            helper.setTextColor(R.id.tv_time_top,context.getResources().getColor(R.color.color_333333));
            // date_time is parsed separately for each of the two time lines.
            helper.setText(R.id.tv_time_top,DateUtil.timesMMdd(DateUtil.parseYYYYMMDD(item.date_time)));
            ((TextView)helper.getView(R.id.tv_time_top)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimeTopSize);
            helper.setTextColor(R.id.tv_time_bottow,context.getResources().getColor(R.color.color_151515));
            helper.setText(R.id.tv_time_bottow,DateUtil.timesHHmm(DateUtil.parseYYYYMMDD(item.date_time)));
            ((TextView)helper.getView(R.id.tv_time_bottow)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimeBottomSize);
            ((TextView)helper.getView(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.color_ccac6f));
            // With a single entry, position 0 is also the last, so both connectors are hidden.
            if(helper.getLayoutPosition() == mDatas.size()-1){
                helper.setVisible(R.id.tv_bottom_line,false);
            }else{
                helper.setVisible(R.id.tv_bottom_line,true);
            }
        }else{
            helper.setVisible(R.id.tv_top_line, true);
            //设置圆点大小
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.tv_dot).getLayoutParams();
            // Smaller dot for every entry after the first.
            layoutParams.height = 23;
            layoutParams.width = 23;
            helper.getView(R.id.tv_dot).setLayoutParams(layoutParams);
            helper.getView(R.id.tv_dot).setBackgroundResource(R.mipmap.ic_timeline_dot_normal);
            helper.setTextColor(R.id.tv_time_top,context.getResources().getColor(R.color.color_999999));
            helper.setText(R.id.tv_time_top,DateUtil.timesMMdd(DateUtil.parseYYYYMMDD(item.date_time)));
            ((TextView)helper.getView(R.id.tv_time_top)).setTextSize(11);
            // setTextSize without a unit is in sp, unlike the pixel-unit restore on the first row.
            helper.setTextColor(R.id.tv_time_bottow,context.getResources().getColor(R.color.color_999999));
            helper.setText(R.id.tv_time_bottow,DateUtil.timesHHmm(DateUtil.parseYYYYMMDD(item.date_time)));
            ((TextView)helper.getView(R.id.tv_time_bottow)).setTextSize(11);
            ((TextView)helper.getView(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.color_999999));
            if(helper.getLayoutPosition() == mDatas.size()-1){
                helper.setVisible(R.id.tv_bottom_line,false);
            }else{
                helper.setVisible(R.id.tv_bottom_line,true);
            }


        }
        // Content text is set for every row, whatever its position.
        helper.setText(R.id.tv_content,item.status_desc);

    }
}
