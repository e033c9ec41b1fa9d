/*
 * Binds merchant review rows: user, a date formatted as yyyy-MM-dd, product and service scores,
 * the comment text and an optional shop reply. setCommentNum stores the total from the response
 * and redraws, so a total line can appear above the first row.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.utils.DateUtil;

/**
 * 店铺评价：用户、日期、商品和服务评分、内容、店铺回复；第一条上方显示评价总数
 */
public class MerchantEvaluateAdapter extends BaseQuickAdapter<MchtEvaluateResp.MchtEvaluateChildResp, BaseViewHolder> {
    private String mTotal;

    public MerchantEvaluateAdapter(Context context, @LayoutRes int layoutResId, List<MchtEvaluateResp.MchtEvaluateChildResp> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public void setCommentNum(MchtEvaluateResp resp) {
        // A null response clears the total, which hides the total line on the next bind.
        mTotal = resp == null ? null : resp.total;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MchtEvaluateResp.MchtEvaluateChildResp item) {
        // Only the row at layout position 0 shows the total, and only while mTotal is non-empty;
        // every other row hides it.
        helper.setVisible(R.id.tv_evaluate_total, helper.getLayoutPosition() == 0 && !TextUtils.isEmpty(mTotal));
        // The text is set even when the line is hidden, so a null total is still formatted into
        // the hidden view.
        helper.setText(R.id.tv_evaluate_total, mContext.getString(R.string.mcht_evaluate_total, mTotal));
        helper.setText(R.id.tv_user_name, item.username);
        helper.setText(R.id.tv_evaluate_time, DateUtil.transferLongToDate("yyyy-MM-dd", item.created_at));
        helper.setText(R.id.tv_evaluate_score, mContext.getString(R.string.mcht_evaluate_score, item.product_score, item.service_score));
        // A missing comments object shows empty text instead of throwing.
        helper.setText(R.id.tv_evaluate_content, item.comments == null ? "" : item.comments.content);
        // The reply shows only when a reply object exists and its content is non-empty. Otherwise
        // the line is hidden and its old text is left as it was.
        boolean hasReply = item.reply_comments != null && !TextUtils.isEmpty(item.reply_comments.content);
        helper.setVisible(R.id.tv_evaluate_reply, hasReply);
        if (hasReply) {
            helper.setText(R.id.tv_evaluate_reply, mContext.getString(R.string.mcht_evaluate_reply, item.reply_comments.content));
        }
    }
}
