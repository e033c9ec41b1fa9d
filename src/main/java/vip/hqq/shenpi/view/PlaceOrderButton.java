/*
 * Payment-option button for an order screen. Each constructor inflates the same layout into this
 * RelativeLayout and keeps handles to its container, name label, tip label and recommend image.
 * The setters then change only those views. Callers set the texts, toggle the tip and recommend
 * badge, and switch among three looks through setButtonBackGround.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.hqq.shenpi.R;

public class PlaceOrderButton extends RelativeLayout {
    private RelativeLayout rlContain;
    private TextView payType;
    private TextView payTip;
    private ImageView recommend;

    public PlaceOrderButton(Context context) {
        super(context);
        init(context);
    }

    public PlaceOrderButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlaceOrderButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this, so all four view fields are set before any setter can be
     * called. Inflating with a null parent drops the layout root's own layout_ attributes. addView
     * then gives the root RelativeLayout's default wrap-content params.
     */
    private void init(Context context){
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_place_order_button, null);
        rlContain = inflate.findViewById(R.id.rl_btn_contain);
        payType = inflate.findViewById(R.id.tv_pay_name);
        payTip= inflate.findViewById(R.id.tv_pay_tip);
        recommend = inflate.findViewById(R.id.iv_recommend_pic);
        this.addView(inflate);
    }

    public void setPayType(String pay){
         payType.setText(pay);
    }

    /**
     * Setting a tip also reveals the label, but only from GONE. A label left INVISIBLE stays
     * hidden while its text changes.
     */
    public void setPayTip(String tip){
        if (payTip.getVisibility() == View.GONE){
            payTip.setVisibility(VISIBLE);
        }
        payTip.setText(tip);
    }

    public void setPayTipVisable(boolean visable){

        if (visable){
            payTip.setVisibility(VISIBLE);
        }else {
            payTip.setVisibility(GONE);
        }
    }

    public void setRecommendVisable(boolean visable){
        if (visable){
            recommend.setVisibility(VISIBLE);
        }else {
            recommend.setVisibility(GONE);
        }
    }
    /**
     * @param selected 0:未选中, 1:选中, 2:不能选择
     */
    public void setButtonBackGround(int  selected){
        // Only the inner container's enabled flag changes, not this view's. A value other than 0,
        // 1 or 2 leaves colors, background and enabled state as they were. For example, 2 disables
        // the container and turns both texts grey.
        switch (selected){
            case 0:
                rlContain.setEnabled(true);
                payType.setTextColor(getResources().getColor(R.color.main_color));
                payTip.setTextColor(getResources().getColor(R.color.main_color));
                rlContain.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_unselected));
                break;
            case 1:
                rlContain.setEnabled(true);
                payType.setTextColor(getResources().getColor(R.color.white));
                payTip.setTextColor(getResources().getColor(R.color.white));
                rlContain.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_selected));
                break;
            case 2:
                rlContain.setEnabled(false);
                payType.setTextColor(getResources().getColor(R.color.color_dddddd));
                payTip.setTextColor(getResources().getColor(R.color.color_dddddd));
                rlContain.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_unableclick));
                break;
        }
    }
}
