/*
 * Shows a paged list of the user's merchants with pull-to-refresh, loaded through
 * MineMerchantPresenter, which reports back through the IMineMerchantView callbacks onLoadSuccess
 * and onError. initData and a swipe refresh both request page "1". The adapter's load-more
 * callback requests the next page, using the pagination that the last successful response left in
 * mResp. A page-1 response replaces the list and later pages append to it. initListeners uses
 * mAdapter, which initRlv creates inside initViews, so views must be set up before listeners.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.bean.response.store.MineMerchantBean;
import vip.hqq.shenpi.business.MineMerchantPresenter;
import vip.hqq.shenpi.business.view.IMineMerchantView;
import vip.hqq.shenpi.ui.adapter.MineMerchantAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

public class MineMerchantActivity extends BaseActivity implements BaseQuickAdapter
        .RequestLoadMoreListener, IMineMerchantView {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;

    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;

    private MineMerchantAdapter mAdapter;
    private MineMerchantPresenter presenter;
    /**
     * Last successful response; onLoadMoreRequested reads its page, size and total to choose the
     * next page, so it is null until the first onLoadSuccess.
     */
    private MineMerchantResp mResp;

    /**
     * Launches the screen with a plain intent; no extras are passed, so the screen always starts
     * from page 1.
     */
    public static void gotoMineMerchantActivity(Context context) {
        Intent intent = new Intent(context, MineMerchantActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.mine_merchant_title));
        // The presenter must be attached before initData calls doNet, so the response can reach
        // this view.
        presenter = new MineMerchantPresenter();
        presenter.attachView(this);
        initRlv();
    }


    private void initRlv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvContain.setLayoutManager(manager);
        // The adapter starts with an empty list; rows only arrive through setNewData or addData in
        // onLoadSuccess.
        mAdapter = new MineMerchantAdapter(this, R.layout.item_mine_merchant, new ArrayList<>());
        mAdapter.setOnLoadMoreListener(this, mRlvContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // BaseQuickAdapter calls onLoadMoreRequested when scrolling comes within three items of
        // the end, so the next page is fetched before the bottom is reached.
        mAdapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is logged before navigating; the same item's id goes to the detail
                // screen with "own" as its third argument.
                tcEvent(mAdapter.getItem(position));
                NavUtils.gotoMerchantDetailActivity(MineMerchantActivity.this, mAdapter.getItem(position).getMcht_id()
                        , "own");
            }
        });
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, so onLoadSuccess replaces the data rather than
                // appending.
                doNet("1");
            }
        });
    }

    /**
     * Sends the clicked merchant's id and name under the event "mine_shopList_click". A
     * JSONException is only printed, so a failed log never blocks the navigation that follows.
     */
    private void tcEvent(MineMerchantBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mcht_id", item.getMcht_id());
            jsonObject.put("mcht_name", item.getName());
            TCEventHelper.onEvent(this, "mine_shopList_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData() {
        showLoading();
        doNet("1");
    }


    private void doNet(String page) {
        presenter.doUseMerchant(this, page);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine_merchant_layout;
    }

    /**
     * Fetches one page past the last loaded one unless that page already covers total. Example:
     * page 2 and size 10 give 20 against a total of 25, so "3" is requested; at page 3, 30 >= 25,
     * so loading is marked finished.
     */
    @Override
    public void onLoadMoreRequested() {
        int page = StringUtil.stringToInt(mResp.pagination.page);
        int size = StringUtil.stringToInt(mResp.pagination.size);
        int total = StringUtil.stringToInt(mResp.pagination.total);

        if (page * size >= total) {
            mAdapter.loadMoreEnd();
        } else {
            doNet("" + (page + 1));
        }
    }

    /**
     * Resets every loading indicator and re-enables the swipe. The adapter is put in its load-more
     * failed state so the footer stops waiting, and then the message is shown as a toast.
     */
    @Override
    public void onError(String errorMsg, int code) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        mAdapter.loadMoreFail();
        ToastUtil.showErrorToast(this, errorMsg);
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
     * A non-empty page-1 result replaces the rows and any other page appends. Fewer items than
     * size means it is the last page: with size 10 and 7 items, loadMoreEnd is called. An empty
     * page 1 clears the list and shows the empty view, while an empty later page marks load-more
     * failed.
     */
    @Override
    public void onLoadSuccess(MineMerchantResp data) {
        hideLoading();
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        // Stored before branching so the next onLoadMoreRequested counts from the page just
        // received.
        mResp = data;
        if (data.pagination.list != null && data.pagination.list.size() > 0) {
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(data.pagination.list);
            } else {
                mAdapter.addData(data.pagination.list);
            }
            if (data.pagination.list.size() < StringUtil.stringToInt(data.pagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            if (StringUtil.stringToInt(data.pagination.page) == 1) {
                mAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            } else {
                mAdapter.loadMoreFail();
            }
        }
    }

    /**
     * Builds the empty view with a merchant-specific image and text. The adapter shows it in place
     * of rows while its data is empty, which is why setNewData gets an empty list first.
     */
    private void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_pic);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView textView = emptyView.findViewById(R.id.tv_empty_text);
        textView.setText(getString(R.string.mine_merchant_empty_text));
        mAdapter.setEmptyView(emptyView);
    }
}
