/*
 * ListView adapter that shows feedback types as text chips. The chip at selectedPosition is
 * highlighted. A tap on any chip hands the bean and its position to ItemClicked. The highlight
 * moves only when the caller calls setSelectedPosition and then refreshes the list, so selection
 * state lives here but is driven from outside.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.FeedBackType;

public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    private List<FeedBackType.FeedType> list;
    /**
     * -1 means no chip is highlighted, because positions start at 0.
     */
    private int selectedPosition = -1;

    public FeedbackAdapter(Context context, List<FeedBackType.FeedType> list, ItemClicked itemClicked) {
        this.context = context;
        this.list = list;
        this.itemClicked = itemClicked;
    }

    private ItemClicked itemClicked;

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView or getItem for any
        // row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard holder reuse: the chip's TextView is looked up once per inflated view and
        // cached in the tag, then read back on recycling.
        if (convertView == null) {
            // Inflated with the application context and no parent; colors are read from the
            // adapter's own context further down.
            convertView = View.inflate(GonaApplication.getContext(), R.layout.feedback_type_item, null);
            holder = new ViewHolder();
            holder.nameTV = convertView.findViewById(R.id.type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FeedBackType.FeedType bean = list.get(position);
        holder.nameTV.setText(bean.content);
        // Both branches set the text color and the background, because a recycled chip would
        // otherwise keep the highlight of the row it showed before.
        if (position == selectedPosition) {
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameTV.setBackgroundResource(R.drawable.shape_login_can_click);
        } else {
            holder.nameTV.setBackgroundResource(R.drawable.shape_feedback_content);
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        holder.nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean and position are captured as final at bind time, so the click reports the
                // row this view was last bound to.
                itemClicked.onItemClicked(bean, position);
            }
        });
        return convertView;
    }

    public interface ItemClicked {
        void onItemClicked(FeedBackType.FeedType bean, int position);
    }

    private class ViewHolder {
        TextView nameTV;
    }

    public void setSelectedPosition(int position) {
        // Does not refresh the list by itself; notifyDataSetChanged must follow for the highlight
        // to move.
        selectedPosition = position;
    }
}
