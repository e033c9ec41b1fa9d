/*
 * Binds a red packet row by copying four string fields of RedPacketItemBean into text views:
 * amount, desc as the tip under the price, detail in the middle and end_time_text as the time.
 * Values are shown as received, with no formatting or checks.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;

public class MineRedpacketAdapter extends BaseQuickAdapter<RedPacketItemBean, BaseViewHolder> {
    public MineRedpacketAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {
        helper.setText(R.id.tv_price, item.amount);
        helper.setText(R.id.tv_price_tip, item.desc);
        helper.setText(R.id.tv_middle_contain, item.detail);
        helper.setText(R.id.tv_time_content, item.end_time_text);
    }
}
