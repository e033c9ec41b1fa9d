/*
 * Fills each cell of a merchant's product-image strip with one image. It uses the SKU's own image
 * URL and falls back to the SPU image when that URL is empty.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.StringUtil;

public class PlaceOrderChildAdapter extends BaseQuickAdapter<PlaceOrderSkuItemBean, BaseViewHolder> {


    public PlaceOrderChildAdapter(@LayoutRes int layoutResId, @Nullable List<PlaceOrderSkuItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOrderSkuItemBean item) {

        // sku_info must be non-null for every item, while spu_info is read only when the SKU image
        // URL is empty. For example, an empty SKU URL with an SPU URL set shows the SPU image.
        if (!StringUtil.isEmpty(item.sku_info.getImg_url())){
            DisplayImageUtil.displayImg(mContext,((ImageView)helper.getView(R.id.iv_order_list_child_pic)),item.sku_info.getImg_url());
        }else{
            DisplayImageUtil.displayImg(mContext,((ImageView)helper.getView(R.id.iv_order_list_child_pic)),item.spu_info.getImg_url());
        }
    }
}
