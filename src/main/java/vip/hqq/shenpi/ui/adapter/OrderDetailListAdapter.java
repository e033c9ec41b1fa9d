/*
 * Binds one product line of an order detail: title, spec, an HTML price, quantity and product
 * image. A null item leaves the holder's views untouched.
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
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class OrderDetailListAdapter extends BaseQuickAdapter<OrderListSkuInfoBean, BaseViewHolder> {
    public OrderDetailListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListSkuInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListSkuInfoBean item) {
        if (item != null) {
            helper.setText(R.id.tv_product_title, item.getTitle());
            helper.setText(R.id.tv_product_type, item.getSpec());
            HtmlTextView tv_price_value = helper.getView(R.id.htv_price_value);
            // price_text holds markup, so setHtml renders it instead of showing the tags as plain
            // text.
            tv_price_value.setHtml(item.getPrice_text());
            // The quantity is prefixed with "x", e.g. num 2 shows "x2".
            helper.setText(R.id.tv_num_value, "x" + item.getNum());
            DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic), item.getImg_url());
        }
    }
}
