/*
 * Shows the daily sign-in popup: a seven-column grid of reward days, a status line and a claim
 * button. Its data comes either from a JSON string in the "qiandao" extra, parsed with fastjson,
 * or, when that is empty and a user id is stored, from presenter.LoadQianDao through onQianDao.
 * Both paths render through setData. Tapping the claim button calls presenter.isPopQianDao and
 * logs an analytics event tagged with the "from" extra. Success arrives in onGetGold, which
 * broadcasts a gold refresh event, hides the content and shows a dialog whose button finishes the
 * page.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.HomeNews;
import vip.hqq.shenpi.bean.HomeQianDao;
import vip.hqq.shenpi.bean.HomeQianDaoBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.GoldGetBean;
import vip.hqq.shenpi.business.LoadNewsPresenter;
import vip.hqq.shenpi.business.view.HomeNewsView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.SignInAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;

/**
 * 首页签到
 */
public class SignInActivity extends BaseActivity implements HomeNewsView, View.OnClickListener {
    @BindView(R.id.sign_title)
    TextView mTitle;
    @BindView(R.id.tv_get_inform)
    TextView mIsgetTV;
    @BindView(R.id.tv_get)
    TextView mSaveTV;
    @BindView(R.id.img_close)
    ImageView mCloseImg;
    @BindView(R.id.tv_introduce)
    TextView mInform;
    @BindView(R.id.rc_sign)
    RecyclerView recyclerView;
    @BindView(R.id.tv_gold_inform)
    TextView mTradeRule;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    private CustomDialog dialog;
    /**
     * Created in initListeners; both initData's network branch and the claim button call it, so it
     * must exist before either runs.
     */
    private LoadNewsPresenter presenter;
    private HomeQianDao qianDao;
    private SignInAdapter adapter;
    /**
     * Read from the "from" extra in initData and sent with each analytics event; it may be null.
     */
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }


    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        // Listeners are attached here, before setData. setOnClickListener makes a view clickable
        // again, so the setClickable(false) in setData only holds because it runs afterwards.
        mCloseImg.setOnClickListener(this);
        mSaveTV.setOnClickListener(this);
    }

    /**
     * 跳转
     */
    public static void gotoSignInActivity(Context context, String qiandao,String from) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("qiandao", qiandao);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        presenter = new LoadNewsPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // A non-empty "qiandao" extra is parsed and rendered at once. Otherwise the data is
        // requested for the stored user id and arrives in onQianDao. With neither, the page keeps
        // its layout defaults.
        String qiandao = getIntent().getStringExtra("qiandao");
        from=getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(qiandao)) {
            qianDao = com.alibaba.fastjson.JSONObject.parseObject(qiandao, HomeQianDao.class);
            setData();
        } else if (!TextUtils.isEmpty(SPUtils.getUserUid(this))) {
            presenter.LoadQianDao(this, SPUtils.getUserUid(this));
        }
    }

    private void setData() {
        // Nothing is changed unless there is at least one reward rule.
        if (qianDao != null && qianDao.result != null && qianDao.result.rules != null && qianDao.result.rules.size() > 0) {
            // isPast 0 enables the claim button with the claim text; any other value disables it
            // and shows the already-claimed text.
            if (qianDao.result.isPast == 0) {//0未签到 1已签到
                mTitle.setText(R.string.day_sign);
                mSaveTV.setBackgroundResource(R.drawable.qian_dao_can_click);
                mSaveTV.setClickable(true);
                mSaveTV.setText(R.string.ling_qu);
            } else {
                mTitle.setText(R.string.day_sign_ok);
                mSaveTV.setBackgroundResource(R.drawable.qian_dao_not_click);
                mSaveTV.setClickable(false);
                mSaveTV.setText(R.string.already_lingqu);
            }
            // Status line: pastDay 0 shows the generic prompt, an unsigned day with a streak shows
            // the streak and today's reward, and a signed day shows the completed message.
            if (qianDao.result.pastDay == 0) {
                mIsgetTV.setText("老板，每天签到都会有金币哦，快来领取吧~");
            } else if (qianDao.result.isPast == 0) {//0未签到 1已签到
                reSetString(qianDao);
            } else {
                mIsgetTV.setText("今日全金币已成功领取，小二期待你明天的到来~");
            }
            // Seven columns, one per day of the weekly cycle.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                    super.getItemOffsets(outRect, itemPosition, parent);
                }
            });
            adapter = new SignInAdapter(R.layout.item_qiandao, retSetData(qianDao.result));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Today's reward is rule number pastDay % 7, e.g. pastDay 9 reads rules[2], so the list must
     * reach that index or get throws. The colour span covers the streak digits, which start right
     * after the five-character prefix: pastDay 12 colours characters 5 to 7.
     */
    private void reSetString(HomeQianDao qianDao) {
        LogUtil.e("signin_dev", "------"+qianDao.result.pastDay+"------"+ com.alibaba.fastjson.JSON.toJSONString(qianDao.result.rules));
        SpannableString spannableString = new SpannableString("已连续签到" + qianDao.result.pastDay + "天，今日签到可领取" + qianDao.result.rules.get(qianDao.result.pastDay % 7).obtainGold + "全金币");
        spannableString.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.color_d12a2a)), 5, String.valueOf(qianDao.result.pastDay).length() + 5, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIsgetTV.setText(spannableString);
    }

    /**
     * 根据后台数据计算已签到的天数
     */
    private int getAllGodNum(HomeQianDao qianDao) {
        int all = 0;
        // Counts the highlighted days in the current week: pastDay 9 gives 2. A multiple of seven
        // gives 0 before today's sign-in (a new week) and 7 after it (a full week), e.g. pastDay
        // 14 with isPast 1 gives 7.
        if (qianDao.result.pastDay % 7 == 0 && qianDao.result.isPast == 0) {
            all = 0;
        } else if (qianDao.result.pastDay % 7 == 0 && qianDao.result.isPast == 1) {
            all = 7;
        } else {
            all = qianDao.result.pastDay % 7;
        }
        return all;
    }

    /**
     * 设置数据
     */
    private List<HomeQianDaoBean.Past> retSetData(HomeQianDaoBean result) {
        // Copies each rule into a new Past and marks the first N as selected. N comes from
        // getAllGodNum on the qianDao field, so result must belong to that field; N = 3 selects
        // positions 0, 1 and 2.
        List<HomeQianDaoBean.Past> newRules = new ArrayList<>();
        for (int i = 0; i < result.rules.size(); i++) {
            HomeQianDaoBean.Past pas = new HomeQianDaoBean.Past();
            if (i <= getAllGodNum(qianDao) - 1) {
                pas.isSelected = true;
            } else {
                pas.isSelected = false;
            }
            pas.goldFlowType = result.rules.get(i).goldFlowType;
            pas.obtainGold = result.rules.get(i).obtainGold;
            pas.pastDay = result.rules.get(i).pastDay;
            newRules.add(pas);
        }
        return newRules;
    }

    @Override
    public void onError(String msg, int error) {
        ToastUtil.showErrorToast(this, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLoadNews(HomeNews news) {

    }

    @Override
    public void onQianDao(HomeQianDao qianDao) {
        // Network counterpart of the extra path in initData; both render through setData.
        this.qianDao = qianDao;
        setData();
    }

    @Override
    public void onGetGold(GoldGetBean result) {
        //发送刷新金币事件
        EventBusUtil.sendEvent(new EventObj<String>(Event.REFRESH_GOD, ""));
        // After a successful claim, other screens are told to refresh their gold and the page
        // content is hidden, leaving only the dialog; its button closes the page.
        backLayout.setVisibility(View.GONE);
        dialog = DialogUtils.getCommonDialog(this, "恭喜老板成功领取金币，小二明天还会等你来哦~", "知道啦", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_get:
                // The claim is sent for the stored user id; success returns through onGetGold and
                // failure through onError as a toast.
                presenter.isPopQianDao(SignInActivity.this,SPUtils.getUserUid(SignInActivity.this));
                tcEvent("Popover_clock_in_click");
                break;
            default:
                break;
        }
    }

    /**
     * 埋点
     */
    private void tcEvent(String clickPopupName) {
        // Sends the given event name with {"from_clock_in": from}; org.json drops the key when
        // from is null, and a JSONException is only printed.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("from_clock_in", from);
            TCEventHelper.onEvent(SignInActivity.this, clickPopupName, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
