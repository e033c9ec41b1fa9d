/*
 * Lists the status history of one order. initViews reads the order id, asks the presenter for its
 * trace records and sets up a vertical list. The presenter reports back through
 * showLoading/hideLoading, onError (which shows a toast), or doTraceSuccess, which fills the list
 * with a new adapter.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.OrderTraceListBean;
import vip.hqq.shenpi.business.TraceOrderPresenter;
import vip.hqq.shenpi.business.view.IOrderTraceView;
import vip.hqq.shenpi.ui.adapter.OrderTraceAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 跟单历史列表
 */

public class OrderTraceListActivity extends BaseActivity implements IOrderTraceView{
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;

    private OrderTraceAdapter mAdapter;
    private TraceOrderPresenter mPresenter;
    private String mOrderId;

    public static void gotoOrderTraceListActivity(Context context, String order_id){
        Intent intent = new Intent(context, OrderTraceListActivity.class);
        intent.putExtra("order_id",order_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_trace_list;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.order_trace);
        mPresenter = new TraceOrderPresenter();
        mPresenter.attachView(this);
        mOrderId = getIntent().getStringExtra("order_id");
        // The request starts before the layout manager is set, and the list only gets an adapter
        // later in doTraceSuccess.
        mPresenter.doOrderStatusRecordList(OrderTraceListActivity.this, mOrderId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderTraceListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(OrderTraceListActivity.this, errorMsg);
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
    public void doTraceSuccess(OrderTraceListBean orderTraceListBean) {
        // Each success creates a new adapter built from the bean's list, replacing any earlier
        // one.
        mAdapter = new OrderTraceAdapter(OrderTraceListActivity.this,R.layout.item_order_trace, orderTraceListBean.list);
        recyclerView.setAdapter(mAdapter);
    }
}
