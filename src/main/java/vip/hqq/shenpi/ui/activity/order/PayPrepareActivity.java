/*
 * Runs checkout for one or more orders and then watches them until a merchant accepts. initData
 * asks OrderPreparePayPresenter for prepay data, and onPayTypeSuccess shows one of two panels: a
 * success panel that starts polling, or a pay-method list with a countdown. Tapping go-pay
 * requests payment for the chosen method. onOrderPaySuccess then starts Alipay on a worker thread,
 * whose result comes back through mHandler, or starts WeChat, whose result comes back through the
 * EventBus subscriber. A successful result fetches the receipt, shows the success page and starts
 * polling every 15 s; each poll result may open a dialog and narrows mOrderIds to the orders still
 * awaiting the merchant.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.LoopOrderStatusBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.local.ShareBean;
import vip.hqq.shenpi.bean.local.WeiXinPayResult;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.order.OrderPayResp;
import vip.hqq.shenpi.bean.response.order.OrderPrepayResp;
import vip.hqq.shenpi.bean.response.order.PayTypeBean;
import vip.hqq.shenpi.bean.response.pay.PayReceiptInfoResp;
import vip.hqq.shenpi.business.OrderDetailPresenter;
import vip.hqq.shenpi.business.OrderPreparePayPresenter;
import vip.hqq.shenpi.business.view.IOrderDetailView;
import vip.hqq.shenpi.business.view.IPayPrepareView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.PayTypeAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.ui.pay.PayResult;
import vip.hqq.shenpi.utils.CountDownTimer;
import vip.hqq.shenpi.utils.DateUtil;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.MyDecoration;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;
import vip.hqq.shenpi.wxapi.WeichatPayTask;

/**
 * Implements both presenter view interfaces; of the IOrderDetailView callbacks, only buy-again and
 * loop-status logging have bodies here.
 */
public class PayPrepareActivity extends BaseActivity implements IPayPrepareView , IOrderDetailView {
    @BindView(R.id.ll_go_pay_layout)
    NestedScrollView          mLlGoPayLayout;
    @BindView(R.id.ll_report_success_layout)
    RelativeLayout            mLlReportSuccessLayout;
    @BindView(R.id.tv_top_tip)
    TextView                  mTvTopTip;
    @BindView(R.id.tv_title_statue)
    TextView                  mTvTitleStatue;
    @BindView(R.id.tv_timer)
    TextView                  mTvTimer;
    @BindView(R.id.rlv_pay_list)
    RecyclerView              mRlvPayList;
    @BindView(R.id.htv_price_value)
    HtmlTextView              mHtvPriceValue;
    @BindView(R.id.back_layout)
    RelativeLayout            mBackLayout;
    @BindView(R.id.iv_statue_pic)
    ImageView                 mIvStatuePic;
    @BindView(R.id.tv_go_pay)
    TextView                  mTvGoPay;
    @BindView(R.id.ll_report_success_order)
    LinearLayout              mLlReportSuccessOrder;
    @BindView(R.id.iv_report_success_statue_pic)
    ImageView                 mIvReportSuccessStatuePic;
    @BindView(R.id.tv_report_success_title_statue)
    TextView                  mTvReportSuccessTitleStatue;
    @BindView(R.id.tv_report_success_top_tip)
    TextView                  mTvReportSuccessTopTip;
    @BindView(R.id.tv_report_success_money)
    TextView                  mTvReportSuccessMoney;
    @BindView(R.id.tv_report_success_product_num)
    TextView                  mTvReportSuccessProductNum;
    @BindView(R.id.stv_go_home)
    SuperTextView             mStvGoHome;
    @BindView(R.id.stv_see_order_detail)
    SuperTextView             mStvSeeOrderDetail;
    @BindView(R.id.tv_pay_type)
    TextView                  mTvPayType;
    @BindView(R.id.timer)
    Chronometer               mTimer;
    private PayTypeAdapter     mPayTypeAdapter;
    private CountDownTimer     mCountDownTimer;
    /**
     * Holds the same list object handed to the adapter, so flags changed in the item click
     * listener appear after notifyDataSetChanged.
     */
    private List<PayTypeBean> mMethodList;
    /**
     * Type string of the chosen pay method, set either from the server's preselected item or by a
     * tap; onOrderPaySuccess compares it with "alipay" and "wxpay".
     */
    private String            payType;
    private WeichatPayTask     mWeichatPayTask;
    /**
     * Starts as the intent extra and is used for the prepay request and for polling; each poll
     * result replaces it with the comma-joined ids still at status "20".
     */
    private String             mOrderIds;
    /**
     * Order ids returned in the prepay response, which are the ones sent with the pay request.
     */
    private String             mNewOrderIds;
    /**
     * Kept so the receipt_id is at hand when the asynchronous Alipay or WeChat result arrives.
     */
    private OrderPayResp      mOrderPayResp;
    private PayReceiptInfoResp mPayReceiptInfoResp;

    private CustomDialog mMessageDialogNoCancel;
    private CustomDialog mMerNotReceiveOrder;
    private CustomDialog customDialog;

    /**
     * Message.what value that mHandler routes to aliPayResult.
     */
    private static final int SDK__ALI_PAY_FLAG = 1;
    /**
     * Latest outcome code written by the result handlers: "9000" after receipt success, "8000"
     * while Alipay reports processing, "7000" on failure or cancel.
     */
    private String payStatus = "7000";
    private ShareBean         mShareBean;
    private CustomDialog       mRedPacketDialog;
    /**
     * Stays null until the prepay response arrives; back-key handling and backButtonClick only act
     * once it is set.
     */
    private OrderPrepayResp   mPrepayData;
    /**
     * Non-null only while polling runs, so queyLoop can tell whether a schedule already exists.
     */
    private ScheduledExecutorService service;

    /**
     * The extra key here must match the one read in initViews.
     */
    public static void gotoPayPrepareActivity(Context context, String order_ids) {
        Intent intent = new Intent(context, PayPrepareActivity.class);
        intent.putExtra("extra_order_id", order_ids);
        context.startActivity(intent);
    }

    /**
     * Created as a field, so it binds to the main looper and brings the Alipay result from the
     * worker thread back to the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK__ALI_PAY_FLAG: {
                    aliPayResult(msg);
                    break;
                }
                default:
                    break;
            }
        }
    };


    private OrderPreparePayPresenter presenter;
    private OrderDetailPresenter      mPresenter;

    /**
     * Parses the raw Alipay string with PayResult. Status "9000" requests the receipt, "8000"
     * shows the processing toast, and anything else counts as failure. mOrderPayResp is already
     * set, because onOrderPaySuccess assigns it before starting the pay thread.
     */
    private void aliPayResult(Message msg) {
        PayResult payResult = new PayResult((String) msg.obj);
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(this, getString(R.string.pay_prepare_success), Toast.LENGTH_SHORT).show();
            presenter.doPayReceiptInfo(this,mOrderPayResp.receipt.receipt_id);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(this, getString(R.string.pay_prepare_ing), Toast.LENGTH_SHORT).show();
            payStatus = "8000";
        } else {
            Toast.makeText(this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT).show();
            payStatus = "7000";
        }
    }

    /**
     * Registers with EventBus before any WeChat result can be posted, and attaches both presenters
     * before initData runs. Every panel and the go-pay button stay hidden until the prepay
     * response picks what to show.
     */
    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        EventBus.getDefault().register(this);
        mOrderIds = getIntent().getStringExtra("extra_order_id");

        presenter = new OrderPreparePayPresenter();
        presenter.attachView(this);


        mPresenter = new OrderDetailPresenter();
        mPresenter.attachView(this);

        initRV();

        mLlGoPayLayout.setVisibility(View.GONE);
        mLlReportSuccessLayout.setVisibility(View.GONE);
        mTvGoPay.setVisibility(View.GONE);
        initWeiXin();
        initRedPacketDialog();

        startTimer();

    }

    /**
     * The base is set to now, so h evaluates to 0 here. The format becomes "00:%s", and the
     * chronometer shows elapsed time prefixed with "00:".
     */
    private void startTimer() {
        //设置初始时间
        mTimer.setBase(SystemClock.elapsedRealtime());
//计算时间，再转为时分秒
        int h = (int) ((SystemClock.elapsedRealtime() - mTimer.getBase()) / 1000  / 60);
        mTimer.setFormat("0" + String.valueOf(h) + ":%s");
        mTimer.start();
    }

    /**
     * Builds the dialog once so both success paths can just call show. The first button opens
     * sharing only when share info exists; the second only dismisses.
     */
    private void initRedPacketDialog() {
        mRedPacketDialog = DialogUtils.getRedPacketDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();
                if (mShareBean!= null) {
                    NavUtils.gotoShareTableActivity2(PayPrepareActivity.this, mShareBean);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();

            }
        });
    }

    @Override
    protected void leftBackClick() {
        backButtonClick();
    }

    /**
     * Always broadcasts a home-page refresh. It leaves the screen only when the prepay type is
     * known: "pay_succeed" opens the "uncollect" order list and "online_pay" opens the "unpaied"
     * list. With any other type the activity stays open.
     */
    private void backButtonClick() {
        EventObj eventObj = new EventObj<>(Event.REFRESH_HOME_PAGE, null);
        EventBusUtil.sendEvent(eventObj);
        if (mPrepayData != null) {
            if (mPrepayData.type.equals("pay_succeed")) {
                NavUtils.gotoMineOrderListActivity2(this, "uncollect");
                finish();


            } else if (mPrepayData.type.equals("online_pay")) {
                NavUtils.gotoMineOrderListActivity2(this, "unpaied");
                finish();
            }
        }
    }

    /**
     * Back is intercepted only after prepay data exists; before that the default behaviour
     * finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && mPrepayData != null) {
            backButtonClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the WeChat pay helper only once, even if this runs again.
     */
    private void initWeiXin() {
        if (null == mWeichatPayTask) {
            mWeichatPayTask = new WeichatPayTask(this);
        }
    }

    /**
     * Nested scrolling is turned off so the list moves with the enclosing NestedScrollView, and
     * auto-measure lets it size to its content. The adapter starts empty until dispGoPayLayout
     * fills it.
     */
    private void initRV() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPayTypeAdapter = new PayTypeAdapter(R.layout.item_pay_type_layout, new ArrayList<PayTypeBean>());
        manager.setSmoothScrollbarEnabled(true);
        // 如使用RecyclerView请加上此句
        manager.setAutoMeasureEnabled(true);
        mRlvPayList.addItemDecoration(new MyDecoration(this, 1));
        mRlvPayList.setHasFixedSize(true);
        mRlvPayList.setNestedScrollingEnabled(false);
        mRlvPayList.setLayoutManager(manager);
        mRlvPayList.setAdapter(mPayTypeAdapter);
    }

    @Override
    public void initListeners() {
        // Keeps exactly one item selected by setting the tapped item to "1" and every other item
        // to "0". It also records the tapped item's type as payType.
        mPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mMethodList is only assigned in dispGoPayLayout, so this relies on the list
                // having been shown first.
                for (int i = 0; i < mMethodList.size(); i++) {
                    if (i == position) {
                        mMethodList.get(i).setIs_selected("1");
                        payType = mMethodList.get(i).getType();
                    } else {
                        mMethodList.get(i).setIs_selected("0");
                    }
                }
                mPayTypeAdapter.notifyDataSetChanged();
            }
        });
        // Refuses to pay until a method is chosen, and sends the ids from the prepay response
        // rather than the intent's ids.
        mTvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtil.isEmpty(payType)) {
                    presenter.doOrderUserPay(PayPrepareActivity.this, mNewOrderIds, payType);
                } else {
                    ToastUtil.showToast(PayPrepareActivity.this, getString(R.string.pay_prepare_no_check_pay_type));
                }

            }
        });


        // Switches the order list tab to "uncollect" through an event and also opens that list,
        // then closes this screen.
        mStvSeeOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.sendEvent(new EventObj<>(Event.ORDERTAB, "uncollect"));
                NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, "uncollect");
                finish();
            }
        });

        // Returns to the home tab 0 with a refresh requested; this activity is not finished here.
        mStvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 0;
                bean.needRefresh = true;
                LocalUtil.goToHomePage(PayPrepareActivity.this, bean);

            }
        });

        // Closes the screen directly, without the refresh event and list navigation that the back
        // key goes through.
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Passes "1" when WeChat is installed and "0" otherwise with the prepay request; the reply
     * arrives in onPayTypeSuccess.
     */
    @Override
    public void initData() {
        if (LocalUtil.isWeixinAvilible(this)) {
            presenter.doOrderUserPrepay(this, mOrderIds, "1");
        } else {
            presenter.doOrderUserPrepay(this, mOrderIds, "0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_prepare_layout;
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

    /**
     * Saves the response for back handling and the share info for the red-packet dialog.
     * "pay_succeed" shows success and starts polling, "online_pay" shows the pay form, and any
     * other type leaves both panels hidden.
     */
    @Override
    public void onPayTypeSuccess(OrderPrepayResp data) {
        mPrepayData = data;
        mShareBean = data.share_info;
        if (data.type.equals("pay_succeed")) {
            dispPayPrepareSuccess(data);
            queyLoop(true);
        } else if (data.type.equals("online_pay")) {
            dispPayPrepareOnlinePay(data);
        }

    }

    /**
     * With true, it creates one single-thread scheduler that polls at once and then every 15000
     * ms; later true calls add nothing while it exists. With false, it shuts the scheduler down
     * and clears it so polling can restart. The task runs on the executor thread, not the UI
     * thread.
     */
    private void queyLoop(boolean isOpen) {
        if (isOpen) {
            Runnable runnable = new Runnable() {
                public void run() {
                    presenter.doUserStatus(PayPrepareActivity.this, mOrderIds);
                }
            };
            if (service==null){
                service = Executors.newSingleThreadScheduledExecutor();
                // 第二个参数为首次执行的延时时间，第三个参数为定时执行的间隔时间
                service.scheduleAtFixedRate(runnable, 0, 15000, TimeUnit.MILLISECONDS);
            }
        } else {
            if (service != null) {
                service.shutdown();
                service = null;
            }
        }
    }

    /**
     * Shows the pay form and go-pay button, and hides the success panel.
     */
    private void dispPayPrepareOnlinePay(OrderPrepayResp data) {
        mLlGoPayLayout.setVisibility(View.VISIBLE);
        mLlReportSuccessLayout.setVisibility(View.GONE);
        mTvGoPay.setVisibility(View.VISIBLE);
        dispGoPayLayout(data);

    }

    /**
     * Shows the success panel with only the title filled, and opens the red-packet dialog when
     * is_share is "1".
     */
    private void dispPayPrepareSuccess(OrderPrepayResp data) {
        mLlReportSuccessLayout.setVisibility(View.VISIBLE);
        mLlGoPayLayout.setVisibility(View.GONE);
        mTvGoPay.setVisibility(View.GONE);
        mTvReportSuccessTitleStatue.setText(data.title);

        if (data.share_info != null) {
            if (data.share_info.is_share.equals("1")) {
                mRedPacketDialog.show();
            }
        }
    }

    /**
     * Fills title, description and savings. The savings row is hidden when parity_info is null.
     */
    private void dispSuccessLayout(OrderPrepayResp data) {
        mTvReportSuccessTitleStatue.setText(data.title);
        mTvReportSuccessTopTip.setText(data.desc);
        mLlReportSuccessOrder.setVisibility(View.VISIBLE);
        if (data.parity_info != null) {
            mTvReportSuccessMoney.setText(data.parity_info.savePrice);
            mTvReportSuccessProductNum.setText("本次下单" + data.parity_info.productNumber + "个商品");
        } else {
            mLlReportSuccessOrder.setVisibility(View.GONE);
        }
    }

    /**
     * The server's first item flagged "1" becomes payType. Example: items [wxpay "0", alipay "1"]
     * give payType "alipay". An empty or null method list leaves the adapter and payType
     * unchanged.
     */
    private void dispGoPayLayout(OrderPrepayResp data) {
        mTvTitleStatue.setText(data.title);
        mTvTopTip.setText(data.desc);
        mMethodList = data.method_list;
        mNewOrderIds = data.order_ids;
        mHtvPriceValue.setHtml(data.amount_text);
        if (mMethodList != null && mMethodList.size() > 0) {
            mPayTypeAdapter.setNewData(mMethodList);

            for (int i = 0; i < mMethodList.size(); i++) {
                if (!StringUtil.isEmpty(mMethodList.get(i).getIs_selected())) {
                    if (mMethodList.get(i).getIs_selected().equals("1")) {
                        payType = mMethodList.get(i).getType();
                        break;
                    }
                }

            }
        }

        // The timer is in seconds, and 0 skips the countdown. Example: "900" gives 900000 ms
        // counted down in 1000 ms ticks, with the first tick showing secondToMinute of 900.
        int timer = StringUtil.stringToInt(data.timer);
        if (timer != 0) {
            mCountDownTimer = new CountDownTimer(timer * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvTimer.setText(DateUtil.secondToMinute((int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    mTvTimer.setText("0:00");
                    mMessageDialogNoCancel = DialogUtils.getMessageDialogNoCancel(PayPrepareActivity.this, getString(R.string.order_detail_out_time_title), getString(R.string.order_detail_out_time_message), getString(R.string.order_detail_out_time_button), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, "all");
                            PayPrepareActivity.this.finish();

                        }
                    });
                    mMessageDialogNoCancel.show();
                }
            };
            mCountDownTimer.start();
        }


    }

    /**
     * Cancels the countdown so its dialog cannot open after destruction, unregisters from
     * EventBus, and stops polling so the scheduled task stops calling the presenter.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        queyLoop(false);
        super.onDestroy();
    }

    /**
     * Alipay's pay call blocks, so it runs on a new thread and posts its result to mHandler.
     * WeChat returns through onEventReceived instead. payType is non-empty here because go-pay
     * checks it before requesting payment.
     */
    @Override
    public void onOrderPaySuccess(OrderPayResp data) {
        mOrderPayResp = data;
        if (payType.equals("alipay")) {
            Runnable payRunable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayPrepareActivity.this);
                    String result = alipay.pay(data.prepare.request, true);

                    // Tags the result with SDK__ALI_PAY_FLAG so handleMessage sends it to
                    // aliPayResult.
                    Message msg = new Message();
                    msg.what = SDK__ALI_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunable);
            payThread.start();
        } else if (payType.equals("wxpay")) {
            mWeichatPayTask.payByWeiChat(data.prepare);
        }

    }

    /**
     * Stores the receipt and its share info, draws the result page, and starts polling the current
     * mOrderIds.
     */
    @Override
    public void onPayReceiptSuccess(PayReceiptInfoResp data) {
        mShareBean = data.share_info;
        payStatus = "9000";
        mPayReceiptInfoResp = data;
        dispPaySuccessPage(data);
        queyLoop(true);

    }

    /**
     * Walks every polled order. Status "20" ids are joined with commas, "912" opens a dialog
     * offering home or buy-again, and "22", "24", "26", "30" or "36" opens the merchant-received
     * dialog. Example: A at 20, B at 20, C at 22 sets mOrderIds to "A,B", shows C's dialog, and
     * keeps polling. A null or empty list changes nothing.
     */
    @Override
    public void onLoopOrderStatusSuccess(PayPrepareBean bean) {
        LogUtil.e("dev_user", "轮询接口");
        if (bean.list != null && bean.list.size()>0){
            String notReceiveOrderIds = "";
            for (int i = 0; i < bean.list.size(); i++) {
                if (!TextUtils.isEmpty(bean.list.get(i).detail_status)){
                    if (bean.list.get(i).detail_status.equals("20")){
                        if (!notReceiveOrderIds.isEmpty()) {
                            notReceiveOrderIds = notReceiveOrderIds + ",";
                        }
                        notReceiveOrderIds = notReceiveOrderIds + bean.list.get(i).order_id;
                    } else if (bean.list.get(i).detail_status.equals("912")) {
                        // Copied to an effectively final local so the buy-again listener can read
                        // it.
                        int finalI = i;
                        mMerNotReceiveOrder = DialogUtils.getMerNotReceiveOrder(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoHomeBean bean = new GoHomeBean();
                                bean.tab = 1;
                                LocalUtil.goToHomePage(PayPrepareActivity.this, bean);
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    // Reorders this order; success arrives in onBuyAgainSuccess.
                                    mPresenter.doBuyAgain(PayPrepareActivity.this, bean.list.get(finalI).order_id);
                            }
                        });
                        mMerNotReceiveOrder.show();
                    } else if (bean.list.get(i).detail_status.equals("22") || bean.list.get(i).detail_status.equals("24")|| bean.list.get(i).detail_status.equals("26")|| bean.list.get(i).detail_status.equals("30")|| bean.list.get(i).detail_status.equals("36")) {
                        customDialog = DialogUtils.getMerchantReceiveOrder(this, getResources().getString(R.string.mer_receive_order), R.mipmap.ic_mer_receive_order, getResources().getString(R.string.have_known), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBusUtil.sendEvent(new EventObj<>(Event.ORDERTAB, "all"));
                                NavUtils.gotoMineOrderListActivity2(PayPrepareActivity.this, "all");
                                finish();
                                customDialog.dismiss();
                            }
                        });
                        customDialog.show();
                    }
                }
            }
            // Later polls query only the orders still at "20"; if none remain this becomes empty,
            // and the next line stops polling.
            mOrderIds = notReceiveOrderIds;

            queyLoop(isLoop(bean.list));

        }
    }

    /**
     * Returns true as soon as any order is at "20". Comparing with the literal first also
     * tolerates a null status.
     */
    private boolean isLoop(List<LoopOrderStatusBean> list){
        Boolean isLoop = false;
        for (LoopOrderStatusBean loopOrderStatusBean : list) {
            LogUtil.e("dev_user", "当前订单状态为--->" + loopOrderStatusBean.detail_status);
            if ("20".equals(loopOrderStatusBean.detail_status)) {
                //只要其中一个订单为待接单就要轮询
                isLoop = true;
                break;
            }
        }
        return isLoop;
    }

    /**
     * On is_sucess "1", swaps to the success panel and cancels the countdown so the timeout dialog
     * cannot appear over it; any other value only shows an error toast. The red-packet check runs
     * in both cases.
     */
    private void dispPaySuccessPage(PayReceiptInfoResp data) {
        if (data.is_sucess.equals("1")) {
            mLlReportSuccessLayout.setVisibility(View.VISIBLE);
            mLlGoPayLayout.setVisibility(View.GONE);
            mTvGoPay.setVisibility(View.GONE);

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mIvReportSuccessStatuePic.setBackgroundResource(R.mipmap.ic_success_icon);
            mTvReportSuccessTitleStatue.setText(data.title);
            mLlReportSuccessOrder.setVisibility(View.VISIBLE);
            if (data.parity_info != null) {
                mTvReportSuccessMoney.setText(data.parity_info.savePrice);
                mTvReportSuccessProductNum.setText("本次下单" + data.parity_info.productNumber + "个商品");
            } else {
                mLlReportSuccessOrder.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showErrorToast(this, getString(R.string.order_get_pay_result_fail));
        }

        if (data.share_info != null) {
            if (data.share_info.is_share.equals("1")) {
                mRedPacketDialog.show();
            }
        }
    }

    /**
     * Delivered on the main thread. ERR_OK fetches the receipt through the id stored in
     * onOrderPaySuccess, cancel and common errors show the failure toast, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinPayResult result) {
        BaseResp resp = result.getResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                presenter.doPayReceiptInfo(this, mOrderPayResp.receipt.receipt_id);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT).show();
                payStatus = "7000";
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Toast.makeText(this, getString(R.string.pay_prepare_failed), Toast.LENGTH_SHORT).show();
                payStatus = "7000";
                break;
            default:
                break;
        }
    }


    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onReceiveSuccess() {

    }

    @Override
    public void onRefusedReceive() {

    }

    /**
     * Only logs; the polling results handled here arrive in onLoopOrderStatusSuccess.
     */
    @Override
    public void onLoopOrderStatus(PayPrepareBean loopOrderStatusBean) {
        LogUtil.e("dev_user", "请求接口拉---->detail页面");
    }

    /**
     * After a buy-again from the "912" dialog, opens home tab 3 with a refresh.
     */
    @Override
    public void onBuyAgainSuccess() {
        GoHomeBean bean = new GoHomeBean();
        bean.tab = 3;
        bean.needRefresh = true;
        LocalUtil.goToHomePage(this, bean);
    }

    @Override
    public void onBuyAgainToHomeOK() {

    }

    @Override
    public void onConfirmCancelSuccess(ConfirmCancelBean bean) {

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

}
