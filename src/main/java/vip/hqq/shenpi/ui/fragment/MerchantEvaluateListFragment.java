/*
 * Shows a merchant's evaluations as a paged RecyclerView list with pull-to-refresh and load-more.
 * Requests go through MchtDetailPresenter with the page number as a string and a fixed size of
 * "10". Results return through onLoadMchtEvaluateListSuccess, which replaces the list on page 1,
 * appends on later pages and stores the response in mResp. mResp is the shared state: its page,
 * size and total decide whether onLoadMoreRequested asks for another page, and a REFRESH_EVA event
 * can replace it. Each successful load also posts the total on the event bus.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.business.MchtDetailPresenter;
import vip.hqq.shenpi.business.view.IMchtDetailView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.MerchantEvaluateAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

public class MerchantEvaluateListFragment extends BaseFragment implements IMchtDetailView,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;//展示评论的列表
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;//swipe
    private MchtDetailPresenter mPresenter;
    private MerchantEvaluateAdapter mAdapter;
    private String mMchtId;
    /**
     * Last response, from the presenter or a REFRESH_EVA event. onLoadMoreRequested reads its
     * page, size and total, so it must be set before the first load-more.
     */
    private MchtEvaluateResp mResp;

    @Override
    public void initViews() {
        mPresenter = new MchtDetailPresenter();
        mPresenter.attachView(this);
        // The arguments must carry "mcht_id"; every request below sends it.
        mMchtId = getArguments().getString("mcht_id");

        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(manager);
        // If mResp already holds items, they seed the adapter. Otherwise it starts from an empty
        // list, so setNewData and addData have a list to work on.
        if (mResp != null && mResp.list != null && mResp.list.size() > 0) {
            mAdapter = new MerchantEvaluateAdapter(getActivity(),R.layout.item_merchant_evaluate,mResp.list);
        } else {
            mAdapter = new MerchantEvaluateAdapter(getActivity(),R.layout.item_merchant_evaluate,new ArrayList<MchtEvaluateResp.MchtEvaluateChildResp>());
        }
        mAdapter.setOnLoadMoreListener(this,mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list is within 3 items of its end, before the user reaches the
        // bottom.
        mAdapter.setPreLoadNumber(3);

        mRlvContain.setAdapter(mAdapter);
        mAdapter.setCommentNum(mResp);
        // The empty view appears here only when a stored response is on page 1 and has no items. A
        // null mResp leaves the list blank.
        if ((mResp == null || mResp.list == null || mResp.list.size() <= 0)
                && mResp != null && mResp.page != null && StringUtil.stringToInt(mResp.page) == 1) {
            showEmptyView();
        }
    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1, which the success callback treats as a
                // replacement rather than an append.
                doNet("1");//下拉刷新
            }
        });
    }

    /**
     * doNet and requestData send the same request: the given page, size "10", for mMchtId.
     */
    private void doNet(String page) {
        mPresenter.doMerchantEvaluateList(getActivity(), mMchtId, page, "10");
    }

    @Override
    public void initData() {
        requestData("1");
    }

    private void requestData(String page) {
        mPresenter.doMerchantEvaluateList(getActivity(), mMchtId, page, "10");
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle getArguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mer_evaluate_list;
    }

    /**
     * Resets both the pull-to-refresh and the load-more state so neither spinner stays stuck, then
     * shows the message. Load-more is marked failed only if one was in progress.
     */
    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }

        ToastUtil.showErrorToast(getActivity(), errorMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * The other detail-view callbacks are left empty; this fragment only reacts to the evaluation
     * list result.
     */
    @Override
    public void onLoadMchtInfoSuccess(MerchantInfoResp data) {

    }

    @Override
    public void onLoadShopCartSuccess(MerchantCartResp data) {

    }

    @Override
    public void onLoadTwoTypeSuccess(MchtTwoInfoResp data) {

    }

    @Override
    public void onLoadRightTabSuccess(MchtOnlyRightResp data) {

    }

    @Override
    public void onLoadMchtEvaluateListSuccess(MchtEvaluateResp resp) {
        hideLoading();
        // The total is broadcast before the adapter is touched, so the count goes out even when
        // the page has no items.
        refreshActivityCommentNum(resp.total);
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        // Stored so the next onLoadMoreRequested continues from this page.
        mResp = resp;

        mAdapter.setCommentNum(mResp);
        if (resp.list != null && resp.list.size() > 0) {
            if (StringUtil.stringToInt(resp.page) == 1) {
                //第一页数据直接填充
                mAdapter.setNewData(resp.list);
            } else {
                //第二页之后,持续添加数据
                mAdapter.addData(resp.list);
            }

            // A page shorter than the requested size is the last one. With size "10" and 7 items
            // returned, load-more is ended here instead of completed.
            if (resp.list.size() < StringUtil.stringToInt(resp.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty first page means there are no evaluations, so the empty view is shown. An
            // empty later page is reported as a load-more failure, not as the end.
            if (StringUtil.stringToInt(resp.page) == 1) {
                showEmptyView();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Sends the total as the payload of a REFRESH_COMMENT_NUM event; this fragment does not handle
     * that event itself.
     */
    private void refreshActivityCommentNum(String total) {
        EventObj eventObj = new EventObj<String>(Event.REFRESH_COMMENT_NUM,total);
        EventBusUtil.sendEvent(eventObj);
    }


    private void showEmptyView() {
        // Inflated with the application context and no parent, then handed to the adapter, which
        // shows it while the list has no items.
        View emptyView = LayoutInflater.from(GonaApplication.getContext()).inflate(R.layout.layout_mcht_evaluate_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Decides from the last response alone whether more pages exist. With page 2, size 10 and
     * total 25, 20 < 25, so page "3" is requested. On page 3, 30 >= 25, so load-more ends without
     * a request.
     */
    @Override
    public void onLoadMoreRequested() {
        int page = StringUtil.stringToInt(mResp.page);
        int size = StringUtil.stringToInt(mResp.size);
        int total = StringUtil.stringToInt(mResp.total);
        if (page*size >= total){
            mAdapter.loadMoreEnd();
        } else {
            doNet(""+ (page+1));
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * REFRESH_EVA replaces mResp but leaves the adapter's items as they are. It affects later
     * paging decisions, and the initial list if initRlv runs afterwards.
     */
    @Override
    public void onEventReceived(EventObj event) {
        switch (event.getEvent()) {
            case REFRESH_EVA:
                mResp = (MchtEvaluateResp) event.getData();
                break;
        }
    }
}
