/*
 * Binds a merchant card: a logo with a fallback icon, a red-packet marker, the name, the monthly
 * order count, a joined list of main categories and rule tags in a TagFlowLayout. Each tag view is
 * built by HomeHelper.dispMchtRuleText from its RuleTextBean, with the flow layout as parent.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.store.MainCatListBean;
import vip.hqq.shenpi.bean.response.store.MineMerchantBean;
import vip.hqq.shenpi.bean.response.store.RuleTextBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.ui.assist.HomeHelper;
import vip.hqq.shenpi.widget.FlowLayout.FlowLayout;
import vip.hqq.shenpi.widget.FlowLayout.TagAdapter;
import vip.hqq.shenpi.widget.FlowLayout.TagFlowLayout;

public class MineMerchantAdapter extends BaseQuickAdapter<MineMerchantBean, BaseViewHolder> {
    private Context context;

    public MineMerchantAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MineMerchantBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MineMerchantBean item) {
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_merchant_pic), R.mipmap.ic_merchant_icon, item.getLogo_img_url());
        //判断是不是可用红包
        if (item.getPay_method_online().equals("1")) {
            helper.getView(R.id.red_pack).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.red_pack).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_merchant_name, item.getName());
        // The order count sits between a fixed prefix and suffix, e.g. 25 shows "月售25单".
        helper.setText(R.id.tv_merchant_sell_month, "月售" + item.getOrder_num() + "单");
        if (item.getMain_cat_list() != null && item.getMain_cat_list().size() > 0) {
            helper.getView(R.id.tv_sell_what).setVisibility(View.VISIBLE);
            String temp = "";
            int num = item.getMain_cat_list().size();
            // Joins the cat_name values with "、" between names and none after the last, e.g. A, B,
            // C gives "A、B、C", and then the "主营：" prefix is added. A null or empty list hides the
            // view instead.
            for (int i = 0; i < num; i++) {
                if (i == num - 1) {
                    temp = temp + item.getMain_cat_list().get(i).cat_name;
                } else {
                    temp = temp + item.getMain_cat_list().get(i).cat_name + "、";
                }
            }
            helper.setText(R.id.tv_sell_what, "主营：" + temp);
        } else {
            helper.getView(R.id.tv_sell_what).setVisibility(View.GONE);
        }
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_contain);
        // A new TagAdapter is built over the item's rule list on every bind. The flow layout is
        // final so the anonymous getView can pass it to HomeHelper.
        TagAdapter<RuleTextBean> tagAdapter = new TagAdapter<RuleTextBean>(item.getRule_list()) {
            @Override
            public View getView(FlowLayout parent, int position, RuleTextBean ruleTextBean) {
                return HomeHelper.dispMchtRuleText(mContext, tagFlowLayout, ruleTextBean);
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
    }
}
