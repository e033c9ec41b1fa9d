/*
 * Shows two money figures, saved and lost, with their text painted in a red horizontal gradient.
 * Only the two-argument constructor, used when inflating from XML, inflates mine_login_no_order
 * and caches the two text views. With the one-argument constructor those fields stay null, so
 * setData needs a layout built the XML way.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.home.HomeTopNumBean;

public class MineLoginNoOrderLayout extends LinearLayout {

    private TextView saveMoney;
    private TextView loseMoney;

    public MineLoginNoOrderLayout(Context context) {
        super(context);
    }

    public MineLoginNoOrderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mine_login_no_order, this);

        saveMoney = findViewById(R.id.save_money_tv);
        loseMoney = findViewById(R.id.lose_money_tv);

    }

    /**
     * The gradient is re-applied on each size change because its end point is the text view's
     * measured width; the null check covers a layout that was never inflated.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TextView save = findViewById(R.id.save_money_tv);
        TextView lose = findViewById(R.id.lose_money_tv);
        if (save != null && lose != null) {
            // The gradient runs from color_e13a3a at the left edge to color_bf3030 at the measured
            // width, and CLAMP keeps the end colors beyond that range.
            save.getPaint().setShader(new LinearGradient(0f, 0f, save.getMeasuredWidth(), 0f, getContext().getResources().getColor(R.color.color_e13a3a), getContext().getResources().getColor(R.color.color_bf3030), Shader.TileMode.CLAMP));
            lose.getPaint().setShader(new LinearGradient(0f, 0f, lose.getMeasuredWidth(), 0f, getContext().getResources().getColor(R.color.color_e13a3a), getContext().getResources().getColor(R.color.color_bf3030), Shader.TileMode.CLAMP));
        }
    }

    public void setData(HomeTopNumBean homeParityInfoBean){
        // A null bean leaves the current text unchanged.
        if (homeParityInfoBean!=null) {
            saveMoney.setText(homeParityInfoBean.savePrice);
            loseMoney.setText(homeParityInfoBean.losePrice);
        }
    }



}
