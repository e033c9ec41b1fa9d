/*
 * Renders each filter group as a title plus a grid of tag options, folding any group with more
 * than six options down to its first six behind an arrow. Every bind builds a fresh
 * SearchTipStringAdapter for the grid. The group's isExpand flag records whether an arrow click
 * has revealed all options, and one shared rotate animation turns the arrow when the group
 * expands. Grid clicks do not change selection here; they pass the option, its group and an
 * add-or-remove flag to the TipStringClickListener.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.search.FilterBean;
import vip.hqq.shenpi.bean.response.search.FilterItemBean;
import vip.hqq.shenpi.widget.NoScrollGridView;

public class SearchSelectedAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {
    /**
     * This can be null, in which case grid clicks do nothing.
     */
    private TipStringClickListener listener;
    /**
     * A single animation instance is shared by every row's arrow.
     */
    private final RotateAnimation animation1;

    public SearchSelectedAdapter(@LayoutRes int layoutResId, @Nullable List<FilterBean> data, TipStringClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        // The arrow rotates from 0 to 90 degrees around its own center. setFillAfter keeps it at
        // 90 degrees after the animation ends, and clearAnimation puts it back to 0.
        animation1 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin1 = new LinearInterpolator();
        animation1.setInterpolator(lin1);
        animation1.setFillAfter(true);
    }


    @Override
    protected void convert(BaseViewHolder helper, final FilterBean item) {

        helper.setText(R.id.tv_title_tip, item.title);
        final NoScrollGridView gridView = helper.getView(R.id.nsg_type_item);
        // The value 6 is passed as the adapter's hor_count. A new adapter per bind means the grid
        // never shows options left over from another group.
        final SearchTipStringAdapter searchTipStringAdapter = new SearchTipStringAdapter(mContext, 6);
        gridView.setAdapter(searchTipStringAdapter);
        // A group with six or fewer options shows them all and hides the arrow, while seven or
        // more shows only the first six. Because each bind resets isExpand to false and clears the
        // rotation, rebinding always collapses an expanded group.
        if (item.list.size() > 6) {
            helper.setVisible(R.id.iv_can_have_other, true);
            List<FilterItemBean> tempList = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                tempList.add(item.list.get(i));
            }
            searchTipStringAdapter.replaceAll(tempList);
            item.isExpand = false;
            helper.getView(R.id.iv_can_have_other).clearAnimation();
        } else {
            helper.setVisible(R.id.iv_can_have_other, false);
            searchTipStringAdapter.replaceAll(item.list);

        }

        final ImageView ivOther = helper.getView(R.id.iv_can_have_other);
        ivOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing copies the first six options into a new list again, so item.list
                // itself is never trimmed.
                if (item.isExpand) {
                    List<FilterItemBean> tempList = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        tempList.add(item.list.get(i));
                    }
                    searchTipStringAdapter.replaceAll(tempList);
                    item.isExpand = false;
                    //向下
                    ivOther.clearAnimation();
                } else {
                    //全部展示开
                    searchTipStringAdapter.replaceAll(item.list);
                    item.isExpand = true;
                    ivOther.startAnimation(animation1);

                }
            }
        });

        // position indexes item.list directly. This is valid because the grid always shows a
        // prefix of item.list, either its first six options or all of them.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //当前的item没有被选中就加入到选中的列表中
                if (item.list.get(position).selected.equals("0")) {

                    if (listener != null) {
                        listener.onTipStringClick(item.list.get(position), item, true);
                    }

                } else {

                    if (listener != null) {
                        listener.onTipStringClick(item.list.get(position), item, false);
                    }
                }

            }
        });
    }

    /*
     * 数据替换
     * */
    public void addDataFirst(List<FilterBean> list) {
        // Despite its name, this replaces the whole list rather than inserting at the front.
        mData.clear();//清除原有的数据
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The string argument is the clicked option, item is its group, and isAdd is true when the
     * option was unselected.
     */
    public interface TipStringClickListener {
        void onTipStringClick(FilterItemBean string, FilterBean item, boolean isAdd);
    }
}
