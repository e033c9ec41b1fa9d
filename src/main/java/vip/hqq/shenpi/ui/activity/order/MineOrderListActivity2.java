/*
 * Shows the user's orders as a paged list under a row of status tabs, with per-order buttons to
 * pay, confirm receipt, comment, buy again or confirm a cancel. Each page load goes through doNet
 * to MineOrderListPresenter. Its results come back in showTabLayoutSuccess, which builds the tabs
 * once, refreshes their counts, selects the current tab and fills or extends the adapter; onError
 * rolls the page back. The paging state (mPage, mListLoading, mTotal, mCurrentSize) is set before
 * each request and read by those callbacks. Order actions go through OrderDetailPresenter, whose
 * success callbacks act on the bean stored in mReceiveBean or mRefreshBean just before the
 * request.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.order.OrderListItemBean;
import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.bean.response.order.TopTabBean;
import vip.hqq.shenpi.business.MineOrderListPresenter;
import vip.hqq.shenpi.business.OrderDetailPresenter;
import vip.hqq.shenpi.business.view.IOrderDetailView;
import vip.hqq.shenpi.business.view.IOrderListView;
import vip.hqq.shenpi.ui.adapter.OrderListItemAdapter;
import vip.hqq.shenpi.ui.assist.OrderListTopEntity;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.DateUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.MySwipeRefreshLayout;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;
import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;
import vip.hqq.shenpi.widget.tablayout.listener.OnTabSelectListener;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * Serves as the view for both presenters and as the adapter's load-more listener, so list results,
 * order-action results and paging requests all arrive on this activity.
 */
public class MineOrderListActivity2 extends BaseActivity implements IOrderListView, BaseQuickAdapter.RequestLoadMoreListener, IOrderDetailView {
    @BindView(R.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mMySwipeRefreshLayout;
    @BindView(R.id.ctl_top)
    MineCommonTabLayout mCtlTop;
    @BindView(R.id.rlv_order_list_contain)
    RecyclerView mRlvOrderListContain;
    /**
     * Built once from the first response that carries tabs; index i here matches index i of
     * resp.tabs and key i of mOrderNum.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Request code handed to the comment screen, both from the comment button and after a
     * successful receipt.
     */
    private int REQ_COMMENT_CODE = 20738;
    private View mEmptyView;
    public MineOrderListPresenter presenter;
    /**
     * Tab key sent with every page request; it comes from the intent, a tab selection or an
     * ORDERTAB event, and onResume loads nothing while it is empty.
     */
    private String mTypeString;
    private OrderListItemAdapter mAdapter;
    /**
     * Total order count reported by the server; onLoadMoreRequested compares mCurrentSize against
     * it to decide whether another page exists.
     */
    private int mTotal;
    /**
     * Current page number kept as a string; "1" means the response replaces the list, any other
     * value means it is appended.
     */
    private String mPage = "1";
    /**
     * True from doNet until a success or error callback, so onError only rolls back paging for a
     * list request it knows is pending.
     */
    private boolean mListLoading;
    private int mCurrentSize;
    /**
     * Last known order count per tab index, as text, used to drive the badges.
     */
    private SparseArray<String> mOrderNum = new SparseArray<>();
    private OrderDetailPresenter presenterDetail;
    private CustomDialog mReceiveDialog;
    /**
     * Order whose receipt was confirmed, kept until onReceiveSuccess opens its comment screen.
     */
    private OrderListItemBean mReceiveBean;
    private CustomDialog mCancelConfirmDialog;
    /**
     * Order and adapter position whose cancel is being confirmed, read back by the confirm button
     * and by onConfirmCancelSuccess.
     */
    private OrderListItemBean mRefreshBean;
    private int mRefreshPosition;

    /**
     * The type string becomes the initial tab key and must match a tab's key for that tab to be
     * selected.
     */
    public static void gotoMineOrderListActivity2(Context context, String type) {
        Intent intent = new Intent(context, MineOrderListActivity2.class);
        intent.putExtra("extra_order_list_detail", type);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(R.string.mine_order_title);
        presenter = new MineOrderListPresenter();
        presenter.attachView(this);
        presenterDetail = new OrderDetailPresenter();
        presenterDetail.attachView(this);
        // If the extra is absent this stays null, and onResume then skips loading.
        mTypeString = getIntent().getStringExtra("extra_order_list_detail");
        initRlv();
    }

    private void initRlv() {
        OrderBtnClick myOrderBtnClick = new OrderBtnClick();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvOrderListContain.setLayoutManager(layoutManager);
        // The adapter starts empty; OrderBtnClick receives every button press from the item rows.
        mAdapter = new OrderListItemAdapter(this, R.layout.item_order_list, new ArrayList<OrderListItemBean>(), myOrderBtnClick);
        mRlvOrderListContain.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRlvOrderListContain);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list scrolls to within three items of its end, before the
        // footer is reached.
        mAdapter.setPreLoadNumber(3);
    }


    @Override
    public void initListeners() {
        mMySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1, replacing the current rows.
                doNet("1");
            }
        });
        mCtlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                doSelectChange(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without order_info ignore taps; an is_payable value of "1" opens the detail
                // screen with its payable flag set, any other value with it cleared.
                if (mAdapter.getItem(position).order_info != null) {
                    if (mAdapter.getItem(position).order_info.getIs_payable().equals("1")) {
                        NavUtils.gotoOrderDetailActivity(MineOrderListActivity2.this, mAdapter.getItem(position).order_info.getOrder_id(), true);
                    } else {
                        NavUtils.gotoOrderDetailActivity(MineOrderListActivity2.this, mAdapter.getItem(position).order_info.getOrder_id(), false);
                    }
                }

            }
        });

    }

    private void doSelectChange(int position) {
        // Re-enabled here because an empty first page disables pull-to-refresh.
        mMySwipeRefreshLayout.setEnabled(true);
        mMySwipeRefreshLayout.setRefreshing(true);
        mCtlTop.setCurrentTab(position);
        mRlvOrderListContain.scrollToPosition(0);
        // Old rows are cleared before the new request so the previous tab's orders are not shown
        // under the new tab.
        mAdapter.setNewData(null);
        hideEmptyView();
        // The position maps straight into mTabEntities because the tab strip was filled from that
        // same list.
        mTypeString = ((OrderListTopEntity) mTabEntities.get(position)).getTab();
        doNet("1");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the front, so statuses changed on the
        // pay, detail or comment screens show up.
        if (!StringUtil.isEmpty(mTypeString)) {
            doNet("1");
        }
    }

    /**
     * Only page 1 shows the pull spinner; later pages rely on the adapter's load-more footer.
     */
    private void doNet(String page) {
        if (page.equals("1")) {
            mMySwipeRefreshLayout.setRefreshing(true);
        }
        mPage = page;
        mListLoading = true;
        presenter.doOrderUserPagination(this, mTypeString, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_list_layout;
    }

    /**
     * For a failed later page the page number steps back one, e.g. a failed "3" becomes "2", so
     * the next load-more asks for "3" again.
     */
    @Override
    public void onError(String errorMsg, int code) {
        if (mMySwipeRefreshLayout != null) {
            mMySwipeRefreshLayout.setRefreshing(false);
            mMySwipeRefreshLayout.setEnabled(true);
        }
        if (mListLoading) {
            mListLoading = false;
            if (!mPage.equals("1")) {
                mPage = "" + (StringUtil.stringToInt(mPage) - 1);
                mAdapter.loadMoreFail();
            }
        }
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

    @Override
    public void showTabLayoutSuccess(OrderListResp resp) {
        // Tabs and badges are updated before the list so the selected tab matches the rows shown.
        mListLoading = false;
        initTabLayout(resp);
        mMySwipeRefreshLayout.setRefreshing(false);
        // If the response has no total, the previous total is kept.
        if (resp != null && resp.pagination != null && resp.pagination.total != null) {
            mTotal = Integer.parseInt(resp.pagination.total);
        }
        if (resp.pagination != null && resp.pagination.list != null && resp.pagination.list.size() > 0) {
            if (mPage.equals("1")) {
                mAdapter.setNewData(resp.pagination.list);
            } else {
                mAdapter.addData(resp.pagination.list);
            }
            mAdapter.loadMoreComplete();
            // A page shorter than the server's page size means the last page was reached, e.g.
            // size "20" with 7 items ends loading.
            if (resp.pagination.list.size() < StringUtil.stringToInt(resp.pagination.size)) {
                mAdapter.loadMoreEnd();
            }
            // Updated after each non-empty page so onLoadMoreRequested can compare it with mTotal.
            mCurrentSize = mAdapter.getData().size();
        } else {
            // An empty first page turns pull-to-refresh off; doSelectChange and onError turn it
            // back on. An empty later page is reported as the end of the list.
            if (mPage.equals("1")) {
                mMySwipeRefreshLayout.setEnabled(false);
                mAdapter.setNewData(null);
                showEmptyView();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        // A new empty view is inflated on each call and handed to the adapter; hideEmptyView only
        // hides the most recent one.
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ((ImageView) mEmptyView.findViewById(R.id.iv_empty_pic)).setImageDrawable(getResources().getDrawable(R.mipmap.ic_order_list_empty_pic));
        ((TextView) mEmptyView.findViewById(R.id.tv_empty_text)).setText(R.string.mine_order_empty_text_tip);
        ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setText(R.string.mine_order_empty_button);
        ((SuperTextView) mEmptyView.findViewById(R.id.stv_refresh)).setVisibility(View.VISIBLE);
        mEmptyView.findViewById(R.id.stv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button sends the user to home tab 0 and asks that page to refresh.
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                LocalUtil.goToHomePage(MineOrderListActivity2.this, goHomeBean);
            }
        });
        mEmptyView.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(mEmptyView);
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs are created only on the first response with tabs; later responses only update counts
     * and selection. Later responses must carry at least as many tabs as were first built, since
     * they are read by the same index.
     */
    private void initTabLayout(OrderListResp resp) {
        if (resp.tabs != null && resp.tabs.size() > 0) {
            if (mTabEntities.size() == 0) {
                for (int i = 0; i < resp.tabs.size(); i++) {
                    TopTabBean topTabBean = resp.tabs.get(i);
                    OrderListTopEntity entity = new OrderListTopEntity(topTabBean.getTitle());
                    entity.setTab(topTabBean.getTab());
                    entity.setNum(topTabBean.getNum());
                    entity.setSelected(topTabBean.getSelected());
                    mOrderNum.put(i, entity.getNum());
                    mTabEntities.add(entity);
                }
                mCtlTop.setTabData(mTabEntities);
            }
            if (mTabEntities.size() > 0) {
                for (int i = 0; i < mTabEntities.size(); i++) {
                    // A changed count for a tab replaces the stored one.
                    if (!resp.tabs.get(i).getNum().equals(mOrderNum.get(i))) {
                        mOrderNum.put(i, resp.tabs.get(i).getNum());
                    }
                    // A count of "0" hides that tab's badge; any other value shows it as a number
                    // on the main colour.
                    if (mOrderNum.get(i).equals("0")) {
                        mCtlTop.hideMsg(i);
                    } else {
                        MsgView msgView = mCtlTop.getMsgView(i);
                        UnreadMsgUtils.showOrder(msgView, StringUtil.stringToInt(mOrderNum.get(i)));
                        mCtlTop.getMsgView(i).setBackgroundColor(getResources().getColor(R.color.main_color));
                    }
                }
            }
            //选择tab
            if (!StringUtil.isEmpty(mTypeString)) {
                // Selects the first tab whose key equals mTypeString and stops there; with no
                // match the selection is left as it was.
                for (int i = 0; i < mTabEntities.size(); i++) {
                    OrderListTopEntity entity = (OrderListTopEntity) mTabEntities.get(i);
                    if (entity.getTab().equals(mTypeString)) {
                        mCtlTop.setCurrentTab(i);
                        return;
                    }
                }
            }

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // E.g. with mTotal 45 and mCurrentSize 40, page "2" becomes "3" and is requested; at 45 of
        // 45 the list is marked ended instead.
        if (mCurrentSize >= mTotal) {
            mAdapter.loadMoreEnd();
        } else {
            int i = StringUtil.stringToInt(mPage);
            mPage = "" + ++i;
            doNet(mPage);
        }
    }

    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {

    }

    @Override
    public void onCancelSuccess() {

    }

    /**
     * Nothing happens unless a receipt was confirmed from this screen, which sets mReceiveBean
     * before the request.
     */
    @Override
    public void onReceiveSuccess() {
        if (mReceiveBean != null) {
            NavUtils.gotoCommentActivity(MineOrderListActivity2.this, mReceiveBean.mcht_info.getName(), mReceiveBean.order_info, JSON.toJSONString(mReceiveBean), REQ_COMMENT_CODE);
        }
    }

    @Override
    public void onBuyAgainSuccess() {
        // Buying again leads to the shopping cart with the "own" argument.
        NavUtils.gotoShopCartActivity(MineOrderListActivity2.this, "own");
    }

    /**
     * The row is updated in place with the new status and text rather than reloading the list. The
     * dialog stays open until this success arrives.
     */
    @Override
    public void onConfirmCancelSuccess(ConfirmCancelBean bean) {
        ToastUtil.showInfoToast(this, R.drawable.ic_order_success, getString(R.string.cancel_ok));
        mRefreshBean.order_info.setDetail_status(bean.detail_status);
        mRefreshBean.order_info.setStatus_text(bean.text);
        mAdapter.notifyItemChanged(mRefreshPosition, mRefreshBean);
        if (mCancelConfirmDialog != null && mCancelConfirmDialog.isShowing()) {
            mCancelConfirmDialog.dismiss();
        }

    }

    @Override
    public void onCancelReasonsSuccess(CancelReason reason) {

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


    /**
     * Receives the item-row button presses and turns them into navigation, dialogs or
     * OrderDetailPresenter requests.
     */
    class OrderBtnClick implements OrderListItemAdapter.OrderButtonClickListener {

        @Override
        public void onPayButtonClick(OrderListItemBean bean) {
            NavUtils.gotoPayPrepareActivity(MineOrderListActivity2.this, bean.order_info.getOrder_id());
        }

        @Override
        public void onReceiveButtonClick(final OrderListItemBean bean) {
            // The left button only closes the dialog; the right one stores the bean, requests the
            // receipt and closes it.
            mReceiveDialog = DialogUtils.getNormalDialog(MineOrderListActivity2.this, "", getString(R.string.order_detail_order_receive_message),
                    getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReceiveDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReceiveBean = bean;
                            doNetReceive(bean.order_info.getOrder_id());
                            mReceiveDialog.dismiss();
                        }
                    }
            );
            mReceiveDialog.show();
        }

        @Override
        public void onCommonButtonClick(OrderListItemBean bean) {
            NavUtils.gotoCommentActivity(MineOrderListActivity2.this, bean.mcht_info.getName(), bean.order_info, JSON.toJSONString(bean), REQ_COMMENT_CODE);
        }

        @Override
        public void onBuyAgainClick(OrderListItemBean bean) {
            // The analytics event is sent before the buy-again request, whatever its outcome.
            tcEvent(bean);
            presenterDetail.doBuyAgain(MineOrderListActivity2.this, bean.order_info.getOrder_id());
        }

        /**
         * Bean and position are stored first because the dialog's confirm button and
         * onConfirmCancelSuccess both read them later.
         */
        @Override
        public void onConfirmCancel(OrderListItemBean bean, int position) {
            mRefreshBean = bean;
            mRefreshPosition = position;
            showCancelApplyDialog();
        }
    }

    private void showCancelApplyDialog() {
        mCancelConfirmDialog = DialogUtils.getCancelMerchantDialog(this, getResources().getString(R.string.cancel_apply)
                , getResources().getString(R.string.cancel)
                , getResources().getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This button does not close the dialog; onConfirmCancelSuccess does once
                        // the request succeeds.
                        presenterDetail.doConfirmCancel(MineOrderListActivity2.this, mRefreshBean.order_info.getOrder_id());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCancelConfirmDialog.dismiss();
                    }
                });
        mCancelConfirmDialog.show();
    }

    private void doNetReceive(String order_id) {
        presenterDetail.doOrderuserReceipt(this, order_id);
    }

    /**
     * Builds the buy-again analytics payload from the order, merchant and item list, putting empty
     * strings where order_info, mcht_info or sku_list is null. A JSONException is printed and the
     * event is not sent.
     */
    private void tcEvent(OrderListItemBean resp) {
        //订单详情-再来一单
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "orderDetail");
            jsonObject.put("origin_order_time", resp.order_info != null ? resp.order_info.getCreated_at() : "");
            jsonObject.put("current_time", DateUtil.todayYyyyMmDdHhMmSs());
            jsonObject.put("order_gap", "" + DateUtil.daysBetweenTwoDate(resp.order_info.getCreated_at()));
            jsonObject.put("origin_mcht_id", resp.mcht_info != null ? resp.mcht_info.getMcht_id() : "");
            jsonObject.put("origin_mcht_name", resp.mcht_info != null ? resp.mcht_info.getName() : "");
            jsonObject.put("origin_order_product_num", resp.order_info != null ? resp.order_info.getTotal_num() : "");
            // The item count is the number of entries in sku_list, or an empty string when the
            // list is null.
            jsonObject.put("origin_order_sku_num", resp.sku_list != null ? resp.sku_list.size() : "");
            jsonObject.put("origin_order_id", resp.order_info != null ? resp.order_info.getOrder_id() : "");
            TCEventHelper.onEvent(this, "click_buyAgain", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventReceived to receive events at all.
        return true;
    }

    @Override
    public void onEventReceived(EventObj event) {
        // ORDERTAB only changes the tab key; the next onResume loads that tab's first page.
        switch (event.getEvent()) {
            case ORDERTAB:
                mTypeString = (String) event.getData();
                break;
        }
    }

}
