/*
 * Binds red packets that can no longer be used. Each row shows the amount, description, detail and
 * end-time text. A status stamp marks the packet as used or expired.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;

public class InvalidRedPacketAdapter extends BaseQuickAdapter<RedPacketItemBean,BaseViewHolder> {
    /**
     * 初始化
     *
     * @param layoutResId The layout resource id of each item.
     */
    public InvalidRedPacketAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {
        // amount, desc, detail and end_time_text are set as received, with no formatting applied
        // here.
        helper.setText(R.id.tv_price,item.amount);
        helper.setText(R.id.tv_price_tip,item.desc);
        helper.setText(R.id.tv_middle_contain,item.detail);
        helper.setText(R.id.tv_time_content,item.end_time_text);
        // Status "1" shows the used stamp and "2" the expired stamp. Any other value leaves the
        // image view as it was.
        if (item.status.equals("1")){//已使用
            ((ImageView)helper.getView(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_redpacket_alread_use));
        }else if (item.status.equals("2")){//已过期
            ((ImageView)helper.getView(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_redpacket_overdue));
        }
    }
}
