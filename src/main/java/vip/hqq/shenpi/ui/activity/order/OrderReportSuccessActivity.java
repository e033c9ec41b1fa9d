/*
 * Shows the screen that follows a placed order and wires its two buttons. The go-home button opens
 * the home page with a GoHomeBean. The title bar's back action first posts a REFRESH_HOME_PAGE
 * event on the event bus, then runs the base back handling. Both paths carry a refresh request for
 * the home page.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.view.SuperTextView;

/**
 * 下单成功页
 */
public class OrderReportSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_statue_pic)
    ImageView mIvStatuePic;
    @BindView(R.id.tv_title_statue)
    TextView mTvTitleStatue;
    @BindView(R.id.tv_top_tip)
    TextView mTvTopTip;
    @BindView(R.id.stv_see_order_detail)
    SuperTextView mStvSeeOrderDetail;
    @BindView(R.id.stv_go_home)
    SuperTextView mStvGoHome;
    @BindView(R.id.ll_report_success_order)
    LinearLayout mLlReportSuccessOrder;

    @Override
    public void initViews() {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initListeners() {
        mStvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Each click builds a fresh GoHomeBean with tab 0 and needRefresh set to true, then hands
        // it to LocalUtil.goToHomePage with this activity as the context.
        mStvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(OrderReportSuccessActivity.this, goHomeBean);
            }
        });
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the base class's event-bus registration hook.
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_report_success;
    }

    @Override
    protected void leftBackClick() {
        // The event is sent before super.leftBackClick, so it goes out while this activity is
        // still running; the null payload carries no data.
        EventObj eventObj = new EventObj(Event.REFRESH_HOME_PAGE, null);
        EventBusUtil.sendEvent(eventObj);
        super.leftBackClick();
    }
}
