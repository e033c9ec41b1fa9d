/*
 * Shows one order fetched from the server and offers the buyer the actions that fit its detail
 * status string. initViews reads the order id from the launch intent, attaches the presenter and
 * prepares the two lists and the red-packet dialog, and initData then asks the presenter for the
 * detail. The presenter reports back through the IOrderDetailView callbacks: OrderDetailSuccess
 * hands the response to dataDisp, which draws the header (dispTopLayout), the lists, the bottom
 * buttons (disBottomBtn) and the info rows, and most action callbacks end by calling doNetDetail
 * so the screen redraws from fresh data. Three timing sources share the activity's state: a
 * CountDownTimer for status "10", and for status "20" a one-second Timer feeding the handler plus
 * a polling executor, all stopped in onDestroy.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.bean.ConfirmCancelBean;
import vip.hqq.shenpi.bean.LoopOrderStatusBean;
import vip.hqq.shenpi.bean.PayPrepareBean;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.response.order.OrderDetailResp;
import vip.hqq.shenpi.bean.response.order.OrderInfoBean;
import vip.hqq.shenpi.bean.response.order.OrderListItemBean;
import vip.hqq.shenpi.bean.response.order.OrderListSkuInfoBean;
import vip.hqq.shenpi.business.OrderDetailPresenter;
import vip.hqq.shenpi.business.view.IOrderDetailView;
import vip.hqq.shenpi.ui.adapter.OrderDetailListAdapter;
import vip.hqq.shenpi.ui.adapter.OrderDetailPriceAdapter;
import vip.hqq.shenpi.ui.adapter.OrderListChildAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.CountDownTimer;
import vip.hqq.shenpi.utils.DateUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.ComplaintMerDialog;
import vip.hqq.shenpi.widget.UserCancelOrderDialog;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements IOrderDetailView, View.OnClickListener {
    /**
     * Message code that the Timer task posts every second and that the handler matches to advance
     * the elapsed counter.
     */
    private static final int WAIT_ORDER = 1;
    private static final int ALREADY_DELIVERY = 2;
    @BindView(R.id.rl_order_header)
    RelativeLayout mRlOrderHeader;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.rlv_product_detail)
    RecyclerView mRlvProductDetail;
    @BindView(R.id.tv_order_desc)
    TextView mTvOrderDesc;
    @BindView(R.id.tv_total_disp)
    TextView mTotalNum;
    @BindView(R.id.rlv_price_contain)
    RecyclerView mRlvPriceContain;
    @BindView(R.id.stv_button_statue_value)
    SuperTextView mStvButtonStatueValue;
    @BindView(R.id.stv_button_go_statue)
    SuperTextView mStvButtonGoStatue;
    @BindView(R.id.stv_button_go_buy_again)
    SuperTextView mStvButtonGoBuyAgain;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_mark_value)
    TextView mTvMarkValue;
    @BindView(R.id.tv_order_code_value)
    TextView mTvOrderCodeValue;
    @BindView(R.id.tv_phone_value)
    TextView mTvPhoneValue;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.tv_order_time_value)
    TextView mTvOrderTimeValue;
    @BindView(R.id.dfib_red_packet)
    ImageView mDfibRedPacket;
    @BindView(R.id.iv_pay_left_icon)
    ImageView mIvPayLeftIcon;
    @BindView(R.id.tv_pay_tip)
    TextView mTvPayTip;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_pay_top)
    LinearLayout mLlPayTop;
    @BindView(R.id.iv_left_icon)
    ImageView mIvLeftIcon;
    @BindView(R.id.ll_is_not_pay)
    LinearLayout mLlIsNotPay;
    @BindView(R.id.rlv_sku_contain)
    RecyclerView mSkuContain;
    @BindView(R.id.sku_layout)
    LinearLayout mSkuLayout;
    @BindView(R.id.detail_status_img)
    ImageView mTitleImg;
    @BindView(R.id.status_title)
    TextView mTitleTV;
    @BindView(R.id.status_tv)
    TextView mStatusTV;
    @BindView(R.id.detail_click_layout)
    RelativeLayout mShowdetailLayout;
    @BindView(R.id.stv_button_provider)
    SuperTextView mStvButtonProvider;
    @BindView(R.id.ll_button_contain)
    RelativeLayout mLlButtonContain;
    @BindView(R.id.connect_mer)
    ImageView mConnectMerImg;
    @BindView(R.id.stv_button_statue_refuse)
    SuperTextView mRefuseReceive;
    /**
     * Single-thread scheduler for status polling; queryOrderStatus treats null as "not polling",
     * which keeps a second schedule from starting while one is live.
     */
    private ScheduledExecutorService service;
    private OrderDetailPresenter presenter;
    private OrderListChildAdapter adapter;
    private OrderDetailPriceAdapter priceAdapter;
    private OrderDetailListAdapter listAdapter;
    /**
     * Set once in initViews from the "extra_order_id" extra and passed to every presenter request
     * this screen makes.
     */
    private String mOrderId;
    /**
     * Chooses what the shared cancel-reason dialog sends on confirm: true sends doRefuseReveive
     * (set by the refuse button in status "36"), false sends doOrderuserCancel.
     */
    private boolean mIsPostpone;
    private CustomDialog customDialog;
    private CountDownTimer mCountDownTimer;
    private CustomDialog mMessageDialogNoCancel;
    private CustomDialog mMerNotReceiveOrder;
    private CustomDialog mRedPacketDialog;
    /**
     * Request code handed to the comment screen, 1024 * 20 + 1 = 20481.
     */
    private int REQ_COMMENT_CODE = 1024 * 20 + 1;
    private UserCancelOrderDialog mCancelDialog;
    /**
     * order_info from the last successful load; shoDialogPhone and btnGoButtonClick do nothing
     * while it is still null, that is before the first detail arrives.
     */
    private OrderInfoBean mOrderInfo;
    private CustomDialog mAgreeMerCancelDialog;
    private CustomDialog mCancelConfirmDialog;
    private ComplaintMerDialog mComplaintDialog;
    private CustomDialog mReceiveDialog;
    private CustomDialog mPostPoneDialog;
    private String mWaitOrderStatus;
    /**
     * Rebuilt on every dataDisp; it holds only the image URL of each sku and is serialized to JSON
     * for the comment screen.
     */
    private OrderListItemBean mOrderListBean;
    /**
     * Latest full detail response; many click handlers read it at click time, so they act on
     * whatever was loaded most recently.
     */
    private OrderDetailResp mOrderDetailResp;
    private boolean mBuyToHome;
    /**
     * Seconds shown in the header while the status is "20"; dispTopLayout seeds it from
     * collect_time and each handler tick adds one.
     */
    private long addTime = 0;
    private long mLeftConfirmTime = 0;
    /**
     * One-second ticker for the header counter; startTime cancels any previous instance before
     * creating a new one so ticks are never doubled.
     */
    private Timer timer;

    // Ticks once a second while waiting for the merchant to accept the order
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created while the activity is constructed, so it uses the main looper
            // and turns the Timer thread's messages into UI updates here.
            switch (msg.what) {
                case WAIT_ORDER:
                    // One tick adds one second: with collect_time "65" the first tick makes
                    // addTime 66 and the label is rebuilt from that value.
                    addTime += 1;
                    // The label is written only while the latest detail still has status "20", so
                    // a late tick after the status changed cannot overwrite the new header title.
                    if (!TextUtils.isEmpty(DateUtil.getAllTime(addTime)) && mTitleTV != null &&
                            mOrderDetailResp.order_info != null  &&!TextUtils.isEmpty(mOrderDetailResp.order_info.getDetail_status()) && mOrderDetailResp.order_info.getDetail_status().equals("20")){
                        mTitleTV.setText(DateUtil.getAllTime(addTime));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts this screen with the order id and a flag saying it was opened from payment; initViews
     * reads the order id back under the same key.
     */
    public static void gotoOrderDetailActivity(Context mContext, String order_id, boolean isFromPay) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", order_id);
        intent.putExtra("extra_is_order_pay", isFromPay);
        mContext.startActivity(intent);
    }


    /**
     * The presenter is attached before any request so callbacks can reach this view, and the order
     * id must be read here because initData checks it.
     */
    @Override
    public void initViews() {
        setTitleText(getString(R.string.order_detail_title));
        presenter = new OrderDetailPresenter();
        presenter.attachView(this);
        mOrderId = getIntent().getStringExtra("extra_order_id");
        initRVDetail();
        initRVPrice();
        initRedPacketDialog();
    }

    /**
     * Built once; the share button reads mOrderDetailResp.share_info at click time, so it always
     * shares the detail that was loaded last.
     */
    private void initRedPacketDialog() {
        mRedPacketDialog = DialogUtils.getRedPacketDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();
                NavUtils.gotoShareTableActivity2(OrderDetailActivity.this, mOrderDetailResp.share_info);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();
            }
        });
    }

    /**
     * Horizontal strip of product thumbnails that starts empty; clicks on the surrounding
     * sku_layout go to onClick, which opens the full product list.
     */
    private void initRVDetail() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new OrderListChildAdapter(R.layout.item_order_list_child, new ArrayList<OrderListSkuInfoBean>());
        mSkuContain.setAdapter(adapter);
        mSkuContain.setLayoutManager(manager);
        mSkuContain.setHasFixedSize(true);
        mSkuLayout.setOnClickListener(this);
    }

    /**
     * Vertical price breakdown with nested scrolling off and auto-measure on, so the list takes
     * the height of its rows inside the page's own scrolling.
     */
    private void initRVPrice() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        priceAdapter = new OrderDetailPriceAdapter(R.layout.item_order_detail_price, new ArrayList<>());
        mRlvPriceContain.setHasFixedSize(true);
        mRlvPriceContain.setNestedScrollingEnabled(false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRlvPriceContain.setLayoutManager(manager);
        mRlvPriceContain.setAdapter(priceAdapter);
    }

    /**
     * These shared listeners act only until disBottomBtn gives the three bottom buttons per-status
     * listeners, or for statuses that leave a button's listener unchanged.
     */
    @Override
    public void initListeners() {
        mStvButtonGoStatue.setOnClickListener(this);
        mStvButtonGoBuyAgain.setOnClickListener(this);
        mStvButtonStatueValue.setOnClickListener(this);
        mStvButtonProvider.setOnClickListener(this);
        mDfibRedPacket.setOnClickListener(this);
        mShowdetailLayout.setOnClickListener(this);
        mConnectMerImg.setOnClickListener(this);
    }

    /**
     * The only automatic load; it is skipped when the intent carried no order id, leaving the
     * screen unfilled.
     */
    @Override
    public void initData() {
        if (!StringUtil.isEmpty(mOrderId)) doNetDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_detail_layout;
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
     * Every detail response, first load and each reload, is drawn through dataDisp.
     */
    @Override
    public void OrderDetailSuccess(OrderDetailResp resp) {
        dataDisp(resp);
    }

    /**
     * Reloads so the header and buttons follow the server's new status, then shows a centred
     * toast.
     */
    @Override
    public void onCancelSuccess() {
        doNetDetail();
        ToastUtil.showToastCenter(this, "订单已取消");
    }

    /**
     * Reloads and also opens the comment screen with an empty sku JSON and the 20481 request code;
     * it reads mcht_info, so it relies on a detail already being loaded.
     */
    @Override
    public void onReceiveSuccess() {
        doNetDetail();
        NavUtils.gotoCommentActivity(this, mOrderDetailResp.mcht_info.getName(), mOrderDetailResp.order_info, "", REQ_COMMENT_CODE);
    }

    /**
     * Opens the shopping cart with the "own" argument after the items have been put back in.
     */
    @Override
    public void onBuyAgainSuccess() {
        NavUtils.gotoShopCartActivity(this,"own");
    }

    /**
     * Closes the cancel-apply dialog that stayed open while its request ran, then reloads.
     */
    @Override
    public void onConfirmCancelSuccess(ConfirmCancelBean bean) {
        if (mCancelConfirmDialog != null) {
            mCancelConfirmDialog.dismiss();
        }
        doNetDetail();
    }

    /**
     * Runs after cancelButtonClick requested the reasons; a new dialog is built each time from the
     * current detail status and the returned reasons.
     */
    @Override
    public void onCancelReasonsSuccess(CancelReason reason) {
        mCancelDialog = new UserCancelOrderDialog(this, mOrderDetailResp.order_info.getDetail_status(), reason, new UserCancelOrderDialog.CancelClickListener() {
            @Override
            public void onConfirmCancel(String reason) {
                mCancelDialog.dismiss();
                if (mIsPostpone) {
                    presenter.doRefuseReveive(OrderDetailActivity.this, mOrderId, reason);
                } else {
                    presenter.doOrderuserCancel(OrderDetailActivity.this, mOrderId, reason);
                }
            }

            @Override
            public void onQuite() {
                mCancelDialog.dismiss();
            }
        });
        // Widens the dialog window to the full screen width and anchors it to the bottom edge
        // before showing it.
        Window window = mCancelDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        mCancelDialog.show();
    }

    @Override
    public void onAgreeCancelSuccess(ConfirmCancelBean bean) {
        // Each success callback here closes its own dialog only if it is still showing, then
        // reloads the detail.
        if (mAgreeMerCancelDialog != null && mAgreeMerCancelDialog.isShowing()) {
            mAgreeMerCancelDialog.dismiss();
        }
        doNetDetail();
    }

    @Override
    public void onComplaintSuccess() {
        if (mComplaintDialog != null && mComplaintDialog.isShowing()) {
            mComplaintDialog.dismiss();
        }
        doNetDetail();
    }

    @Override
    public void onPostponeSuccess() {
        // The postpone dialog stays open while its request runs and is closed here on success,
        // followed by a toast and a reload.
        if (mPostPoneDialog != null && mPostPoneDialog.isShowing()) {
            mPostPoneDialog.dismiss();
        }
        ToastUtil.showInfoToast(this, R.drawable.ic_order_success, getString(R.string.post_pone_ok));
        doNetDetail();
    }

    @Override
    public void onRefusedReceive() {
        doNetDetail();
    }

    /**
     * Handles each poll result; only the first list entry is checked. While it is still "20"
     * nothing happens and polling goes on. "912" shows the cannot-accept dialog; "22", "24", "26",
     * "30" and "36" stop the one-second ticker and show the accepted dialog. Any status other than
     * "20", including ones neither branch names, stops polling.
     */
    @Override
    public void onLoopOrderStatus(PayPrepareBean loopOrderStatusBean) {
        if (loopOrderStatusBean.list != null && loopOrderStatusBean.list.size() > 0) {
            LoopOrderStatusBean loopOrderStatusBean1 = loopOrderStatusBean.list.get(0);
            if (loopOrderStatusBean1 != null && !TextUtils.isEmpty(loopOrderStatusBean.list.get(0).detail_status)) {
                if (!loopOrderStatusBean1.detail_status.equals("20")) {
                    if (loopOrderStatusBean1.detail_status.equals("912")) {
                        showMerCannotReceiveOrder(loopOrderStatusBean1);
                    } else if(loopOrderStatusBean1.detail_status.equals("22") || loopOrderStatusBean1.detail_status.equals("24") || loopOrderStatusBean1.detail_status.equals("26")
                            || loopOrderStatusBean1.detail_status.equals("30") || loopOrderStatusBean1.detail_status.equals("36")){
                        timer.cancel();
                        showMerReceiveOrderDialog();
                    }
                    queryOrderStatus(false);
                }
            }

        }
    }

    /**
     * The first button returns to home tab 1 and closes this screen; the second asks the presenter
     * to buy again for the order id from the poll result.
     */
    private void showMerCannotReceiveOrder(LoopOrderStatusBean loopOrderStatusBean1) {
        mMerNotReceiveOrder = DialogUtils.getMerNotReceiveOrder(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean bean = new GoHomeBean();
                bean.tab = 1;
                LocalUtil.goToHomePage(OrderDetailActivity.this, bean);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doBuyAgainGoHome(OrderDetailActivity.this, loopOrderStatusBean1.order_id);
            }
        });
        mMerNotReceiveOrder.show();
    }

    /**
     * Its button reloads the detail so the header and buttons leave the waiting layout, then
     * closes the dialog.
     */
    private void showMerReceiveOrderDialog() {
        customDialog = DialogUtils.getMerchantReceiveOrder(this, getResources().getString(R.string.mer_receive_order)
                , R.mipmap.ic_mer_receive_order, getResources().getString(R.string.have_known), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doNetDetail();
                        customDialog.dismiss();
                    }
                });
        customDialog.show();
    }

    /**
     * Goes to home tab 3 and asks that page to refresh.
     */
    @Override
    public void onBuyAgainToHomeOK() {
        GoHomeBean bean = new GoHomeBean();
        bean.tab = 3;
        bean.needRefresh = true;
        LocalUtil.goToHomePage(this, bean);
    }

    /**
     * Applies a detail response. The countdown is cancelled first so a timer from an earlier
     * status "10" load cannot keep writing into the header or fire its timeout dialog after the
     * status changed.
     */
    private void dataDisp(OrderDetailResp resp) {
        mOrderDetailResp = resp;
        // A fresh bean per load keeps thumbnails from an earlier response out of the comment
        // screen's data.
        mOrderListBean = new OrderListItemBean();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (resp.order_info.order_status_info != null) {
            dispTopLayout(resp.order_info);
        }
        if (resp.mcht_info != null) {
            mTvProductName.setText(resp.mcht_info.getName());
        }
        if (resp.sku_list != null && resp.sku_list.size() > 0) {
            // The comment bean gets reduced copies holding only image URLs, while the adapter
            // shows the full sku objects.
            mOrderListBean.sku_list = reSetSkuList(resp.sku_list);
            adapter.setNewData(resp.sku_list);
        }
        if (resp.amount_list != null && resp.amount_list.size() > 0) {
            priceAdapter.setNewData(resp.amount_list);
        }
        // For status "20" the ticker starts here; dispTopLayout has already seeded addTime and
        // started polling.
        if (resp.order_info.getDetail_status().equals("20")) {
            startTime();
        }
        disBottomBtn(resp.order_info);

        if (resp.order_info != null) {
            mOrderInfo = resp.order_info;
            mTotalNum.setText(mOrderInfo.getTotal_num_text());
            mTvPayType.setText(resp.order_info.getPay_method_text());
            mTvMarkValue.setText(resp.order_info.getMemo());
            mTvOrderCodeValue.setText(resp.order_info.getOrder_id());
            mTvPhoneValue.setText(resp.order_info.getRecv_mobile());
            mTvAddressValue.setText(resp.order_info.getRecv_address());
            mTvOrderTimeValue.setText(resp.order_info.getCreated_at_text());
        }
        // The red-packet icon is shown only when share_info exists and its is_share is "1";
        // otherwise it is hidden.
        if (resp.share_info != null && resp.share_info.is_share.equals("1")) {
            mDfibRedPacket.setVisibility(View.VISIBLE);
        } else {
            mDfibRedPacket.setVisibility(View.GONE);
        }
    }

    /**
     * Each status case sets visibility, text and a new click listener on the bottom buttons,
     * replacing those from initListeners or an earlier load; statuses not listed leave the buttons
     * as they were. mStvButtonGoBuyAgain's visibility is never changed here, only its text and
     * listener.
     */
    private void disBottomBtn(OrderInfoBean order_info) {
        switch (order_info.getDetail_status()) {

            // Status "10" offers three actions: cancel with a reason (mIsPostpone false), pay
            // through the pay-prepare screen, and buy again.
            case "10":
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsPostpone = false;
                        cancelButtonClick();
                    }
                });
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_payable_button);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavUtils.gotoPayPrepareActivity(OrderDetailActivity.this, mOrderId);
                    }
                });
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnGoBuyAgainClick();
                    }
                });
                break;
            case "92":
                mConnectMerImg.setVisibility(View.VISIBLE);
                // The confirm-cancel button appears only when is_user_do_revoke is exactly "0";
                // null or any other value hides it.
                if (order_info.getIs_user_do_revoke() != null && order_info.getIs_user_do_revoke().equals("0")) {
                    mStvButtonGoStatue.setVisibility(View.VISIBLE);
                } else {
                    mStvButtonGoStatue.setVisibility(View.GONE);
                }
                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setText(R.string.cancel_confirm);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelApplyDialog();
                    }
                });
                break;
            case "82":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                // Status "82" offers only agreeing to the cancellation, through a confirmation
                // dialog.
                mStvButtonGoStatue.setText(R.string.agree_cancel);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgreeMerCancelDialog();
                    }
                });
                break;
            // Status "20" offers only cancelling with a reason; the middle button is hidden.
            case "20":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setVisibility(View.GONE);
                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsPostpone = false;
                        cancelButtonClick();
                    }
                });
                break;
            // These four statuses share one layout: confirm receipt, buy again, and cancel, the
            // last shown only when is_user_revoke is "0".
            case "22":
            case "24":
            case "26":
            case "30":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_receipt_button);
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(order_info.getIs_user_revoke()) && order_info.getIs_user_revoke().equals("0")) {
                    mStvButtonStatueValue.setVisibility(View.VISIBLE);
                } else {
                    mStvButtonStatueValue.setVisibility(View.GONE);
                }
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmReceivePro();
                    }
                });
                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnGoBuyAgainClick();
                    }
                });
                mStvButtonStatueValue.setText(getString(R.string.mine_order_list_is_cancel_button));
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsPostpone = false;
                        cancelButtonClick();
                    }
                });
                break;
            // Status "36" shows four buttons: confirm receipt, buy again, postpone, and refuse;
            // refuse sets mIsPostpone to true so the shared reason dialog sends the refusal
            // request instead of a cancel.
            case "36":
                mConnectMerImg.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonStatueValue.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.VISIBLE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_receipt_button);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmReceivePro();
                    }
                });
                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnGoBuyAgainClick();
                    }
                });
                mStvButtonStatueValue.setText(R.string.postpone_receive);
                mStvButtonStatueValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPostPoneDialog();
                    }
                });
                mRefuseReceive.setText(R.string.refuse_receive);
                mRefuseReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsPostpone = true;
                        cancelButtonClick();
                    }
                });
                mConnectMerImg.setVisibility(View.VISIBLE);
                mRefuseReceive.setVisibility(View.VISIBLE);
                break;
            // The complaint button is shown when is_complaint is "0" and hidden for any other
            // non-empty value; when is_complaint is empty its visibility stays as it was.
            case "820":
            case "821":
                if (!TextUtils.isEmpty(order_info.getIs_complaint())) {
                    if (order_info.getIs_complaint().equals("0")) {
                        mStvButtonGoStatue.setVisibility(View.VISIBLE);
                    } else {
                        mStvButtonGoStatue.setVisibility(View.GONE);
                    }
                }
                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setText(R.string.complaint_mer);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The complaint screen opens only when the merchant name is present,
                        // because it is passed along with the order id.
                        if (mOrderDetailResp.mcht_info != null && !TextUtils.isEmpty(mOrderDetailResp.mcht_info.getName())) {
                            NavUtils.gotoComplaintMerDialogActivity(OrderDetailActivity.this, mOrderId, mOrderDetailResp.mcht_info.getName());
                        }
                    }
                });
                break;
            // These statuses keep only buy again, on the right-hand button; the other three are
            // hidden.
            case "920":
            case "922":
            case "41":
            case "910":
            case "911":
            case "912":
            case "54":
            case "50":
                mStvButtonStatueValue.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonProvider.setVisibility(View.GONE);
                mStvButtonGoStatue.setVisibility(View.GONE);
                mStvButtonGoBuyAgain.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnGoBuyAgainClick();
                    }
                });
                break;
            // Status "40" offers commenting, which passes the thumbnail-only JSON of
            // mOrderListBean, and buy again.
            case "40":
                mStvButtonProvider.setVisibility(View.GONE);
                mRefuseReceive.setVisibility(View.GONE);
                mStvButtonStatueValue.setVisibility(View.GONE);
                mStvButtonGoBuyAgain.setText(R.string.mine_order_list_is_comment_button);
                mStvButtonGoBuyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavUtils.gotoCommentActivity(OrderDetailActivity.this, mOrderDetailResp.mcht_info.getName(), mOrderDetailResp.order_info, JSON.toJSONString(mOrderListBean), REQ_COMMENT_CODE);
                    }
                });
                mStvButtonGoStatue.setVisibility(View.VISIBLE);
                mStvButtonGoStatue.setText(R.string.order_detail_order_receive_btn_again);
                mStvButtonGoStatue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnGoBuyAgainClick();
                    }
                });
                break;

        }
    }

    /**
     * The confirm listener sends the request without closing the dialog; onPostponeSuccess closes
     * it, so after a failed request it stays open for another try.
     */
    private void showPostPoneDialog() {
        mPostPoneDialog = DialogUtils.getCancelMerchantDialog(this, getResources().getString(R.string.confirm_delay), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doPostpone(OrderDetailActivity.this, mOrderId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostPoneDialog.dismiss();
            }
        });
        mPostPoneDialog.show();
    }

    /**
     * The confirm listener only sends the request, and onAgreeCancelSuccess closes the dialog; the
     * other button opens the merchant phone dialog and closes this one.
     */
    private void showAgreeMerCancelDialog() {
        mAgreeMerCancelDialog = DialogUtils.getCancelMerchantDialog(this, getResources().getString(R.string.agree_mer_cancel), getResources().getString(R.string.mine_order_list_call_button), getResources().getString(R.string.agree), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.doAgreeCancel(OrderDetailActivity.this, mOrderId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoDialogPhone();
                mAgreeMerCancelDialog.dismiss();
            }
        });
        mAgreeMerCancelDialog.show();
    }

    /**
     * Confirming sends doConfirmCancel and the dialog stays up until onConfirmCancelSuccess
     * dismisses it; the other button just closes it.
     */
    private void showCancelApplyDialog() {
        mCancelConfirmDialog = DialogUtils.getCancelMerchantDialog(this, getResources().getString(R.string.cancel_apply), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.doConfirmCancel(OrderDetailActivity.this, mOrderId);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelConfirmDialog.dismiss();
                    }
                });
        mCancelConfirmDialog.show();
    }

    /**
     * Copies only img_url into new beans, e.g. three skus give three beans that carry nothing but
     * their image URLs; an empty list gives an empty result.
     */
    private List<OrderListSkuInfoBean> reSetSkuList(List<OrderListSkuInfoBean> sku_list) {
        List<OrderListSkuInfoBean> list = new ArrayList<>();
        for (OrderListSkuInfoBean orderListSkuInfoBean : sku_list) {
            OrderListSkuInfoBean bean = new OrderListSkuInfoBean();
            bean.setImg_url(orderListSkuInfoBean.getImg_url());
            list.add(bean);
        }
        return list;
    }


    /**
     * Sets the header background, icon, title and subtitle for the detail status; unlisted
     * statuses leave the header untouched. Statuses "20" and "10" also start work: polling and the
     * payment countdown.
     */
    private void dispTopLayout(OrderInfoBean order_status_info) {
        switch (order_status_info.getDetail_status()) {
            case "54":
            case "50":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_comment);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.GONE);
                mTitleTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.has_comment);
                break;
            case "36":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_deliveried);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.already_delivery);
                if (!TextUtils.isEmpty(order_status_info.getMcht_recv_time())) {
                    // mcht_recv_time is parsed as a long and one is subtracted before formatting,
                    // e.g. "7200" is passed as 7199; a non-numeric value throws
                    // NumberFormatException.
                    mStatusTV.setText(DateUtil.getDayHour(Long.parseLong(order_status_info.getMcht_recv_time())-1) + "后确认收货");
                }
                break;
            case "30":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_delivery);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.delivering);
                // The subtitle is replaced only when arrive_at is non-empty; otherwise it keeps
                // whatever text it already had.
                if (!TextUtils.isEmpty(order_status_info.getArrive_at()))
                    mStatusTV.setText(order_status_info.getArrive_at());
                break;
            case "26":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_delivery);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.delivering_goods);
                if (!TextUtils.isEmpty(order_status_info.getArrive_at()))
                    mStatusTV.setText(order_status_info.getArrive_at());
                break;
            case "24":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_pick_pro);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.picking_goods);
                if (!TextUtils.isEmpty(order_status_info.getArrive_at()))
                    mStatusTV.setText(order_status_info.getArrive_at());
                break;
            case "22":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_order_received);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.mer_receive_order);
                if (!TextUtils.isEmpty(order_status_info.getArrive_at()))
                    mStatusTV.setText(order_status_info.getArrive_at());
                break;
            case "20":
                // Seeding addTime from collect_time lets the ticker carry on from the server's
                // count, e.g. "125" starts at 125 and reads 126 after one second.
                mWaitOrderStatus = "20";
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_time_down);
                if (!TextUtils.isEmpty(order_status_info.getCollect_time())) {
                    addTime = Long.parseLong(order_status_info.getCollect_time());
                    mTitleTV.setText(DateUtil.getAllTime(addTime));
                }
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mStatusTV.setText(R.string.wait_mer_receive_order);
                // Starts polling with an immediate first request; a repeated load in this status
                // does not add a second poller.
                queryOrderStatus(true);
                break;
            case "10":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_time_down);
                mStatusTV.setText(R.string.order_detail_top_pay_tip);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setVisibility(View.VISIBLE);
                // Starts the payment countdown drawn into the title label.
                TimeDown(order_status_info);
                break;
            case "40":
                mShowdetailLayout.setBackgroundResource(R.drawable.or_detail_wait_confirm);
                mTitleImg.setImageResource(R.mipmap.ic_wait_comment);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.GONE);
                mTitleTV.setText(R.string.wait_comment);
                break;
            case "920":
            case "922":
            case "820":
            case "821":
            case "41":
            case "910":
            case "911":
                // These statuses share the cancelled background, icon and title with no subtitle.
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_not_receive_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.GONE);
                mTitleTV.setText(R.string.order_canceled);
                break;
            case "82":
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_cannot_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.mer_not_receive_confirm);
                // The subtitle shows the merchant's refusal text behind a reason prefix, only when
                // that text exists.
                if (!TextUtils.isEmpty(order_status_info.getMcht_refusal_text()))
                    mStatusTV.setText("原因：" + order_status_info.getMcht_refusal_text());
                break;
            case "92":
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_cannot_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.cancel_wait_confirm);
                if (!TextUtils.isEmpty(order_status_info.getUser_cancel_text()))
                    mStatusTV.setText("原因：" + order_status_info.getUser_cancel_text());
                break;
            case "912":
                mShowdetailLayout.setBackgroundResource(R.drawable.order_detail_not_receive_order);
                mTitleImg.setImageResource(R.mipmap.ic_order_cancel);
                mTitleTV.setVisibility(View.VISIBLE);
                mStatusTV.setVisibility(View.VISIBLE);
                mTitleTV.setText(R.string.mer_not_receive_order);
                if (!TextUtils.isEmpty(order_status_info.getMcht_cancel_text()))
                    mStatusTV.setText("原因：" + order_status_info.getMcht_cancel_text());
                break;
        }
    }

    // Polls the order status every 15 seconds while open; stops polling otherwise
    private void queryOrderStatus(boolean isOpen) {
        if (isOpen) {
            Runnable runnable = new Runnable() {
                public void run() {
                    presenter.doUserStatus(OrderDetailActivity.this, mOrderId);
                }
            };
            if (service == null) {
                service = Executors.newSingleThreadScheduledExecutor();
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
     * The first tick comes 1000 ms after scheduling and then every 1000 ms; the task runs on the
     * Timer's own thread, so it only posts a message and leaves view updates to the handler.
     */
    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = WAIT_ORDER;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000, 1000);
    }


    /**
     * The local int named timer is the server's remaining seconds and is separate from the Timer
     * field; a missing or zero value shows "00:00" and still builds a zero-length countdown.
     */
    private void TimeDown(OrderInfoBean order_status_info) {
        int timer = StringUtil.stringToInt(order_status_info.getTimer());
        if (timer == 0) {
            mTitleTV.setText("00:00");
        }
        // Seconds become milliseconds for the total with a 1000 ms step; each tick turns the
        // remaining milliseconds into whole seconds, e.g. 61500 ms gives 61 for secondToMinute.
        mCountDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTitleTV.setText(DateUtil.secondToMinute((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, a dialog appears whose only button closes this screen.
                mMessageDialogNoCancel = DialogUtils.getMessageDialogNoCancel(OrderDetailActivity.this, getString(R.string.order_detail_out_time_title), getString(R.string.order_detail_out_time_message), getString(R.string.order_detail_out_time_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mMessageDialogNoCancel.show();
            }
        };
        mCountDownTimer.start();
    }


    /**
     * Stops all three timing sources and clears queued handler messages so no tick or poll touches
     * views after destruction; queryOrderStatus(false) does nothing if polling never started.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        queryOrderStatus(false);
        if (timer != null) {
            timer.cancel();
        }
        // A null token removes every pending message and callback, including WAIT_ORDER ticks
        // already queued.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shared listener for the views registered in initListeners and initRVDetail; a bottom-button
     * case here runs only while that button still has this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sku_layout:
                if (mOrderDetailResp != null) {
                    NavUtils.gotoProductListActivity(this, JSON.toJSONString(mOrderDetailResp.sku_list));
                }
                break;
            case R.id.stv_button_statue_value:
                cancelButtonClick();
                break;
            case R.id.stv_button_provider:
                shoDialogPhone();
                break;
            case R.id.stv_button_go_statue:
                btnGoButtonClick();
                break;
            case R.id.stv_button_go_buy_again:
                btnGoBuyAgainClick();
                break;
            case R.id.dfib_red_packet:
                // The red-packet dialog was built in initViews, so it can be shown before any
                // detail loads.
                mRedPacketDialog.show();
                break;
            case R.id.connect_mer:
                // Logs the contact-merchant analytics event with the current status, then opens
                // the phone dialog.
                tcEvent(mOrderDetailResp.order_info);
                shoDialogPhone();
                break;
            case R.id.detail_click_layout:
                // Opens order tracking with the loaded order's id, so it needs a detail already
                // loaded.
                NavUtils.gotoTraceOrderActivity(this, mOrderDetailResp.order_info.getOrder_id());
                break;
        }
    }

    /**
     * Sends the contact-merchant analytics event with a fixed "list" origin and the detail status;
     * a JSONException is printed and swallowed so the tap still goes on.
     */
    private void tcEvent(OrderInfoBean resp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from_page", "list");
            jsonObject.put("order_status", resp.getDetail_status());
            TCEventHelper.onEvent(this, "click_contact_merchant", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers this screen on the event bus so onEventReceived gets the comment and complaint
     * events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onEventReceived(EventObj event) {
        // Both events reload the detail so the status and buttons update after the comment or
        // complaint finishes.
        switch (event.getEvent()) {
            case COMMENT_SUCCESS:
                doNetDetail();
                break;
            case COMPLAINT_MER:
                doNetDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Guarded by mOrderInfo, which dataDisp sets in the same pass as mOrderDetailResp; the
     * merchant number is read once to show it and again at click time to place the call.
     */
    private void shoDialogPhone() {
        if (mOrderInfo == null) {
            return;
        }
        phoneDialog = DialogUtils.getPhoneDialog(this, mOrderDetailResp.mcht_info.getMobile(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalUtil.doCall(OrderDetailActivity.this, mOrderDetailResp.mcht_info.getMobile());
                phoneDialog.dismiss();
            }
        });
        phoneDialog.show();
    }

    /**
     * Rebuilt on every shoDialogPhone call; its listeners dismiss whichever instance is current.
     */
    private CustomDialog phoneDialog;

    /**
     * Only requests the reasons; the dialog and the real request come later in
     * onCancelReasonsSuccess, so mIsPostpone must be set before this call.
     */
    private void cancelButtonClick() {
        presenter.doCancelReason(this);
    }

    /**
     * Logs the buy-again event through the OrderDetailResp overload, then asks the presenter to
     * put the order's items back in.
     */
    private void btnGoBuyAgainClick() {
        tcEvent(mOrderDetailResp);
        presenter.doBuyAgain(this, mOrderId);
    }

    /**
     * The three flags are checked independently, so if more than one is "1" several actions run in
     * turn: pay screen, receipt dialog and comment screen. Each flag is compared with "1" by
     * calling equals on the value itself.
     */
    private void btnGoButtonClick() {
        if (mOrderInfo != null) {
            if (mOrderInfo.getIs_payable().equals("1")) {
                mStvButtonGoStatue.setText(getString(R.string.mine_order_list_is_payable_button));
                NavUtils.gotoPayPrepareActivity(this, mOrderId);
            }
            if (mOrderInfo.getIs_receipt().equals("1")) {
                mReceiveDialog = DialogUtils.getNormalDialog(this, "", getString(R.string.order_detail_order_receive_message), getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReceiveDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doNetReceive();
                        mReceiveDialog.dismiss();
                    }
                });
                mReceiveDialog.show();
            }
            if (mOrderInfo.getIs_comment().equals("1")) {
                NavUtils.gotoCommentActivity(this, mOrderDetailResp.mcht_info.getName(), mOrderDetailResp.order_info, JSON.toJSONString(mOrderListBean), REQ_COMMENT_CODE);
            }
        }
    }

    /**
     * Confirming sends the receipt request and closes the dialog; success arrives in
     * onReceiveSuccess, which reloads and opens the comment screen.
     */
    private void showConfirmReceivePro() {
        mReceiveDialog = DialogUtils.getNormalDialog(this, "", getString(R.string.order_detail_order_receive_message), getString(R.string.order_detail_order_receive_btn_left), getString(R.string.order_detail_order_receive_btn_right), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReceiveDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNetReceive();
                mReceiveDialog.dismiss();
            }
        });
        mReceiveDialog.show();
    }

    private void doNetReceive() {
        presenter.doOrderuserReceipt(this, mOrderId);
    }


    @Override
    protected void noNetRefresh() {
        // Retries the same detail request as doNetDetail after connectivity returns.
        presenter.doOrderUserDetail(this, mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Defers entirely to the base class; nothing is done here with results, including the
        // comment request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Central reload used by the success callbacks, the accepted dialog and the event-bus handler;
     * every redraw goes through OrderDetailSuccess and dataDisp.
     */
    private void doNetDetail() {
        presenter.doOrderUserDetail(this, mOrderId);
    }

    /**
     * Builds the buy-again analytics event; most fields fall back to an empty string when their
     * source object is null, and origin_order_sku_num is the sku list size, e.g. 3 for three skus.
     * A JSONException is printed and swallowed so buying again still goes ahead.
     */
    private void tcEvent(OrderDetailResp resp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "orderDetail");
            jsonObject.put("origin_order_time", resp.order_info != null ? resp.order_info.getCreated_at() : "");
            jsonObject.put("current_time", DateUtil.todayYyyyMmDdHhMmSs());
            jsonObject.put("order_gap", "" + DateUtil.daysBetweenTwoDate(resp.order_info.getCreated_at()));
            jsonObject.put("origin_mcht_id", resp.mcht_info != null ? resp.mcht_info.getMcht_id() : "");
            jsonObject.put("origin_mcht_name", resp.mcht_info != null ? resp.mcht_info.getName() : "");
            jsonObject.put("origin_order_product_num", resp.order_info != null ? resp.order_info.getTotal_num() : "");
            jsonObject.put("origin_order_sku_num", resp.sku_list != null ? resp.sku_list.size() : "");
            jsonObject.put("origin_order_id", resp.order_info != null ? resp.order_info.getOrder_id() : "");
            TCEventHelper.onEvent(this, "click_buyAgain", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
