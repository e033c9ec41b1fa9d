/*
 * Binds one order SKU per row in a single-layout list, showing its title, spec, price text,
 * quantity and product image.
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
import vip.hqq.shenpi.utils.StringUtil;

public class ProductListAdapter extends BaseQuickAdapter<OrderListSkuInfoBean, BaseViewHolder> {

    public ProductListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListSkuInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListSkuInfoBean item) {
        helper.setText(R.id.tv_product_name,item.getTitle());
        helper.setText(R.id.tv_category,item.getSpec());
        helper.setText(R.id.tv_price,item.getPrice_text());
        // The count is shown with an "x" in front, so a num of 3 appears as "x3".
        helper.setText(R.id.tv_num_value,"x"+item.getNum());
        // The image is loaded only for a non-empty URL. Otherwise the view is cleared so it does
        // not keep the picture from its previous bind.
        if (!StringUtil.isEmpty(item.getImg_url())) {
            DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic),item.getImg_url());
        } else {
            ((ImageView) helper.getView(R.id.iv_product_pic)).setImageDrawable(null);
        }
    }

}
