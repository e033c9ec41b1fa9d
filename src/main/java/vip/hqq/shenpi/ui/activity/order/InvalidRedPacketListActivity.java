/*
 * Runs a paged list: doNet sets mPage and asks InvalidRedPacketModel for that page, onLoadSuccess
 * fills or extends the adapter, and the adapter's load-more callback calls doNet with the next
 * page. A failed request puts mPage back to its previous value, so the next load-more asks for the
 * same page again.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.InvalidRedPacketResp;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;
import vip.hqq.shenpi.bridge.model.InvalidRedPacketModel;
import vip.hqq.shenpi.business.view.IInvalidRedPacketView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.adapter.InvalidRedPacketAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;

/**
 * 失效红包（已使用、已过期），分页加载
 */
public class InvalidRedPacketListActivity extends BaseActivity implements IInvalidRedPacketView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;

    private InvalidRedPacketModel mModel = new InvalidRedPacketModel();
    private InvalidRedPacketAdapter mAdapter;
    /**
     * Page of the latest request, set before the reply arrives; onLoadSuccess reads it to choose
     * between replacing and appending.
     */
    private int mPage = 1;

    public static void gotoInvalidRedPacketListActivity(Context context) {
        context.startActivity(new Intent(context, InvalidRedPacketListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_packet_list_layout;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.invalid_red_packet_title);
        mRlvContain.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InvalidRedPacketAdapter(R.layout.item_invalid_red_packet_layout, new ArrayList<RedPacketItemBean>());
        mRlvContain.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        doNet(1);
    }

    @Override
    protected void noNetRefresh() {
        // A retry after the no-network screen starts over from the first page.
        doNet(1);
    }

    private void doNet(int page) {
        // For example, on page 2 a request for page 3 fails, so mPage returns to 2 and the next
        // load-more asks for 3 again.
        final int lastPage = mPage;
        mPage = page;
        mModel.doInvalidRedPacketList(this, page + "", new ResponseListener<InvalidRedPacketResp>() {
            @Override
            protected void onSuccess(InvalidRedPacketResp data) {
                onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mPage = lastPage;
                onError(msg, code);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    @Override
    public void onLoadSuccess(InvalidRedPacketResp data) {
        List<RedPacketItemBean> list = data.list != null ? data.list : new ArrayList<RedPacketItemBean>();
        // Page 1 replaces the data, which also covers the no-network retry; later pages are
        // appended.
        if (mPage == 1) {
            if (list.isEmpty()) showErrorView(4);
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Load-more stops on an empty page or once the count reaches total; with total "25" and 10
        // items per page, page 3 brings the count to 25 and ends loading.
        if (list.isEmpty() || mAdapter.getData().size() >= StringUtil.stringToInt(data.total)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        doNet(mPage + 1);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this, errorMsg);
        // Puts the load-more footer into its failed state.
        mAdapter.loadMoreFail();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
