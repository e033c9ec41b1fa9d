/*
 * Binds an order-status shortcut: its title, its icon and a count badge in a MsgView. A non-zero
 * count shows the badge and hands the number to UnreadMsgUtils.showMineOrder; zero hides it.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.mine.MineTabOrderItem;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

public class MineOrderTypeAdapter extends BaseQuickAdapter<MineTabOrderItem, BaseViewHolder> {

    public MineOrderTypeAdapter(@LayoutRes int layoutResId, @Nullable List<MineTabOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTabOrderItem item) {
        if (!StringUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_order_bottom_text, item.getTitle());
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_mine_order_pic);
        DisplayImageUtil.displayImg(mContext, imageView, item.getImg_url());
        // When num is empty, the badge keeps whatever visibility the holder last had. Otherwise it
        // is parsed by StringUtil.stringToInt, e.g. "3" shows the badge with 3, and a result of 0
        // hides it.
        if (!StringUtil.isEmpty(item.getNum())) {
            int orderNum = StringUtil.stringToInt(item.getNum());
            MsgView messageView = (MsgView) helper.getView(R.id.rtv_msg_tip);
            if (orderNum != 0) {
                messageView.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showMineOrder(messageView, orderNum);
            }else {
                messageView.setVisibility(View.GONE);
            }
        }
    }
}
