/*
 * Binds each home city entry's zone name into the single city text view of its row. Each entry is
 * bound on its own and nothing is shared between rows.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.home.HomeCityItemBean;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * 首页城市Adapter
 */
public class HomeCityAdapter extends BaseQuickAdapter<HomeCityItemBean, BaseViewHolder> {
    public HomeCityAdapter(@LayoutRes int layoutResId, @Nullable List<HomeCityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCityItemBean item) {
        // A null or empty zone name clears the text, so a recycled view shows no earlier
        // city.
        if (!StringUtil.isEmpty(item.zone_name)) {
            helper.setText(R.id.tv_city_name, item.zone_name);
        } else {
            helper.setText(R.id.tv_city_name, "");
        }
    }
}
