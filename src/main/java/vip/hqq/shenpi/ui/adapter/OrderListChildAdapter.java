/*
 * Shows one product thumbnail per SKU in an order list entry. It loads img_url through the
 * DisplayImageUtil overload that takes no placeholder resource id, and it reads no other field of
 * OrderListSkuInfoBean.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.OrderListSkuInfoBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;

public class OrderListChildAdapter extends BaseQuickAdapter<OrderListSkuInfoBean, BaseViewHolder> {
    public OrderListChildAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListSkuInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListSkuInfoBean item) {
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_order_list_child_pic), item.getImg_url());
    }
}
