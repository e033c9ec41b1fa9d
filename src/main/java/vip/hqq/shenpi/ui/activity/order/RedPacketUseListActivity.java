/*
 * Lets the order page pick a red packet: initViews reads the current choice and the request from
 * the intent before initData sends that request through RedPacketUsePresenter.
 * onLoadRedPacketSuccess merges the usable and unusable lists into one adapter list, and a click
 * on a usable row hands that row back with setResult and closes the screen. The caller must start
 * it with gotoRedPacketUseListActivity so a request code exists for the result.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;
import vip.hqq.shenpi.bean.response.order.RedPacketUseResp;
import vip.hqq.shenpi.business.RedPacketUsePresenter;
import vip.hqq.shenpi.business.view.IRedPacketUseView;
import vip.hqq.shenpi.ui.adapter.RedPacketUseAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 下单选红包：本单可用的在前（type 0，已选的打勾），不可用的在后（type 1，第一条带标题）；
 * 点可用红包后以 extra_red_packet_select 返回下单页
 */
public class RedPacketUseListActivity extends BaseActivity implements IRedPacketUseView {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;

    private RedPacketUsePresenter mPresenter;
    private RedPacketUseAdapter mAdapter;
    /**
     * Packet already applied to the order, or null; its redPacket_id decides which usable row is
     * checked.
     */
    private RedPacketItemBean mUsedItem;
    /**
     * Request sent as is on first load and on each no-network retry.
     */
    private RedPacketUseReq mReq;

    public static void gotoRedPacketUseListActivity(Activity activity, RedPacketItemBean usedItem, RedPacketUseReq redPacketUseReq, int requestCode) {
        Intent intent = new Intent(activity, RedPacketUseListActivity.class);
        intent.putExtra("extra_red_packet_used", usedItem);
        intent.putExtra("extra_red_packet_use_req", redPacketUseReq);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_packet_list_layout;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.red_packet_use_title);
        mUsedItem = (RedPacketItemBean) getIntent().getSerializableExtra("extra_red_packet_used");
        mReq = (RedPacketUseReq) getIntent().getSerializableExtra("extra_red_packet_use_req");
        mPresenter = new RedPacketUsePresenter();
        mPresenter.attachView(this);
        mRlvContain.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RedPacketUseAdapter(new ArrayList<RedPacketItemBean>());
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketItemBean item = mAdapter.getItem(position);
                if (item.type != 0) return;//本单不可用
                Intent intent = new Intent();
                intent.putExtra("extra_red_packet_select", item);
                // Backing out without a click leaves the default RESULT_CANCELED, so the caller
                // gets no selection.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter.doRedPacketUseInfo(this, mReq);
    }

    @Override
    protected void noNetRefresh() {
        initData();
    }

    @Override
    public void onLoadRedPacketSuccess(RedPacketUseResp data) {
        List<RedPacketItemBean> list = new ArrayList<>();
        if (data.list != null) {
            for (RedPacketItemBean item : data.list) {
                // type is always set here, whatever the server sent, because the click handler
                // accepts only type 0.
                item.type = 0;
                // TextUtils.equals is null-safe: ids "a1" and "a1" check the row, and two null ids
                // also count as equal.
                item.isSelected = mUsedItem != null && TextUtils.equals(mUsedItem.redPacket_id, item.redPacket_id);
                list.add(item);
            }
        }
        if (data.unusable_list != null) {
            for (int i = 0; i < data.unusable_list.size(); i++) {
                RedPacketItemBean item = data.unusable_list.get(i);
                item.type = 1;
                // Only index 0 is a header, so the unusable section gets one title row even though
                // every item carries headerText.
                item.isHeader = i == 0;
                item.headerText = getString(R.string.red_packet_useless_header);
                list.add(item);
            }
        }
        // Hiding the error view matters when a retry succeeds after an empty or no-network screen.
        if (list.isEmpty()) {
            showErrorView(4);
        } else {
            hideErrorView();
        }
        // replaceData swaps the whole content, so a retry does not duplicate rows.
        mAdapter.replaceData(list);
    }

    @Override
    public void onError(String errorMsg, int code) {
        // A failure only shows a toast; the list keeps whatever it held.
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
