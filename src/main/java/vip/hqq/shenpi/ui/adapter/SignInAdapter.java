/*
 * Draws each past day of the sign-in strip. isSelected chooses the highlighted top and bottom
 * backgrounds and shows the im_get marker; otherwise the plain backgrounds are used and the marker
 * is hidden. Each cell also shows its day number and the gold it grants.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.HomeQianDaoBean;

public class SignInAdapter extends BaseQuickAdapter<HomeQianDaoBean.Past, BaseViewHolder> {


    public SignInAdapter(@LayoutRes int layoutResId, @Nullable List<HomeQianDaoBean.Past> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeQianDaoBean.Past item) {
        if (item.isSelected) {
            helper.getView(R.id.top_layout).setBackgroundResource(R.drawable.qian_dao_top_can_shape);
            helper.getView(R.id.bottom_layout).setBackgroundResource(R.drawable.qian_dao_bottom_can_shape);
            helper.getView(R.id.im_get).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.top_layout).setBackgroundResource(R.drawable.qian_dao_top_not_shape);
            helper.getView(R.id.bottom_layout).setBackgroundResource(R.drawable.qian_dao_bottom_not_shape);
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected
            // cells stay the same size.
            helper.getView(R.id.im_get).setVisibility(View.INVISIBLE);

        }
        ((TextView) helper.getView(R.id.day_num)).setText("第" + item.pastDay + "天");
        ((TextView) helper.getView(R.id.gold_tv)).setText("+" + item.obtainGold);
    }
}
