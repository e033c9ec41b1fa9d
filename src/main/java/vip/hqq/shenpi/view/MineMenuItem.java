/*
 * Builds a menu row in code: a fixed-size icon, a title that takes all remaining width, and a grey
 * arrow glyph. Icon and title are filled in later by initItem from resource ids.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.hqq.shenpi.R;

/**
 * 设置页菜单行：左图标、标题，右侧箭头。
 */
public class MineMenuItem extends LinearLayout {
    private ImageView mIvIcon;
    private TextView mTvTitle;

    public MineMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // All sizes derive from 15dp: the row is at least 45dp tall, the icon is 22.5dp square and
        // the title's left gap is 10dp. At density 2 that is pad 30px, icon 45px and gap 20px;
        // integer division drops fractions at other densities.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(pad * 3);
        mIvIcon = new ImageView(context);
        addView(mIvIcon, new LayoutParams(pad * 3 / 2, pad * 3 / 2));
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mTvTitle.setPadding(pad * 2 / 3, 0, 0, 0);
        // Zero width with weight 1 lets the title fill the space between icon and arrow, which
        // pushes the arrow to the right edge.
        addView(mTvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrow.setTextColor(getResources().getColor(R.color.color_999999));
        addView(arrow);
    }

    public void initItem(int iconRes, int titleRes) {
        mIvIcon.setImageResource(iconRes);
        mTvTitle.setText(titleRes);
    }
}
