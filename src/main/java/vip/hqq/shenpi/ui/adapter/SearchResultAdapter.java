/*
 * Binds each search result product to a list row showing its picture, name, spec, a price split
 * into integer and decimal parts, and a merchant count. On every bind the price area depends on a
 * verification status read through SPUtils. A status of "-1" hides the real price behind a
 * placeholder. Any other status, including an empty one, shows the parsed price when the item has
 * a minimum price. replaceAll and clear swap or empty the backing list and redraw every row.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.search.SearchResultProductItem;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.view.SuperTextView;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultProductItem, BaseViewHolder> {


    public SearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResultProductItem> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchResultProductItem item) {
        // The image view is cast from the holder because displayImg takes an ImageView, while
        // getView is generic.
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic), item.sku_info.getImg_url());

        helper.setText(R.id.tv_sku_name, item.sku_info.getName());

        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());

        // The status is read twice per bind, once for this check and once for the comparison. An
        // empty status goes to the outer else branch, which never sets the visibility of
        // tv_min_price_decimals, so that view keeps whatever state the recycled row last had.
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext))) {

            // The status "-1" shows the see-price prompt and puts a placeholder in the integer
            // view. The decimals view is hidden so that only the placeholder appears where the
            // price would be.
            if (SPUtils.getVerifyStatus(mContext).equals("-1")) {
                helper.setVisible(R.id.tv_see_price, true);
                helper.setVisible(R.id.tv_min_price_decimals, false);
                helper.setText(R.id.tv_min_price_integer, "???");//未认证


            } else {
                helper.setVisible(R.id.tv_see_price, false);
                helper.setVisible(R.id.tv_min_price_decimals, true);
                // Whether a price is shown depends on min_price being non-null and non-empty, but
                // the digits shown are taken from price_text, not from min_price.
                if (item.stats_info.getMin_price() != null && item.stats_info.getMin_price().length() > 0) {
                    helper.setVisible(R.id.ll_min_price, true);
                    helper.setVisible(R.id.tv_no_price, false);

                    // This keeps the text after the first "¥" and before the first "</font>", so
                    // price_text "<font>¥12.5</font>" yields "12.5".
                    String price = item.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];
                    // split takes a regular expression, so the dot must be escaped. "12.5" becomes
                    // "12" and ".5", and the decimals are not padded, so ".5" stays ".5".
                    if (price.contains(".")) {
                        String[] priceSing = price.split("\\.");
                        helper.setText(R.id.tv_min_price_integer, priceSing[0]);
                        helper.setText(R.id.tv_min_price_decimals, "." + priceSing[1]);
                    } else {
                        // A price with no dot, such as "12", is shown as "12" with ".00" appended
                        // in the decimals view.
                        helper.setText(R.id.tv_min_price_integer, price);
                        helper.setText(R.id.tv_min_price_decimals, ".00");
                    }

                } else {
                    // Without a minimum price, the whole price group is hidden and the no-price
                    // text is shown instead.
                    helper.setVisible(R.id.ll_min_price, false);
                    helper.setVisible(R.id.tv_no_price, true);
                }

            }

        } else {
            // This branch mirrors the verified branch but never hides the decimals view.
            helper.setVisible(R.id.tv_see_price, false);
            if (item.stats_info.getMin_price() != null && item.stats_info.getMin_price().length() > 0) {
                helper.setVisible(R.id.ll_min_price, true);
                helper.setVisible(R.id.tv_no_price, false);

                // This uses the same "¥" and "</font>" extraction as the verified branch; for
                // example "<font>¥8</font>" gives integer "8" and decimals ".00".
                String price = item.stats_info.getPrice_text().split("¥")[1].split("</font>")[0];
                if (price.contains(".")) {
                    String[] priceSing = price.split("\\.");
                    helper.setText(R.id.tv_min_price_integer, priceSing[0]);
                    helper.setText(R.id.tv_min_price_decimals, "." + priceSing[1]);
                } else {
                    helper.setText(R.id.tv_min_price_integer, price);
                    helper.setText(R.id.tv_min_price_decimals, ".00");
                }

            } else {
                helper.setVisible(R.id.ll_min_price, false);
                helper.setVisible(R.id.tv_no_price, true);
            }
        }


        // The merchant-count row is hidden when mcht_num is null or empty, and is otherwise made
        // visible again because rows are recycled.
        if (item.stats_info.getMcht_num() != null && item.stats_info.getMcht_num().length() > 0) {
            helper.setVisible(R.id.ll_mcht_num, true);
            helper.setText(R.id.tv_mcht_num, item.stats_info.getMcht_num());
        } else {
            helper.setVisible(R.id.ll_mcht_num, false);
        }


    }

    /*
    * 按标签类型设置右侧标签的样式
    * */
    private void showRightTypeText(BaseViewHolder helper, String text_type, String stats_text) {

        // The label text is set before styling. Type "1" gets a 1-pixel main-color outline, a
        // light fill, 30-pixel corners and main-color text. Type "2" keeps the layout's own
        // styling, and any other type only turns the text grey.
        SuperTextView stvRightText = helper.getView(R.id.stv_right_tip);
        stvRightText.setText(stats_text);
        switch (text_type) {
            case "1":
                stvRightText.setStrokeWidth(1f);
                stvRightText.setStrokeColor(mContext.getResources().getColor(R.color.main_color));
                stvRightText.setSolid(mContext.getResources().getColor(R.color.color_fcfaf6));
                stvRightText.setCorner(30f);
                stvRightText.setTextColor(mContext.getResources().getColor(R.color.main_color));
                break;
            case "2":
                break;
            default:
                stvRightText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
        }
    }

    /*
     * 数据替换
     * */
    public void replaceAll(List<SearchResultProductItem> list) {
        // Clearing before adding leaves only the new items in the list, and notifyDataSetChanged
        // redraws every row rather than animating single changes.
        mData.clear();//清除原有的数据
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This empties the backing list and redraws, so the list shows no rows until data is added
     * again.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
