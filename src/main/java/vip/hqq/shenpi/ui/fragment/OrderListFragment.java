/*
 * Shows one tab of the user's order list as a paged RecyclerView. Pages come from the list
 * presenter, and receipt confirmation goes through the detail presenter. The tab comes from the
 * fragment arguments. Page 1 is fetched at setup for the "all" tab, on lazy load for any named
 * tab, on pull-to-refresh and after a receipt succeeds. mPage records the requested page so
 * onListOrderSuccess can either replace or append rows, and mTotal and mCurrentSize decide whether
 * a further page is requested. An empty or failed follow-up page rolls mPage back by one, so the
 * next load-more retries the same page.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.order.OrderListItemBean;
import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.bean.response.order.TopTabBean;
import vip.hqq.shenpi.business.MineOrderListFragmentPresenter;
import vip.hqq.shenpi.business.OrderDetailPresenter;
import vip.hqq.shenpi.business.view.IOrderDetailView;
import vip.hqq.shenpi.business.view.IOrderListFragmentView;
import vip.hqq.shenpi.ui.adapter.OrderListItemAdapter;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;

/**
 * @Package vip.hqq.shenpi.ui.fragment
 * @Description 订单列表
 */
public class OrderListFragment extends BaseFragment implements IOrderListFragmentView, IOrderDetailView, BaseQuickAdapter.RequestLoadMoreListener {


    private OrderListItemAdapter mAdapter;
    private MineOrderListFragmentPresenter presenter;
    private OrderDetailPresenter presenterDetail;

    private OrderListResp mDetailListResp;
    /**
     * Current page kept as a decimal string. "1" makes the next response replace the list and any
     * other value appends; arithmetic on it goes through StringUtil.stringToInt.
     */
    private String mPage = "1";
    private TopTabBean mTopTabBean;
    private boolean isAlreadDoNet = false;
    private int REQ_COMMENT_CODE = 20738; //评论请求code

    @BindView(R.id.rlv_order_list)
    RecyclerView mRlvOrderList;
    @BindView(R.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mMySwipeRefreshLayout;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog mReceiveDialog;
    /**
     * Row count after the last successful page, and the server's total. onLoadMoreRequested stops
     * paging once the first reaches the second.
     */
    private int mCurrentSize;
    private int mTotal;
    private View mEmptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.fr_mine_order_list_layout;
    }

    @Override
    public void initViews() {
        // Both presenters report back to this fragment, which implements both view interfaces.
        // presenter must exist before doNetData runs below.
        presenter = new MineOrderListFragmentPresenter();
        presenter.attachView(this);
        presenterDetail = new OrderDetailPresenter();
        presenterDetail.attachView(this);

        initRlv();
        // Only the "all" tab is fetched at setup. Every tab with a non-empty name is fetched again
        // in onLazyLoad.
        if (mTopTabBean != null && mTopTabBean.getTab().equals("all")) {
            doNetData("1");
        }

    }

    private void initRlv() {
        OrderBtnClick myOrderBtnClick = new OrderBtnClick();
        //adapter
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRlvOrderList.setLayoutManager(manager);
        // Starts with an empty list, and rows arrive through setNewData or addData in
        // onListOrderSuccess. myOrderBtnClick routes each row's buttons back into this fragment.
        mAdapter = new OrderListItemAdapter(getContext(), R.layout.item_order_list, new ArrayList<OrderListItemBean>(), myOrderBtnClick);
        mRlvOrderList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRlvOrderList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page when the list scrolls within three items of its end, rather than
        // at the very last row.
        mAdapter.setPreLoadNumber(3);
    }

    @Override
    public void initListeners() {
        mMySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1, which replaces the adapter data.
                doNetData("1");
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without order_info ignore taps. The flag passed to the detail screen is
                // true only when is_payable is exactly "1".
                if (mAdapter.getItem(position).order_info != null) {
                    //判断是否支付
                    if (mAdapter.getItem(position).order_info.getIs_payable().equals("1")) {
                        NavUtils.gotoOrderDetailActivity(getActivity(), mAdapter.getItem(position).order_info.getOrder_id(), true);
                    } else {
                        NavUtils.gotoOrderDetailActivity(getActivity(), mAdapter.getItem(position).order_info.getOrder_id(), false);
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        isAlreadDoNet = true;
        if (mTopTabBean != null && !StringUtil.isEmpty(mTopTabBean.getTab())) {
            doNetData("1");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setHeader() {

    }

    @Override
    protected void getData(Bundle bundle) {
        // The tab arrives under this key. If it is absent, mTopTabBean stays null and neither
        // initViews nor onLazyLoad requests data.
        mTopTabBean = (TopTabBean) bundle.getSerializable("extra_order_list_type");
    }

    @Override
    public void onError(String errorMsg, int code) {
        // Only a failed load-more rolls the page back. For example, mPage "3" becomes "2", so the
        // next load-more asks for 3 again. A failed refresh keeps mPage as requested.
        if (mAdapter.isLoading()) {
            mPage = "" + (StringUtil.stringToInt(mPage) - 1);
            mAdapter.loadMoreFail();
        }

        mMySwipeRefreshLayout.setRefreshing(false);
        // Re-enables pull-to-refresh, which an empty result disables in onListOrderSuccess.
        mMySwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    private void doNetData(String page) {
        // remember the requested page so the response is applied as a reload or an append
        mPage = page;
        presenter.doOrderUserPagination(getActivity(), mTopTabBean.getTab(), page);
    }


    @Override
    public void onListOrderSuccess(OrderListResp resp) {

        mMySwipeRefreshLayout.setRefreshing(false);
        if (resp.pagination != null) {
            mTotal = StringUtil.stringToInt(resp.pagination.total);
        }
        if (resp.pagination != null && resp.pagination.list != null && resp.pagination.list.size() > 0) {
            if (mPage.equals("1")) {
                mAdapter.setNewData(resp.pagination.list);
            } else {
                mAdapter.addData(resp.pagination.list);
            }
            // A page shorter than the server's page size is treated as the last one. With size
            // "10" and 7 rows, loadMoreEnd stops further requests, while a full page of 10 leaves
            // load-more enabled.
            if (resp.pagination.list.size() <
                    StringUtil.stringToInt(resp.pagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            // Counted from the adapter, so it covers every page appended so far.
            // onLoadMoreRequested compares it with mTotal.
            mCurrentSize = mAdapter.getData().size();

        } else {
            // An empty or missing list turns off pull-to-refresh, and onError turns it back on.
            mMySwipeRefreshLayout.setEnabled(false);
            if (mPage.equals("1")) {
                // Replaces rows from earlier loads so the empty view set below is what shows.
                mAdapter.setNewData(resp.pagination != null ? resp.pagination.list : null);
                mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
                ((ImageView) mEmptyView.findViewById(R.id.iv_empty_pic)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_list_empty_pic));
                ((TextView) mEmptyView.findViewById(R.id.tv_empty_text)).setText(R.string.mine_order_empty_text_tip);
                ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setText(R.string.mine_order_empty_button);
                ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setVisibility(View.VISIBLE);

                mEmptyView.findViewById(R.id.stv_refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty view's button closes the hosting activity instead of
                        // reloading.
                        getActivity().finish();
                    }
                });
                mAdapter.setEmptyView(mEmptyView);
            } else {
                // An empty follow-up page is handled like a failed load-more: the page number
                // steps back one and the adapter shows its failure footer.
                mPage = "" + (StringUtil.stringToInt(mPage) - 1);
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onReceiveSuccess() {
        // After a receipt is confirmed, the list is fetched again from page 1.
        doNetData("1");
    }

    @Override
    public void onBuyAgainSuccess() {

    }

    @Override
    public void onConfirmCancelSuccess(ConfirmCancelBean cancelBean) {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onCancelReasonsSuccess(CancelReason cancelReason) {

    }

    @Override
    public void onAgreeCancelSuccess(ConfirmCancelBean bean) {

    }

    @Override
    public void onComplaintSuccess() {

    }

    @Override
    public void onPostponeSuccess() {

    }

    @Override
    public void onRefusedReceive() {

    }

    @Override
    public void onLoopOrderStatus(PayPrepareBean loopOrderStatusBean) {

    }

    @Override
    public void onBuyAgainToHomeOK() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Worked case: with total 25, 20 rows loaded and mPage "2", page "3" is requested. Once 25
        // rows are loaded, paging ends without a request.
        if (mCurrentSize >= mTotal) {
            mAdapter.loadMoreEnd();
        } else {
            int i = StringUtil.stringToInt(mPage);
            mPage = "" + (i + 1);
            doNetData(mPage);
        }
    }


    /**
     * Receives the per-row button callbacks from OrderListItemAdapter and turns them into
     * navigation or the receipt dialog.
     */
    class OrderBtnClick implements OrderListItemAdapter.OrderButtonClickListener {
        @Override
        public void onPayButtonClick(OrderListItemBean bean) {
            NavUtils.gotoPayPrepareActivity(getActivity(), bean.order_info.getOrder_id());
        }

        @Override
        public void onConfirmCancel(OrderListItemBean bean, int position) {

        }

        @Override
        public void onReceiveButtonClick(final OrderListItemBean bean) {
            // The title is empty. The left button only dismisses; the right one sends the receipt
            // request and then dismisses.
            mReceiveDialog = DialogUtils.getNormalDialog(getActivity(), "", getString(R.string.order_detail_order_receive_message),
                    getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReceiveDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doNetReceive(bean.order_info.getOrder_id());
                            mReceiveDialog.dismiss();
                        }
                    });
            mReceiveDialog.show();
        }

        @Override
        public void onCommonButtonClick(OrderListItemBean bean) {
            // The whole row is serialized to JSON with fastjson. It is passed along with the
            // merchant name, the order info and REQ_COMMENT_CODE.
            NavUtils.gotoCommentActivity(getActivity(), bean.mcht_info.getName(), bean.order_info, JSON.toJSONString(bean), REQ_COMMENT_CODE);

        }

        @Override
        public void onBuyAgainClick(OrderListItemBean bean) {
            //再来一单
        }
    }

    private void doNetReceive(String order_id) {
        // The result comes back through onReceiveSuccess, because presenterDetail reports to this
        // fragment.
        presenterDetail.doOrderuserReceipt(getActivity(), order_id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
