/*
 * Shows each image address of a review as one picture in the row's ImageView, loaded through
 * DisplayImageUtil.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;

/**
 * 评价列表里一条评价的商品图，每项是一张图片地址
 */
public class OrderCommentChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderCommentChildAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item goes unchanged to the loader, so the list must hold one image address per
        // picture.
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_order_list_child_pic), item);
    }
}
