/*
 * Binds each SKU row at the foot of the shopping cart, showing its picture, name, spec, merchant
 * price text, a flow of colored tags and a reason text. Product details come from sku_info, while
 * the price and tags come from mcht_sku_info. Every bind builds a new TagAdapter over the item's
 * own tag list, so the tag row matches the item currently bound.
 */
package vip.hqq.shenpi.ui.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.product.ProviderTagBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.FlowLayout.FlowLayout;
import vip.hqq.shenpi.widget.FlowLayout.TagAdapter;
import vip.hqq.shenpi.widget.FlowLayout.TagFlowLayout;

/*
 * 购物车底部商品适配器
 * */
public class ShopCartFooterAdapter extends BaseQuickAdapter<SpcSkuBean, BaseViewHolder> {

    public ShopCartFooterAdapter(@LayoutRes int layoutResId, @Nullable List<SpcSkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcSkuBean item) {
        /*显示图片*/
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_child_product_pic), item.sku_info.getImg_url());

        /*商品名字*/
        helper.setText(R.id.tv_product_name, item.sku_info.getName());
        /*商品类型*/
        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());
        /*商品价格*/
        helper.setText(R.id.tv_price_value, item.mcht_sku_info.price_text);

        /*
        * 显示标签
        * */
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_sku_detail_type);
        // A null or empty tag list hides the flow layout with GONE so that it takes no space.
        // Otherwise the layout is made visible again, which matters because rows are recycled.
        final List<ProviderTagBean> tag_list = item.mcht_sku_info.tag_list;
        if (tag_list != null && tag_list.size() > 0) {
           /*商品扩展信息*/
            tagFlowLayout.setVisibility(View.VISIBLE);

            TagAdapter<ProviderTagBean> tagAdapter = new TagAdapter<ProviderTagBean>(tag_list) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean providerTagBean) {
                    // The tag is inflated with the flow layout as parent, so it gets that layout's
                    // parameters, but it is not attached here; the view is handed back to the
                    // TagAdapter's caller.
                    SuperTextView superTv = (SuperTextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.item_tag_rule_layout, tagFlowLayout, false);
                    superTv.setText(providerTagBean.getText());
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read.
                    // The text, background and border colors must each be "#RRGGBB", "#AARRGGBB"
                    // or a color name that Android recognizes.
                    superTv.setTextColor(Color.parseColor(providerTagBean.getColor()));
                    superTv.setSolid(Color.parseColor(providerTagBean.getBgcolor()));
                    superTv.setStrokeWidth(1f);
                    superTv.setStrokeColor(Color.parseColor(providerTagBean.getBdcolor()));

                    return superTv;
                }
            };

            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        // The reason text is set on every bind, so a recycled row never shows the previous item's
        // reason.
        helper.setText(R.id.stv_reason_text, item.reason_text);

    }


}
