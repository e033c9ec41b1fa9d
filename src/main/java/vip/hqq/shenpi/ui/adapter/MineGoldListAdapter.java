/*
 * Binds the gold income and spending list, where an item flagged first acts as a header row: the
 * rule link is shown, the title is a bold fixed heading, the time is hidden and the amount is
 * cleared. Other rows show the same R.string.day_sign label in normal weight, their createDate and
 * the amount. Each branch sets typeface, visibility and text, so a holder recycled between header
 * and entry rows is fully reset.
 */
package vip.hqq.shenpi.ui.adapter;

import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.mine.MineAllGold;

public class MineGoldListAdapter extends BaseQuickAdapter<MineAllGold.GoldList, BaseViewHolder> {
    public MineGoldListAdapter(@LayoutRes int layoutResId, @Nullable List<MineAllGold.GoldList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineAllGold.GoldList item) {
        if (item.first) {
            helper.setVisible(R.id.rule_tv, true);
            helper.setText(R.id.gold_tv, "全金币收支明细");
            ((TextView) helper.getView(R.id.gold_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.setVisible(R.id.time, false);
            helper.setText(R.id.god_state, "");
        } else {
            helper.setVisible(R.id.rule_tv, false);
            helper.setVisible(R.id.time, true);
            // Every non-header row shows this one label whatever the item holds; only the time and
            // amount vary.
            helper.setText(R.id.gold_tv, mContext.getString(R.string.day_sign));
            ((TextView) helper.getView(R.id.gold_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.setText(R.id.time, item.createDate);
            // The amount always gets a "+" prefix, e.g. goldCost 10 shows "+10". The header row
            // clears this view.
            helper.setText(R.id.god_state, "+" + item.goldCost);
        }
    }
}
