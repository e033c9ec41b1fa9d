/*
 * Builds an equal-width horizontal tab bar from a list of CustomTabEntity. setTabData rebuilds
 * every tab view and fills three lists that run parallel to the data, so index i in each list
 * belongs to tab i. updateTabs then restyles all tabs from mCurrentTab, mTextsize and mIconMargin,
 * and each setter that changes one of these calls it again. A tap on a tab goes through its click
 * listener, which switches tabs and notifies the listener; unread badges are reached by position
 * through getMsgView and hideMsg.
 */
package vip.hqq.shenpi.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;
import vip.hqq.shenpi.widget.tablayout.listener.OnTabSelectListener;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * 等分的 tab 条：每个 tab 是图标（有才显示）在上、标题在下，右上角一个未读角标 MsgView。
 * 点击其他 tab 时切换并回调 onTabSelect，点当前 tab 回调 onTabReselect；setCurrentTab 只切换不回调。
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * These four lists always hold the same number of entries after setTabData, one per tab,
     * indexed by tab position.
     */
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    protected final ArrayList<TextView> mTitleViews = new ArrayList<>();
    private final ArrayList<ImageView> mIconViews = new ArrayList<>();
    private final ArrayList<MsgView> mMsgViews = new ArrayList<>();
    /**
     * Only setTabData range-checks this index; setCurrentTab stores whatever it is given.
     */
    protected int mCurrentTab;
    private float mTextsize = 14;//sp
    private float mIconMargin = 2.5f;//dp
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The input is copied first so that passing this layout's own list does not empty it when
     * mTabEntitys is cleared.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        ArrayList<CustomTabEntity> data = new ArrayList<>(tabEntitys);
        mTabEntitys.clear();
        mTabEntitys.addAll(data);
        removeAllViews();
        mTitleViews.clear();
        mIconViews.clear();
        mMsgViews.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            addTab(i);
        }
        // A selection that no longer fits falls back to the first tab. For example, tab 3 selected
        // and then 2 tabs loaded gives 0, while tab 1 with 4 tabs loaded stays 1; an empty list
        // also leaves 0.
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    /**
     * Each tab is a RelativeLayout that centres a vertical icon-and-title block, with the badge
     * pinned to that block's top-right corner.
     */
    private void addTab(final int position) {
        Context context = getContext();
        RelativeLayout tab = new RelativeLayout(context);
        LinearLayout content = new LinearLayout(context);
        // The block needs an id so the badge's RIGHT_OF and ALIGN_TOP rules can point at it.
        content.setId(View.generateViewId());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        int iconSize = dp(22);
        content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setText(mTabEntitys.get(position).getTabTitle());
        title.setSingleLine(true);
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentLp);
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(GONE);
        RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgLp.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgLp.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        // The negative margins pull the badge 3dp back over the block and 7dp above it, so it
        // overlaps the corner instead of sitting beside it.
        msgLp.leftMargin = -dp(3);
        msgLp.topMargin = -dp(7);
        tab.addView(msgView, msgLp);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab switches before the listener runs, so onTabSelect already sees the new
                // current tab.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        // Width 0 with weight 1 splits the bar's width evenly among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTitleViews.add(title);
        mIconViews.add(icon);
        mMsgViews.add(msgView);
    }

    /**
     * Restyles every tab rather than only the old and new ones, so one call brings all tabs into
     * line with the current text size, icon margin and selection.
     */
    private void updateTabs() {
        for (int i = 0; i < mTabEntitys.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            TextView title = mTitleViews.get(i);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextsize);
            title.setTextColor(getResources().getColor(selected ? R.color.main_color : R.color.color_999999));
            ImageView icon = mIconViews.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A resource id of 0 means the entity has no icon for this state, so the icon view is
            // hidden and only the title stays in the block.
            icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            ((LinearLayout.LayoutParams) icon.getLayoutParams()).bottomMargin = dp(mIconMargin);
            icon.requestLayout();
        }
        // Forces a redraw so a subclass that paints in dispatchDraw, such as the underline in
        // MineCommonTabLayout, follows the new selection.
        invalidate();
    }

    /**
     * Unlike a tap, this calls neither onTabSelect nor onTabReselect.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setTextsize(float textsize) {
        mTextsize = textsize;
        updateTabs();
    }

    public void setIconMargin(float iconMargin) {
        mIconMargin = iconMargin;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public MsgView getMsgView(int position) {
        return mMsgViews.get(position);
    }

    public void hideMsg(int position) {
        mMsgViews.get(position).setVisibility(GONE);
    }

    /**
     * Rounds to the nearest pixel. For example, the 2.5dp icon margin at density 3 gives 7.5 + 0.5
     * = 8 px.
     */
    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
