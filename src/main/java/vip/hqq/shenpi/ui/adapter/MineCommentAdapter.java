/*
 * Binds one of the user's comments: the merchant name, the creation date formatted by DateUtil as
 * yyyy-MM-dd, the comment text, an optional shop reply block and a strip of product images drawn
 * by OrderCommentChildAdapter. Every text field is set or cleared on each bind, so recycled
 * holders show nothing left over from an earlier comment.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CommentListBean;
import vip.hqq.shenpi.utils.DateUtil;

public class MineCommentAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {
    public MineCommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean item) {
        TextView name = helper.getView(R.id.mer_name);
        TextView time = helper.getView(R.id.time);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rlv_sku_contain);
        TextView comment = helper.getView(R.id.comment_tv);
        LinearLayout reply_layout = helper.getView(R.id.comment_reply_layout);
        TextView reply_content = helper.getView(R.id.comment_reply_content);
        if (!TextUtils.isEmpty(item.mcht_name)) {
            name.setText(item.mcht_name);
        } else {
            name.setText("");
        }
        time.setText(DateUtil.transferLongToDate("yyyy-MM-dd", item.created_at));
        if (item.comments != null && !TextUtils.isEmpty(item.comments.content)) {
            comment.setText(item.comments.content);
        } else {
            comment.setText("");
        }
        // The reply block shows only when reply_comments exists with non-empty content, and the
        // content is prefixed with the fixed label. Otherwise the whole block is gone.
        if (item.reply_comments != null && !TextUtils.isEmpty(item.reply_comments.content)) {
            reply_layout.setVisibility(View.VISIBLE);
            reply_content.setText("店铺回复：" + item.reply_comments.content);
        } else {
            reply_layout.setVisibility(View.GONE);
        }

        // A new layout manager is built on each bind. canScrollHorizontally returns false, so the
        // image strip lays out in a row but cannot be scrolled sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        if (item.sku_img_url != null && item.sku_img_url.size() > 0) {
            List<String> sku_img_url = new ArrayList<>();
            // The loop walks from the last index down and keeps only indexes 0 to 3, so at most
            // four images show, in reverse order. Example: six URLs (0 to 5) give the list [3, 2,
            // 1, 0].
            for (int i = item.sku_img_url.size() - 1; i >= 0; i--) {
                if (i <= 3) {
                    sku_img_url.add(item.sku_img_url.get(i));
                }
            }
            OrderCommentChildAdapter orderCommentChildAdapter = new OrderCommentChildAdapter(R.layout.item_order_list_child, sku_img_url);
            recyclerView.setAdapter(orderCommentChildAdapter);
        } else {
            // A null adapter clears the images a recycled holder showed for an earlier comment.
            recyclerView.setAdapter(null);
        }
    }
}
