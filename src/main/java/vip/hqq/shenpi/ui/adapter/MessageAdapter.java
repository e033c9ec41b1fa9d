/*
 * Binds message centre rows with time, title and content. An is_read of "0" shows the unread dot,
 * a non-empty href shows the detail hint, and tapping such a row opens that href through
 * NativeUtils.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.message.MessageRespBean;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * 消息中心列表项：时间、标题、内容，未读显示红点，有链接的点击后跳转
 */
public class MessageAdapter extends BaseQuickAdapter<MessageRespBean.MessageItem, BaseViewHolder> {

    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<MessageRespBean.MessageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageRespBean.MessageItem item) {
        helper.setText(R.id.tv_message_time, item.created_at);
        helper.setText(R.id.tv_message_title, item.title);
        helper.setText(R.id.tv_message_content, item.content);
        // Only the exact string "0" counts as unread; null or any other value hides the dot.
        helper.setVisible(R.id.tv_message_dot, "0".equals(item.is_read));
        helper.setVisible(R.id.tv_message_detail, !StringUtil.isEmpty(item.href));
        // Each bind sets a new listener over the one from the row's previous item, so a recycled
        // row always opens its current item's href.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an href still get a listener, but a tap on them does nothing.
                if (!StringUtil.isEmpty(item.href)) {
                    NativeUtils.serviceToNative(mContext, item.href, false);
                }
            }
        });
    }
}
