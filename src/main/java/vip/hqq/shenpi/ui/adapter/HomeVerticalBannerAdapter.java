/*
 * Supplies rows for the home vertical banner. getView inflates a fresh item layout, and setItem
 * fills it with the product image, up to three merchant offer rows and an underlined see-more
 * link. A tap on the row first sends a "home_recommend" tracking event through tcEvent with the
 * SKU fields. It then opens the product detail page for that SKU.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.home.HomeRecommendBean;
import vip.hqq.shenpi.bean.response.home.RecommendMerchBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.view.verticalbanner.BaseBannerAdapter;
import vip.hqq.shenpi.view.verticalbanner.VerticalBannerView;

public class HomeVerticalBannerAdapter extends BaseBannerAdapter<HomeRecommendBean> {

    public HomeVerticalBannerAdapter(List<HomeRecommendBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with no parent, so the layout's root layout parameters are not applied here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_banner_layout, null);
    }

    @Override
    public void setItem(final View view, final HomeRecommendBean data) {
        DisplayImageUtil.displayImg(
                view.getContext(), (ImageView) view.findViewById(R.id.iv_left_pic),
                data.sku_info.getImg_url());


        LinearLayout linearLayoutRightContain = view.findViewById(R.id.ll_right_contain);
        TextView tvSeeMorePrice = view.findViewById(R.id.tv_see_more_price);
        // setFlags replaces the paint's flags rather than adding to them, so underline is the only
        // flag left on this text.
        tvSeeMorePrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The same view can be bound again with other data, so old merchant rows are removed
        // first; otherwise rows from earlier bindings would pile up.
        linearLayoutRightContain.removeAllViews();

        // With a null list the container stays empty, but the image and the click handler are
        // still set.
        if (data.list != null) {
            List<RecommendMerchBean> list = new ArrayList<>();

            // 最多显示3条
            if (data.list.size() > 3) {

                // Copies only the first three entries; a list of 5 shows entries 0 to 2, and a
                // list of 2 is copied whole.
                for (int i = 0; i < 3; i++) {
                    list.add(data.list.get(i));
                }
            } else {
                list.addAll(data.list);
            }

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RecommendMerchBean recommendMerchBean = list.get(i);
                    View inflate = View.inflate(view.getContext(), R.layout.item_vertical_banner_right_layout, null);
                    ((TextView) inflate.findViewById(R.id.tv_provider_name)).setText(recommendMerchBean.getText());
                    ((TextView) inflate.findViewById(R.id.tv_provider_price)).setText(recommendMerchBean.getPrice_text());
                    linearLayoutRightContain.addView(inflate);
                }
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before navigating, and the detail page is opened with null
                // as its last argument.
                tcEvent(v.getContext(), data);
                NavUtils.gotoProductDetailActivity(view.getContext(), data.sku_info.getSpu_id(), data.sku_info.getSku_id(), null);
            }
        });

    }

    private void tcEvent(Context context, HomeRecommendBean data) {
        // A JSONException while building the payload is only printed, so the click still goes on
        // to navigate.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", data.sku_info.getSku_id());
            jsonObject.put("sku_spec", data.sku_info.getSpec());
            jsonObject.put("sku_name", data.sku_info.getName());
            jsonObject.put("sku_unit", data.sku_info.getCs_unit());
            TCEventHelper.onEvent(context, "home_recommend", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
