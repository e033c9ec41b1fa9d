/*
 * Binds one home product card: image, name and spec, then the price block, then the merchant
 * count. The price block depends on the verify status saved in SPUtils. With status "-1", a
 * see-price prompt and "???" replace the price. Any other non-empty status, and an empty one, show
 * a parsed price. The empty case also hides the prompt but leaves the decimals view's visibility
 * untouched.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.home.HomeItemBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;

public class HomeAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<HomeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic), item.sku_info.getImg_url());
        helper.setText(R.id.tv_sku_name, item.sku_info.getName());
        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());
        // An empty verify status skips the logged-in check and goes to the final branch, which
        // shows the price without the see-price prompt.
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext))) {
            if (SPUtils.getVerifyStatus(mContext).equals("-1")) {// 未登陆
                helper.setVisible(R.id.tv_see_price, true);
                helper.setVisible(R.id.tv_min_price_decimals, false);

                // The decimals view is hidden here, so only the "???" placeholder shows in place
                // of the price.
                helper.setText(R.id.tv_min_price_integer, "???");
            } else {//已登陆
                helper.setVisible(R.id.tv_see_price, false);
                helper.setVisible(R.id.tv_min_price_decimals, true);
                // min_price only decides whether the price row or the no-price view is shown; the
                // digits themselves come from price_text.
                if (item.stats_info.getMin_price() != null && item.stats_info.getMin_price().length() > 0) {
                    helper.setVisible(R.id.ll_min_price, true);
                    helper.setVisible(R.id.tv_no_price, false);
                    // Takes the text after the first "¥" and before "</font>". For example,
                    // "<font>¥12.5</font>" yields "12.5", which is shown as "12" plus ".5", while
                    // "¥8</font>" yields "8", shown as "8" plus ".00".
                    String price = item.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];
                    if (price.contains(".")){
                        // The dot is escaped because split takes a regular expression, where an
                        // unescaped "." would match every character.
                        String[] str = price.split("\\.");
                        helper.setText(R.id.tv_min_price_integer, str[0]);
                        helper.setText(R.id.tv_min_price_decimals, "." + str[1]);
                    }else{
                        helper.setText(R.id.tv_min_price_integer, price);
                        helper.setText(R.id.tv_min_price_decimals, ".00");
                    }
                } else {
                    helper.setVisible(R.id.ll_min_price, false);
                    helper.setVisible(R.id.tv_no_price, true);
                }
            }
        } else {
            helper.setVisible(R.id.tv_see_price, false);
            if (item.stats_info.getMin_price() != null && item.stats_info.getMin_price().length() > 0) {
                helper.setVisible(R.id.ll_min_price, true);
                helper.setVisible(R.id.tv_no_price, false);
                // Same parsing as the logged-in branch, so any change to the price_text format
                // must be made in both places.
                String price = item.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];
                if (price.contains(".")){
                    String[] str = price.split("\\.");
                    helper.setText(R.id.tv_min_price_integer, str[0]);
                    helper.setText(R.id.tv_min_price_decimals, "." + str[1]);
                }else{
                    helper.setText(R.id.tv_min_price_integer, price);
                    helper.setText(R.id.tv_min_price_decimals, ".00");
                }
            } else {
                helper.setVisible(R.id.ll_min_price, false);
                helper.setVisible(R.id.tv_no_price, true);
            }
        }

        // The merchant-count row is hidden when the count is null or empty, instead of showing a
        // blank number.
        if (item.stats_info.getMcht_num() != null && item.stats_info.getMcht_num().length() > 0) {
            helper.setVisible(R.id.ll_mcht_num, true);
            helper.setText(R.id.tv_mcht_num, item.stats_info.getMcht_num());
        } else {
            helper.setVisible(R.id.ll_mcht_num, false);
        }

    }

    /**
     * Empties the backing list in place and redraws, leaving the adapter ready to receive fresh
     * data.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
