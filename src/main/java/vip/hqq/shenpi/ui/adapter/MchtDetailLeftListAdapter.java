/*
 * Feeds an ExpandableListView with a two-level category list: each MchtCatItemBean is a group, and
 * its children list supplies that group's child rows. replaceAll swaps in the data together with
 * the selected group id and child id, then redraws. Group rows and child rows share one layout
 * through dispItem and differ only in text size and in which selected id they are compared
 * against. A row whose id matches gets main-colour text on white; every other row gets dark text
 * on the type background.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.merchant.MchtCatItemBean;
import vip.hqq.shenpi.bean.response.merchant.MchtChildrenItemBean;

/**
 * 店铺左侧分类：一级分类（含促销）为组，二级分类为子项；选中的组和子项标红
 */
public class MchtDetailLeftListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<MchtCatItemBean> mDatas;
    /**
     * Compared with each group's cat_id; while it is null, no group matches.
     */
    private String mGroupId;//选中的一级分类
    /**
     * Compared with each child's cat_id, independently of mGroupId.
     */
    private String mSelected;//选中的二级分类

    public MchtDetailLeftListAdapter(Context context, ExpandableListView listView, List<MchtCatItemBean> datas) {
        mContext = context;
        mDatas = datas;
        // Passing null removes the list's default expand and collapse indicator.
        listView.setGroupIndicator(null);
    }

    public void replaceAll(List<MchtCatItemBean> datas, String groupId, String selected) {
        mDatas = datas;
        mGroupId = groupId;
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list is empty until data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero children; the group itself must exist at this
        // position.
        List<MchtChildrenItemBean> children = mDatas.get(groupPosition).children;
        return children == null ? 0 : children.size();
    }

    @Override
    public MchtCatItemBean getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public MchtChildrenItemBean getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, and hasStableIds is false, so the list does not treat these ids
        // as identifying items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MchtCatItemBean bean = getGroup(groupPosition);
        // The null check keeps equals from running on a missing cat_id. Example: cat_id "12" with
        // mGroupId "12" gives red text at 14 on a white background.
        return dispItem(convertView, parent, bean.name, bean.cat_id != null && bean.cat_id.equals(mGroupId), 14);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MchtChildrenItemBean bean = getChild(groupPosition, childPosition);
        // Children are compared with mSelected and drawn at 12, so a child and its group can be
        // highlighted separately.
        return dispItem(convertView, parent, bean.getName(), bean.getCat_id() != null && bean.getCat_id().equals(mSelected), 12);
    }

    private View dispItem(View convertView, ViewGroup parent, String name, boolean selected, int textSize) {
        if (convertView == null) {
            // Recycled rows are reused as they are. Because text, size, text colour and background
            // are all set on every call, a reused row never keeps the previous row's highlight.
            convertView = View.inflate(parent.getContext(), R.layout.item_mcht_left_list, null);
        }
        TextView tvName = convertView.findViewById(R.id.tv_left_name);
        tvName.setText(name);
        tvName.setTextSize(textSize);
        tvName.setTextColor(mContext.getResources().getColor(selected ? R.color.main_color : R.color.color_333333));
        convertView.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.type_bg));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
