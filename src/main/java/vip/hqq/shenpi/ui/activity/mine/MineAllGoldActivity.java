/*
 * Shows the signed-in user's total gold coins and a list of gold records. The header shows the
 * total, the footer holds an exchange button, and the empty view holds a claim button and a second
 * copy of the total. initData attaches the presenter and sends two requests, one for the record
 * list and one for the total. Replies come back through onMineGoldList and onMineGold, which fill
 * the adapter and the total text views. A REFRESH_GOD event sends both requests again.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.MineGoldNum;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bean.response.mine.MineAllGold;
import vip.hqq.shenpi.bean.response.mine.MineTabResp;
import vip.hqq.shenpi.business.MinePresenter;
import vip.hqq.shenpi.business.view.IMineTabView;
import vip.hqq.shenpi.ui.adapter.MineGoldListAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;

/**
 * @name 我的全金币
 */
public class MineAllGoldActivity extends BaseActivity implements IMineTabView, View.OnClickListener {

    private MinePresenter presenter;
    private MineGoldListAdapter adapter;
    /**
     * Inflated without a parent in initViews; the header and footer are added to the adapter in
     * initData, and the empty view only when a list reply is empty.
     */
    private LinearLayout headerLayout, bottomLayout,emptyView;
    private TextView goldNum;
    private TextView mDuihuan, mLingqu,mEmptyGodNum;
    @BindView(R.id.gold_bi_ry)
    RecyclerView recyclerView;
    private CustomDialog dialog;
    /**
     * The last total received in onMineGold; it stays 0 until that reply arrives.
     */
    private int godNum;


    public static void gotoMineAllGoldActivity(Context context) {
        Intent intent = new Intent(context, MineAllGoldActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_quan_gold;
    }

    @Override
    public void initViews() {
        setTitleText("我的全金币");

        // A null root means the layouts' own root params are not applied until the adapter
        // attaches these views.
        headerLayout = (LinearLayout) View.inflate(this, R.layout.header_gold_list_layout, null);
        bottomLayout = (LinearLayout) View.inflate(this, R.layout.bottom_gold_list_layout, null);
        emptyView= (LinearLayout) View.inflate(this, R.layout.ac_gold_list_empty, null);

        // The header and the empty view both contain a gold_tv id; each lookup is scoped to its
        // own inflated layout, so the two fields point at different TextViews.
        goldNum = headerLayout.findViewById(R.id.gold_tv);

        mDuihuan = bottomLayout.findViewById(R.id.stv_next);

        mLingqu= emptyView.findViewById(R.id.lingqu_next);
        mEmptyGodNum= emptyView.findViewById(R.id.gold_tv);

        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        mDuihuan.setOnClickListener(this);
        mLingqu.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The presenter must be attached before requestData, since its replies are delivered to
        // this view.
        presenter = new MinePresenter();
        presenter.attachView(this);
        requestData();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new MineGoldListAdapter(R.layout.item_mine_gold, new ArrayList<>());
        adapter.addHeaderView(headerLayout);
        adapter.addFooterView(bottomLayout);
        recyclerView.setAdapter(adapter);
    }

    private void requestData() {
        // With no stored uid nothing is requested, so the list stays empty and godNum stays 0.
        if (!TextUtils.isEmpty(SPUtils.getUserUid(this))) {
            // The two requests are independent, and their replies may arrive in either order.
            presenter.doMineAllGold(this, SPUtils.getUserUid(this));
            presenter.doMineGold(this, SPUtils.getUserUid(this));
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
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
    public void onMineSuccess(MineTabResp resp) {

    }

    @Override
    public void onMineNumSuccess(HomeNumBean numBean) {

    }

    @Override
    public void onMineGold(MineGoldNum data) {
        // A null result leaves the previous total on screen.
        if (data.result != null) {
            godNum = data.result.goldSum;
            // Concatenating with an empty string passes a String; TextView.setText(int) would
            // treat the number as a resource id.
            goldNum.setText("" + godNum);
            mEmptyGodNum.setText("" + godNum);
        }
    }

    @Override
    public void onMineGoldList(MineAllGold gold) {
        // A null or empty result clears the adapter and shows the empty view in its place.
        if (gold.result != null && gold.result.size() > 0) {
            adapter.setNewData(reSetData(gold.result));
        } else {
            adapter.setNewData(null);
            // This shows whatever godNum holds now; onMineGold updates it again if the total
            // arrives later.
            mEmptyGodNum.setText(""+godNum);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Returns a new list with one marker item (first = true) ahead of the records, so 3 records
     * give 4 items with the marker at position 0.
     */
    private List<MineAllGold.GoldList> reSetData(List<MineAllGold.GoldList> result) {
        //1、初始化集合
        List<MineAllGold.GoldList> data = new ArrayList<>();
        //2、初始化数据
        MineAllGold.GoldList list = new MineAllGold.GoldList();
        list.first = true;
        data.add(list);
        data.addAll(result);
        return data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_next:
                // The dialog's button finishes the whole activity, not just the dialog.
                dialog = DialogUtils.getCommonDialog(this, "货小二正在为您搜集各种兑换福利，敬请期待~", "知道啦", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineAllGoldActivity.this.finish();
                    }
                });
                dialog.show();
                tcEvent("mine_Currency_exchange");
                break;
            case R.id.lingqu_next://领取全金币
                NavUtils.gotoSignInActivity(this,"","mine_Currency");
                break;
        }
    }

    /**
     * Sends the named event with an empty JSON object as its payload.
     */
    private void tcEvent(String json) {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(this, json, jsonObject);
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            // Other event types are ignored here.
            case REFRESH_GOD:
                requestData();
                break;
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
