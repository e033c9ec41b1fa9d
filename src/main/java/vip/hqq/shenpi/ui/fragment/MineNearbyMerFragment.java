/*
 * Lists the user's merchants in a RecyclerView with pull-to-refresh and paged load-more, through
 * NearbyPresenter. initData and each refresh request page "1", and onLoadMoreRequested works out
 * the next page from the last response. Every request also sends mChtId, the id of the last
 * merchant received. onLoadNerbyMerSuccess replaces the data for page 1 and appends it for later
 * pages, and it ends load-more when a page comes back short. A tap on an item opens the merchant
 * detail unless the stored verify status is "-1", "-2", "2" or "0".
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.bean.response.store.MineMerchantBean;
import vip.hqq.shenpi.business.NearbyPresenter;
import vip.hqq.shenpi.business.view.MineNearbyView;
import vip.hqq.shenpi.ui.activity.BindMerchantAccountActivity;
import vip.hqq.shenpi.ui.adapter.MineMerchantAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

/**
 * 我的商家列表
 */

public class MineNearbyMerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, MineNearbyView {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;

    private MineMerchantAdapter mAdapter;

    private MineMerchantResp mResp;

    private NearbyPresenter nearbyPresenter;

    /**
     * Starts at "0" and becomes the id of the last item in each non-empty page. It is sent with
     * every request, including a refresh of page "1".
     */
    private String mChtId = "0";


    @Override
    protected void getData(Bundle data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_nearby_mer_list;
    }

    @Override
    public void initViews() {
        nearbyPresenter = new NearbyPresenter();
        nearbyPresenter.attachView(this);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(llm);
        mAdapter = new MineMerchantAdapter(getContext(), R.layout.item_mine_merchant, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page once scrolling comes within three items of the end of the list.
        mAdapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail when the stored status is empty, or when it is none of "-1",
                // "-2", "2" or "0". For example "1" opens the detail, and "2" ignores the tap.
                if (StringUtil.isEmpty(SPUtils.getVerifyStatus(getActivity())) || !SPUtils.getVerifyStatus(getActivity()).equals("-1") && !SPUtils.getVerifyStatus(getActivity()).equals("-2") && !SPUtils.getVerifyStatus(getActivity()).equals("2") && !SPUtils.getVerifyStatus(getActivity()).equals("0")) {
                    tcEvent(mAdapter.getItem(position));
                    NavUtils.gotoMerchantDetailActivity(getActivity(), mAdapter.getItem(position).getMcht_id(), "own");
                }

            }
        });

        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doNet("1");
            }
        });
    }

    private void doNet(String page) {
        nearbyPresenter.doUseMerchant(getContext(), page, mChtId);
    }

    private void tcEvent(MineMerchantBean item) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mcht_id", item.getMcht_id());
            jsonObject.put("mcht_name", item.getName());
            TCEventHelper.onEvent(getContext(), "mine_shopList_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        doNet("1");
    }

    @Override
    public void setHeader() {

    }

    @Override
    public void onError(String msg, int errorType) {
        // Clears the refresh spinner and marks a running load-more as failed, so the list can
        // retry it.
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        ToastUtil.showErrorToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onLoadNerbyMerSuccess(MineMerchantResp data) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setEnabled(true);
            mMsrfl.setRefreshing(false);
        }
        mResp = data;
        if (data.pagination.list != null && data.pagination.list.size() > 0) {
            // The page number from the response, not the one requested, decides whether to replace
            // or append.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            // A short page ends paging. For example, with size "10" a page of 7 items calls
            // loadMoreEnd.
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            mChtId = getMchtId(data.pagination.list);
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // only ends paging.
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(null);
                showEmptyView();
            } else {
                mAdapter.loadMoreEnd();
            }

        }
    }

    /**
     * Returns the id of the last item and also stores it in mChtId. An empty list returns the
     * current mChtId unchanged.
     */
    private String getMchtId(List<MineMerchantBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                mChtId = list.get(i).getMcht_id();
            }
        }
        return mChtId;
    }

    @Override
    public void onLoadMoreRequested() {
        // Reads the last successful response. For example, page 2 with size 10 and total 25 gives
        // 20 < 25, so page "3" is requested. On page 3, 30 ≥ 25 ends paging.
        int page = StringUtil.stringToInt(mResp.pagination.page);
        int size = StringUtil.stringToInt(mResp.pagination.size);
        int total = StringUtil.stringToInt(mResp.pagination.total);
        if (page * size >= total) {
            mAdapter.loadMoreEnd();
        } else {
            doNet((page + 1) + "");
        }
    }

    private void showEmptyView() {
        // Reuses MineMerFragment's layout, showing only its empty section and bind button, as the
        // adapter's empty view.
        View emptyView = LayoutInflater.from(GonaApplication.getContext()).inflate(R.layout.activity_mine_mer_fragment, null);
        RelativeLayout title_layout = emptyView.findViewById(R.id.title_layout);
        LinearLayout empty_view = emptyView.findViewById(R.id.empty_view);
        TextView bind_btn = emptyView.findViewById(R.id.bind_btn);
        empty_view.setVisibility(View.VISIBLE);
        title_layout.setVisibility(View.GONE);
        bind_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindMerchantAccountActivity.gotoBindMerchantAccountActivity(getContext());
            }
        });

        mAdapter.setEmptyView(emptyView);
    }
}
