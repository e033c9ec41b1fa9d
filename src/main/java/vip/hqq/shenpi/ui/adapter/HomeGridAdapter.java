/*
 * Binds home grid entries. Each entry sets its drawable as the icon background and its name as the
 * label.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.TopGridBean;

/**
 * 首页grid的Adapter
 */
public class HomeGridAdapter extends BaseQuickAdapter<TopGridBean, BaseViewHolder> {
    public HomeGridAdapter(@LayoutRes int layoutResId, @Nullable List<TopGridBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopGridBean item) {
        // item.img is used directly as a drawable resource id, so it must hold a valid resource.
        helper.getView(R.id.grid_img).setBackgroundResource(item.img);
        ((TextView)helper.getView(R.id.grid_tv)).setText(item.name);
    }
}
