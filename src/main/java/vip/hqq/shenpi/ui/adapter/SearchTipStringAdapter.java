/*
 * A plain BaseAdapter for a grid of filter tags, drawing each option as a SuperTextView whose
 * colors show whether its selected flag is "0". Its own mDatas list, filled by addAll or
 * replaceAll, is the only source for getCount and getView. FilterItemHolder caches the text view
 * in the row's tag so that recycled rows skip the lookup.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.search.FilterItemBean;
import vip.hqq.shenpi.view.SuperTextView;

/*
 * 标签字符串的展示，按是否选中显示不同的样式
 * */
public class SearchTipStringAdapter extends BaseAdapter {

    /**
     * Items are copied into this list, which is created in the constructor, so the caller's list
     * object is never kept. A later change to the caller's list is shown only after another
     * replaceAll or addAll.
     */
    private List<FilterItemBean> mDatas;
    private Context mContext;
    private int mHorCount;

    private List<FilterItemBean> mSelectList = new ArrayList<>();

    public SearchTipStringAdapter(Context context, int hor_count) {
        mContext = context;
        mHorCount = hor_count;
        mDatas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public void addAll(List<FilterItemBean> elem) {
        mDatas.addAll(elem);
        notifyDataSetChanged();
    }

    /*
     * 数据替换
     * */
    public void replaceAll(List<FilterItemBean> list) {
        // Clearing first means the grid shows exactly the new items, for example the first six
        // options after a collapse.
        mDatas.clear();//清除原有的数据
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A view is inflated only when no recycled view is offered, and with a null root, so it is
        // not attached here.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.item_filter_text, null);
        }
        // The holder comes from the view's tag, so a recycled view reuses its cached text view.
        FilterItemHolder holder = FilterItemHolder.getHolder(view);

        holder.stv_text_tip.setText(mDatas.get(position).name);

        // Both branches set the text color and the fill, so a recycled cell never keeps the
        // previous option's style. "0" gives grey text on a light fill; any other value gives
        // white text on the main color.
        if (mDatas.get(position).selected.equals("0")) {
            //没有选中的时候
            holder.stv_text_tip.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.stv_text_tip.setSolid(mContext.getResources().getColor(R.color.color_f9f9f9));

        } else {

            holder.stv_text_tip.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.stv_text_tip.setSolid(mContext.getResources().getColor(R.color.main_color));
        }

        return view;
    }

    public List<FilterItemBean> getSelectList() {
        return mSelectList;
    }

    /**
     * This is stored in the row view's tag and holds the one text view found in item_filter_text.
     */
    static class FilterItemHolder {
        SuperTextView stv_text_tip;

        public FilterItemHolder(View convertView) {
            stv_text_tip = convertView.findViewById(R.id.stv_text_tip);
        }

        /**
         * The first call for a view creates a holder and stores it as the tag; later calls for the
         * same recycled view return that holder.
         */
        public static FilterItemHolder getHolder(View convertView) {
            FilterItemHolder holder = (FilterItemHolder) convertView.getTag();
            if (holder == null) {
                holder = new FilterItemHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
