/*
 * Shows a list of order items that is passed in as JSON text. gotoProductListActivity puts the
 * text into the intent under a fixed key. initViews reads it back, parses it with fastjson into
 * OrderListSkuInfoBean objects, and then builds the vertical RecyclerView around that list. The
 * adapter receives the parsed list itself, so parsing must happen before initRlv.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.OrderListSkuInfoBean;
import vip.hqq.shenpi.ui.adapter.ProductListAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.view.MyDecoration;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.rlv_list)
    RecyclerView mRlvList;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_call_provider)
    TextView mTvCallProvider;
    @BindView(R.id.ll_product_list_bottom)
    LinearLayout mLlProductListBottom;

    private List<OrderListSkuInfoBean> mData;
    private ProductListAdapter mAdapter;
    private CustomDialog phoneDialog;

    /**
     * data must be a JSON array of item objects, since initViews parses it with parseArray.
     */
    public static void gotoProductListActivity(Context context, String data) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("extra_product_list_info", data);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(R.string.product_list_title);
        // The key must match the one written in gotoProductListActivity.
        String data = getIntent().getStringExtra("extra_product_list_info");
        mData = JSON.parseArray(data, OrderListSkuInfoBean.class);
        initRlv();
    }

    private void initRlv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvList.setLayoutManager(layoutManager);
        // item_product_list is passed to the adapter as the row layout for each bean.
        mAdapter = new ProductListAdapter(R.layout.item_product_list, mData);
        mRlvList.setAdapter(mAdapter);

        // Adds a MyDecoration built with this activity and 0 between rows.
        mRlvList.addItemDecoration(new MyDecoration(this, 0));
    }

    @Override
    public void initListeners() {

    }


    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_list_layout;
    }

}
