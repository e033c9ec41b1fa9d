/*
 * Inflates a supplier rule tag, uses the main colour for both its text and a stroke of width 1,
 * and returns it unattached for the caller to add.
 */
package vip.hqq.shenpi.ui.assist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.store.RuleTextBean;
import vip.hqq.shenpi.view.SuperTextView;

/**
 * 首页/供应商相关的显示帮助
 */
public class HomeHelper {

    /**
     * 供应商规则标签（送达、起送等），描边和文字用主色
     */
    public static View dispMchtRuleText(Context context, ViewGroup parent, RuleTextBean bean) {
        // With attachToRoot false, parent supplies only layout params, so the caller must add the
        // view. The cast requires the layout's root to be a SuperTextView.
        SuperTextView tv = (SuperTextView) LayoutInflater.from(context).inflate(R.layout.item_tag_rule_layout, parent, false);
        int color = context.getResources().getColor(R.color.main_color);
        tv.setText(bean.getText());
        tv.setTextColor(color);
        tv.setStrokeWidth(1f);
        tv.setStrokeColor(color);
        return tv;
    }
}
