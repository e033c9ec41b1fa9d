/*
 * Shows search suggestions as rows holding only each SearchTipBean's name. addDataFirst replaces
 * the whole list, while addAll appends to it, and both then redraw every row.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.search.SearchTipBean;

/*
 * 搜索提示适配
 * */
public class SearchTipAdapter extends BaseQuickAdapter<SearchTipBean, BaseViewHolder> {


    public SearchTipAdapter(@LayoutRes int layoutResId, @Nullable List<SearchTipBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchTipBean item) {
        helper.setText(R.id.tv_search_tip_name, item.name);
    }

    /*
     * 数据替换
     * */
    public void addDataFirst(List<SearchTipBean> list) {
        mData.clear();//清除原有的数据
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appending keeps earlier suggestions in place; a later addDataFirst discards them.
     */
    public void addAll(List<SearchTipBean> elem) {
        mData.addAll(elem);
        notifyDataSetChanged();
    }
}
