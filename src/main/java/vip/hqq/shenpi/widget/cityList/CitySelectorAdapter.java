/*
 * Backs the city ListView and its side index. Each row shows the city name, with a letter header
 * visible only where the letter differs from the row above. The letter is the upper-cased city id,
 * so the list must already be sorted by id for headers and section lookups to line up. As a
 * SectionIndexer it maps an A–Z section to its first row by linear scan, and a row back to its
 * section by letter offset.
 */
package vip.hqq.shenpi.widget.cityList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.City;

/**
 * 按首字母排好序的城市列表，每个字母的第一项上方显示该字母。分区为 A–Z，供 SectionBar 定位。
 */
public class CitySelectorAdapter extends BaseAdapter implements SectionIndexer {
    static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Context mContext;
    private List<City> mCitys;

    public CitySelectorAdapter(Context context, List<City> citys) {
        mContext = context;
        mCitys = citys;
    }

    @Override
    public int getCount() {
        return mCitys.size();
    }

    @Override
    public Object getItem(int position) {
        return mCitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_selector, parent, false);
        }
        TextView letter = convertView.findViewById(R.id.tv_city_letter);
        // Example: ids a, a, b show A on row 0, hide it on row 1 and show B on row 2. Set on every
        // bind because a recycled convertView may carry another row's state.
        letter.setVisibility(position == 0 || !letterOf(position).equals(letterOf(position - 1)) ? View.VISIBLE : View.GONE);
        letter.setText(letterOf(position));
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(mCitys.get(position).getName());
        return convertView;
    }

    private String letterOf(int position) {
        return mCitys.get(position).getId().toUpperCase();
    }

    @Override
    public Object[] getSections() {
        return SECTIONS;
    }

    /**
     * 该字母下第一个城市的位置，没有则为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mCitys.size(); i++) {
            // Whole-string comparison, so only single-letter ids match a section.
            if (letterOf(i).equals(SECTIONS[section])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Offset from A; for example, C gives 2.
        return letterOf(position).charAt(0) - 'A';
    }
}
