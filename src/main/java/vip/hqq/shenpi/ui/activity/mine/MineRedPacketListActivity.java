/*
 * Shows the user's current red packets in one unpaged list, requested once through
 * MineRedpacketPresenter, which answers through IMineRedpacketView. A non-empty result appends the
 * items and adds a footer linking to the expired red packet list. An empty result installs an
 * empty view with the same link instead. showLoading and hideLoading are empty here, so no
 * progress indicator appears, and errors only produce a toast.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.mine.MineRedPacketResp;
import vip.hqq.shenpi.business.MineRedpacketPresenter;
import vip.hqq.shenpi.business.view.IMineRedpacketView;
import vip.hqq.shenpi.ui.adapter.MineRedpacketAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.SuperTextView;

/**
 * 我的红包列表
 */
public class MineRedPacketListActivity extends BaseActivity implements
        IMineRedpacketView {


    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;

    private MineRedpacketPresenter mPresenter;

    private MineRedpacketAdapter mAdapter;

    public static void gotoMineRedPacketListActivity(Context context) {
        Intent intent = new Intent(context, MineRedPacketListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine_redpacket_list_layout;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.mine_redpacket_title));
        // Attached before initData runs doNet, so the presenter can deliver onLoadSuccess or
        // onError to this screen.
        mPresenter = new MineRedpacketPresenter();
        mPresenter.attachView(this);
        initRlv();
    }


    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvContain.setLayoutManager(manager);
        // The adapter starts empty; rows come only from addData in onLoadSuccess.
        mAdapter = new MineRedpacketAdapter(R.layout.item_mine_redpacket_layout, new ArrayList<>());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRlvContain.setAdapter(mAdapter);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout of itself on item updates.
        mRlvContain.setHasFixedSize(true);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        showLoading();
        doNet();
    }


    /**
     * Takes no page argument; the whole list arrives in one request.
     */
    private void doNet() {
        mPresenter.doMineRedPacketList(this);
    }


    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Uses addData and adds a footer on every non-empty result. In the shown code only initData
     * calls doNet, so this runs once per screen; another call would append rows and add a second
     * footer.
     */
    @Override
    public void onLoadSuccess(MineRedPacketResp data) {
        hideLoading();
        if (data.list != null && data.list.size() > 0) {
            mAdapter.addData(data.list);
            addFootView();
        } else {
            shoEmptyView();
        }

    }

    /**
     * The shared empty layout's refresh button is hidden. Its right-hand text is wired to the
     * expired red packet list, so that list stays reachable when no current packets exist.
     */
    private void shoEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty_with_failure_red_packet, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_empty_red_packet_img));
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.red_packet_empty_left));
        SuperTextView stv_refresh = emptyView.findViewById(R.id.stv_refresh);
        stv_refresh.setVisibility(View.GONE);
        //获取已过期红包列表
        TextView tv_right = emptyView.findViewById(R.id.tv_red_packet_right);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoInvalidRedPacketListActivity(MineRedPacketListActivity.this);
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * The footer's rl_bottom_contain area opens the expired red packet list.
     */
    private void addFootView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_red_packet_use_layout, null);
        footView.findViewById(R.id.rl_bottom_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取已过期红包列表
                NavUtils.gotoInvalidRedPacketListActivity(MineRedPacketListActivity.this);
            }
        });
        mAdapter.addFooterView(footView);
    }
}
