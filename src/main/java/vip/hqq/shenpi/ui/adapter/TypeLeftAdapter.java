/*
 * Category list on the left side of the screen. Each row shows a category name and is styled as
 * selected when its cat_id equals curSelectRow. setSelectIndex only stores that id, so rows change
 * only after a rebind, such as the full redraw from addDataFirst or a notify call made by the
 * caller.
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
import vip.hqq.shenpi.bean.response.category.CatListBean;

public class TypeLeftAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {

    /**
     * This holds a cat_id, not a position, despite the setter's name. Matching by id keeps the
     * highlight on the same category even if the list order changes.
     */
    private String curSelectRow = "";

    public TypeLeftAdapter(@LayoutRes int layoutResId, @Nullable List<CatListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        helper.setText(R.id.tv_type_name, item.getName());

        // equals is called on the item's cat_id. The selected row gets font_color text on white,
        // with view_true shown and view_vertical hidden. Every other row gets grey text on type_bg
        // with the reverse, which also resets any recycled row.
        if (item.getCat_id().equals(curSelectRow)) {
            ((TextView) helper.getView(R.id.tv_type_name)).setTextColor(mContext.getResources().getColor(R.color.font_color));
            ((TextView) helper.getView(R.id.tv_type_name)).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.view_true).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_vertical).setVisibility(View.GONE);

        } else {
            ((TextView) helper.getView(R.id.tv_type_name)).setTextColor(mContext.getResources().getColor(R.color.color_999999));
            ((TextView) helper.getView(R.id.tv_type_name)).setBackgroundColor(mContext.getResources().getColor(R.color.type_bg));
            helper.getView(R.id.view_true).setVisibility(View.GONE);
            helper.getView(R.id.view_vertical).setVisibility(View.VISIBLE);

        }


    }

    /*
     * 数据替换
     * */
    public void addDataFirst(List<CatListBean> list) {
        mData.clear();//清除原有的数据
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * This only stores the id; the caller must trigger a redraw to see the new highlight.
     */
    public void setSelectIndex(String selectIndex) {
        curSelectRow = selectIndex;
    }
}
