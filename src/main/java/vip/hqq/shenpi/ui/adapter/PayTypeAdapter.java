/*
 * Binds each pay-method entry into one list row: its title, a check image chosen from is_selected,
 * an optional tip line from memo, a recommend badge, and the method's icon loaded from its image
 * URL through DisplayImageUtil. The adapter keeps no state of its own. Every bind rewrites the
 * check image, the tip and badge visibility, and the icon, so a recycled row never keeps values
 * from the entry it showed before.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.PayTypeBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.utils.StringUtil;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    public PayTypeAdapter(@LayoutRes int layoutResId, @Nullable List<PayTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {

        helper.setText(R.id.tv_pay_type_text,item.getTitle());

        // "1" shows the selected image; an empty is_selected or any other value shows the
        // unselected one.
        if (!StringUtil.isEmpty(item.getIs_selected())){
            if (item.getIs_selected().equals("1")){
                ((ImageView)helper.getView(R.id.iv_check_pic)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zhifubao_selected));
            }else{
                ((ImageView)helper.getView(R.id.iv_check_pic)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zhifubao_unselected));
            }
        }else{
            ((ImageView)helper.getView(R.id.iv_check_pic)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zhifubao_unselected));
        }

        // Visibility is set in both branches because rows are recycled. A row that once showed a
        // memo would otherwise keep showing that old tip for an entry with no memo.
        if (StringUtil.isEmpty(item.getMemo())){
            helper.setVisible(R.id.tv_bellow_tip,false);
        }else{
            helper.setVisible(R.id.tv_bellow_tip,true);
            helper.setText(R.id.tv_bellow_tip,item.getMemo());
        }

        // Only the exact string "1" shows the recommend badge; "0" or any other value hides it.
        if (item.getIs_recommend().equals("1")){
            helper.setVisible(R.id.iv_recommend_pic,true);
        }else{
            helper.setVisible(R.id.iv_recommend_pic,false);
        }

        // The icon is requested on every bind, whatever the selection state.
        DisplayImageUtil.displayImg(mContext,((ImageView)helper.getView(R.id.iv_pay_icon)),item.getImg_url());
    }
}
