/*
 * Binds one row of the order price summary: the left label is plain text, and the right value is
 * rendered as HTML through HtmlTextView, so the value string may carry markup. A null item skips
 * binding and leaves the holder's earlier content.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.AmountPriceBean;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class OrderDetailPriceAdapter extends BaseQuickAdapter<AmountPriceBean, BaseViewHolder> {
    public OrderDetailPriceAdapter(@LayoutRes int layoutResId, @Nullable List<AmountPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmountPriceBean item) {
        if (item != null) {
            helper.setText(R.id.tv_price_left, item.getLt());
            HtmlTextView tv_price_value = (HtmlTextView) helper.getView(R.id.tv_product_price);
            tv_price_value.setHtml(item.getRt());
        }

    }
}
