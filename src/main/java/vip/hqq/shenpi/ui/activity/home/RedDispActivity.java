/*
 * Shows a read-only list of red packets handed over in an Intent extra. gotoRedDispActivity stores
 * a RedPacketData under the key "extra_data", and initViews hides the toolbar and reads that key
 * back. When the extra is present, containData inflates one row per list item into mLlContain
 * inside mScrollView. The scroll view's height is fixed for one or two items and left to the
 * layout otherwise, and the close icon finishes the page.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.home.RedPacketData;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;
import vip.hqq.shenpi.ui.base.BaseActivity;

/**
 * 查看红包
 */
public class RedDispActivity extends BaseActivity {
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Filled only from the "extra_data" extra; it stays null when the page is started without that
     * extra, and then no rows are built.
     */
    private RedPacketData mRedPacketData;

    /**
     * The extra is read back with getSerializableExtra, so the key here and in initViews must
     * match; no new-task flag is added, so pass an Activity context.
     */
    public static void gotoRedDispActivity(Context context, RedPacketData redPacketData){
        Intent intent = new Intent(context, RedDispActivity.class);
        intent.putExtra("extra_data",redPacketData);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        mRedPacketData = (RedPacketData)getIntent().getSerializableExtra("extra_data");
        if(mRedPacketData != null){
            containData();
        }
    }

    private void dataIn(){
        List<RedPacketItemBean> list = new ArrayList<>();
        for (int i = 0;i<2;i++){
            RedPacketItemBean redPacket = new RedPacketItemBean();
            redPacket.end_time_text="有效期为2018.9.10";
            redPacket.amount="10"+i;
            redPacket.desc="满100可用";
            list.add(redPacket);
        }
        mRedPacketData = new RedPacketData();
        mRedPacketData.list=list;
    }

    /**
     * Runs once from initViews; rows are appended and never cleared, and a null or empty list
     * leaves the container empty.
     */
    private void containData(){
        if(mRedPacketData.list != null&&mRedPacketData.list.size()>0){
            if(mRedPacketData.list.size() == 1){
                // One item gets a 100dp-high scroll view, converted to pixels by density and
                // truncated, e.g. 100 × 2.75 = 275px; three or more items keep the layout's height
                // and scroll.
                ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                layoutParams.height = (int) (100 * dm.density);
                mScrollView.setLayoutParams(layoutParams);
            }
            if(mRedPacketData.list.size() == 2){
                ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Two items get 180dp, e.g. 180 × 3.0 = 540px at density 3.
                layoutParams.height = (int) (180 * dm.density);
                mScrollView.setLayoutParams(layoutParams);
            }
            for(int i = 0 ;i< mRedPacketData.list.size();i++){
                // Inflated without a parent, so the row root's own layout params are dropped and
                // addView gives it the container's defaults.
                View v = LayoutInflater.from(RedDispActivity.this).inflate(R.layout.item_red_disp_layout,null,false);
                TextView tvPrice = v.findViewById(R.id.tv_price);
                TextView tvPriceTip = v.findViewById(R.id.tv_price_tip);
                TextView tvDesc = v.findViewById(R.id.tv_desc);
                RedPacketItemBean redPacketItemBean = mRedPacketData.list.get(i);
                // amount goes to tv_price, desc to tv_price_tip and end_time_text to tv_desc; the
                // view ids do not follow the field names.
                tvPrice.setText(redPacketItemBean.amount);
                tvPriceTip.setText(redPacketItemBean.desc);
                tvDesc.setText(redPacketItemBean.end_time_text);
                mLlContain.addView(v);
            }
        }
    }

    @Override
    public void initListeners() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_disp_layout;
    }
}
