/*
 * Order confirmation screen that shows the carted merchants, the delivery address, totals split
 * between cash-on-delivery and online payment, and an optional red packet discount, then submits
 * the order. The caller passes a JSON-encoded ShopCartEnsureOrderResp and the GoPayReq that
 * produced it. mShopCartEnsureOrderResp is the shared state that every display and request method
 * reads. Pay-type clicks arrive from PlaceOrderAdapter through MyPayTypeListener; when red packets
 * are open, PlaceOrderPresenter is asked to recompute red packet info before the selection is
 * flipped. An address-authentication event makes ShoppingCartInfoPresenter reload the response,
 * which comes back through onGoOrderSuccess.
 */
package vip.hqq.shenpi.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.request.order.RedMchtInfoBean;
import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.request.shopcart.GoPayReq;
import vip.hqq.shenpi.bean.request.shopcart.PlaceOrderReportReq;
import vip.hqq.shenpi.bean.response.order.RedPacketInfoBean;
import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtSkuBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderReportResp;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderReqSkuBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelIntBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bridge.model.IPlaceOrderView;
import vip.hqq.shenpi.business.PlaceOrderPresenter;
import vip.hqq.shenpi.business.ShoppingCartInfoPresenter;
import vip.hqq.shenpi.business.view.IShoppingCarView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.PlaceOrderAdapter;
import vip.hqq.shenpi.ui.assist.IPlaceOrderPayTypeListener;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.ShopCartUtils;
import vip.hqq.shenpi.utils.SpanUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;

/**
 * Plays three roles: the view of PlaceOrderPresenter, the click listener for the address and red
 * packet rows, and an IShoppingCarView for ShoppingCartInfoPresenter, of which only
 * onGoOrderSuccess does any work.
 */
public class PlaceOrderActivity extends BaseActivity implements IPlaceOrderView, View.OnClickListener, IShoppingCarView {
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;

    @BindView(R.id.ll_no_auth_contain)
    LinearLayout mLlNoAuthContain;

    @BindView(R.id.ll_no_auth_go_address)
    LinearLayout mLlNoAuthGoAddress;

    @BindView(R.id.ll_alread_order_contain)
    LinearLayout mLlAlreadOrderContain;
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;

    @BindView(R.id.ll_place_order_bottom)
    LinearLayout mLlPlaceOrderBottom;

    @BindView(R.id.iv_no_auth_address_icon)
    ImageView mIvNoAuthAddressIcon;
    @BindView(R.id.tv_bottom_pay_tip)
    TextView mTvBottomPayTip;
    @BindView(R.id.tv_report_at_time)
    TextView mTvReportAtTime;
    @BindView(R.id.iv_alread_order_address_icon)
    ImageView mIvAlreadOrderAddressIcon;
    @BindView(R.id.tv_alread_store_name)
    TextView mTvAlreadStoreName;
    @BindView(R.id.tv_alread_store_phone)
    TextView mTvAlreadStorePhone;
    @BindView(R.id.tv_alread_order_address)
    TextView mTvAlreadOrderAddress;
    @BindView(R.id.tv_no_auth_address)
    TextView mTvNoAuthAddress;
    @BindView(R.id.tv_no_auth_go_add_address)
    TextView tmTvNoAuthGoAddAddress;

    @BindView(R.id.rl_tip_bottom)
    RelativeLayout mRlTipBottom;

    @BindView(R.id.rl_red_packet_content)
    RelativeLayout mRlRedPacketContent;
    @BindView(R.id.tv_red_packet_left)
    TextView mTvRedPacketLeft;
    @BindView(R.id.tv_red_packet_right_text)
    TextView mTvRightText;

    @BindView(R.id.tv_redpacket_tip)
    TextView mTvRedpacketTip;

    /**
     * The request that produced the current response. It is reused unchanged to reload after
     * address authentication, and its tab is copied into mTab for the submit request.
     */
    private GoPayReq mShopCartInfoReq;
    private PlaceOrderPresenter presenter;
    private PlaceOrderAdapter mAdapter;
    private ShoppingCartInfoPresenter shoppingCartInfoPresenter;
    private CustomDialog normalDialog, phoneDialog;
    private CustomDialog reportErrorDialog;
    /**
     * Current order data. onGoOrderSuccess replaces it, and its mcht_list is handed to the adapter
     * by setNewData, so selections flipped in changeAndNotifyItem show up in both places.
     */
    private ShopCartEnsureOrderResp mShopCartEnsureOrderResp;
    /**
     * The red packet chosen on the red packet list screen, or null for none. changeAndNotifyItem
     * clears it on every pay-type change, so a packet never survives a payment change.
     */
    private RedPacketItemBean mRedPacketSelect;
    private String mTab;
    private CustomDialog mAuthorDialog;

    /**
     * Recomputed on each dispReportButton call that runs its check; it only drives whether the
     * submit button is enabled.
     */
    private boolean isReport = true;
    /**
     * Set once the authentication event arrives and never reset, so every later refreshLayout
     * takes the reduced address-only branch.
     */
    private boolean isAddressSuccess = false;

    /**
     * Request code that tells the red packet list result apart in onActivityResult.
     */
    private int REQ_RED_PACKET_CODE = 0x5201;

    /**
     * Built by encapeRedPacketData from the current pay methods and passed to the red packet list
     * screen; it is null until that method has run.
     */
    private RedPacketUseReq mRedPacketUseReq;
    /**
     * Adapter position of the last merchant whose pay type was clicked, -1 before any click. It is
     * compared with mcht_list indexes in encapeRedPacketData and used for notifyItemChanged.
     */
    private int clickPayTypeChange = -1;
    /**
     * The merchant item from the last pay-type click; changeAndNotifyItem flips its
     * pay_method_list entries.
     */
    private PlaceOrderMchtBean clickPlaceOrderMchtBean;

    /**
     * data must be the JSON text of a ShopCartEnsureOrderResp, which initViews parses with
     * fastjson. shopCartInfoReq must not be null, because initViews reads its tab straight away.
     */
    public static void gotoPlaceOrderActivity(Context context, String data, GoPayReq shopCartInfoReq) {
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        intent.putExtra("extra_shop_cart_ensure_order_info", data);
        intent.putExtra("extra_shop_cart_ensure_order_req", shopCartInfoReq);
        context.startActivity(intent);
    }

    /**
     * Order matters here: both presenters are attached and initRlv creates mAdapter before
     * refreshLayout, because refreshLayout calls mAdapter.setNewData.
     */
    @Override
    public void initViews() {
        setTitleText(R.string.place_order_title);
        String dataShopCart = getIntent().getStringExtra("extra_shop_cart_ensure_order_info");
        // refreshLayout checks for a null response on this first pass, since isAddressSuccess is
        // still false.
        mShopCartEnsureOrderResp = JSON.parseObject(dataShopCart, ShopCartEnsureOrderResp.class);

        mShopCartInfoReq = (GoPayReq) getIntent().getSerializableExtra("extra_shop_cart_ensure_order_req");
        mTab = mShopCartInfoReq.tab;

        presenter = new PlaceOrderPresenter();
        presenter.attachView(this);

        shoppingCartInfoPresenter = new ShoppingCartInfoPresenter();
        shoppingCartInfoPresenter.attachView(this);

        initRlv();
        refreshLayout(mShopCartEnsureOrderResp);
    }

    @Override
    public void initListeners() {
        // The submit button; dispReportCanClick and dispReportNotClick switch its enabled state.
        mTvReportAtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReportButton();
            }
        });

        mLlNoAuthGoAddress.setOnClickListener(this);
        mRlRedPacketContent.setOnClickListener(this);
    }

    /**
     * Builds the submit request: the address id when addr_info is present, and a map from each
     * merchant's mcht_id to its pay method, memo and sku_id/num list. If two merchants shared a
     * mcht_id, the later one would replace the earlier in the HashMap.
     */
    private void doReportButton() {
        PlaceOrderReportReq reportReq = new PlaceOrderReportReq();
        if (mShopCartEnsureOrderResp.addr_info != null)
            reportReq.addr_id = (mShopCartEnsureOrderResp.addr_info.getAddr_id());//封装收货地址
        Map<String, PlaceOrderReqSkuBean> mcht_id_sku_map = new HashMap<>();
        for (int index = 0; index < mShopCartEnsureOrderResp.mcht_list.size(); index++) {
            PlaceOrderReqSkuBean placeOrderReqSkuBean = new PlaceOrderReqSkuBean();//封装一个商户
            PlaceOrderMchtBean mchtBean = mShopCartEnsureOrderResp.mcht_list.get(index);
            String mcht_id = mchtBean.mcht_info.getMcht_id();//封装商户的mcht_id
            // The pay method comes from the adapter's payType list at the same index as mcht_list,
            // so that list needs one entry per merchant in the same order, or get throws.
            placeOrderReqSkuBean.pay_method = (mAdapter.payType.get(index));//封装该商户支付方式
            placeOrderReqSkuBean.memo = (mchtBean.memo);//封装该商户的备注
            List<PlaceOrderMchtSkuBean> sku_list = new ArrayList<>();//封装商户sku的集合
            for (int i = 0; i < mchtBean.sku_list.size(); i++) {
                //每个商户有多个商品
                PlaceOrderMchtSkuBean skuBean = new PlaceOrderMchtSkuBean();//封装一个sku
                PlaceOrderSkuItemBean smatSkuItemBean = mchtBean.sku_list.get(i);
                String sku_id = smatSkuItemBean.sku_info.getSku_id();
                String num = smatSkuItemBean.num;
                skuBean.sku_id = (sku_id);
                skuBean.num = (num);
                sku_list.add(skuBean);
            }
            placeOrderReqSkuBean.sku_list = (sku_list);
            mcht_id_sku_map.put(mcht_id, placeOrderReqSkuBean);
        }
        reportReq.skuOrderMap = mcht_id_sku_map;
        // Sends the undiscounted amount from the response; any discount travels only as
        // redpacket_ids below.
        reportReq.amount = (mShopCartEnsureOrderResp.amount);
        reportReq.tab = mTab;

        if (mRedPacketSelect != null) {
            List<String> strings = new ArrayList<>();
            strings.add(mRedPacketSelect.redPacket_id);
            reportReq.redpacket_ids = strings;
        }

        // The outcome arrives in onReportSuccess or onError.
        presenter.doOrderUserSubmit(this, reportReq);
    }

    /**
     * The adapter starts empty, and refreshLayout fills it with setNewData.
     */
    private void initRlv() {
        IPlaceOrderPayTypeListener myPayTypeListener = new MyPayTypeListener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new PlaceOrderAdapter(R.layout.item_place_order, new ArrayList<>(), myPayTypeListener);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRlvContain.setHasFixedSize(true);
        // Turning off nested scrolling leaves scrolling to the enclosing layout.
        mRlvContain.setNestedScrollingEnabled(false);
        mRlvContain.setLayoutManager(layoutManager);
        mRlvContain.setAdapter(mAdapter);
        // A zero change duration makes notifyItemChanged after a pay-type toggle redraw the row
        // without the change crossfade.
        mRlvContain.getItemAnimator().setChangeDuration(0);
        mRlvContain.setItemViewCacheSize(0);
    }

    /**
     * In the first branch a null response or an empty merchant list skips the adapter, address and
     * submit updates. The second branch redraws the address even when the list is empty.
     */
    private void refreshLayout(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
        // After address authentication only the address block, the merchant list and the submit
        // state are redrawn. Prices and the red packet keep their earlier display, even though
        // mShopCartEnsureOrderResp now holds the new response.
        if (!isAddressSuccess) {
            if (shopCartEnsureOrderResp != null) {
                mTvTotalPrice.setText(shopCartEnsureOrderResp.amount_text);
                dispBottomEveryPrice(shopCartEnsureOrderResp.mcht_list);
                // The total text is set first, and dispBottomEveryPrice overwrites it only when a
                // red packet is selected. On the first call no packet is chosen yet, so the
                // undiscounted total stays.
                dispRedPacketLayout(shopCartEnsureOrderResp.redpacket_info);

                if (shopCartEnsureOrderResp.mcht_list != null && shopCartEnsureOrderResp.mcht_list.size() > 0) {
                    mAdapter.setNewData(shopCartEnsureOrderResp.mcht_list);
                    dispAddressLayout(shopCartEnsureOrderResp);
                    // The order of these two calls matters because the later one wins.
                    // dispAddressLayout disables submit for unverified users, but dispReportButton
                    // re-enables it when has_sundry is "1" and every merchant has a selected pay
                    // method.
                    dispSubmitStatue(shopCartEnsureOrderResp);
                }
            }
        } else {
            dispAddressLayout(shopCartEnsureOrderResp);
            if (shopCartEnsureOrderResp.mcht_list != null && shopCartEnsureOrderResp.mcht_list.size() > 0) {
                mAdapter.setNewData(shopCartEnsureOrderResp.mcht_list);
                dispSubmitStatue(shopCartEnsureOrderResp);
            }
        }
    }

    /**
     * The row is shown only when is_open is "1". It also caches mRedPacketUseReq without a network
     * call, so tapping the row can open the list with the current pay methods. It reads
     * mShopCartEnsureOrderResp.mcht_list rather than the list passed in.
     */
    private void dispRedPacketLayout(RedPacketInfoBean redpacketInfo) {
        if (redpacketInfo != null) {
            if (redpacketInfo.is_open.equals("1")) {
                encapeRedPacketData(mShopCartEnsureOrderResp.mcht_list, false);//封装数据
                mRlRedPacketContent.setVisibility(View.VISIBLE);
                mTvRedPacketLeft.setText(redpacketInfo.title);
                dispRedPacketRightTip(redpacketInfo);
            } else {
                mRlRedPacketContent.setVisibility(View.GONE);
            }
        } else {
            mRlRedPacketContent.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the unselected look: the server's count text in grey. It is used on first display,
     * after a packet is cleared, and after a pay-type recompute.
     */
    private void dispRedPacketRightTip(RedPacketInfoBean redpacketInfo) {
        mTvRightText.setText(redpacketInfo.count_text);
        mTvRightText.setTextColor(getResources().getColor(R.color.color_c0c0c0));
    }

    /**
     * Cash and online subtotals come from ShopCartUtils over the merchant list. A selected red
     * packet is taken only off the online part and off the response's amount. Example: amount
     * "100", online 60, cash 40 and a packet amount of "10" give an online figure of 50 and a
     * total built from 90.
     */
    private void dispBottomEveryPrice(List<PlaceOrderMchtBean> mcht_list) {
        float receiptPrice = ShopCartUtils.getPlaceOrderReceiptPrice(mcht_list);//货到付款的总价
        float onlinePrice = ShopCartUtils.getPlaceOrderOnlinePrice(mcht_list);//在线付款的总价
        float actOnlinePrice = onlinePrice;

        if (mRedPacketSelect != null && mShopCartEnsureOrderResp != null) {
            // The packet amount and the response amount must parse as floats, or Float.parseFloat
            // throws NumberFormatException.
            float redPacketPrice = Float.parseFloat(mRedPacketSelect.amount);
            actOnlinePrice = onlinePrice - redPacketPrice;

            float totalPrice = Float.parseFloat(mShopCartEnsureOrderResp.amount) - redPacketPrice;
            String actTotalPrice = "￥" + StringUtil.getTwoPoint(totalPrice);
            mTvTotalPrice.setText(actTotalPrice);
        }

        String receiptPriceStr = "￥" + StringUtil.getTwoPoint(receiptPrice);
        String onlinePriceStr = "￥" + StringUtil.getTwoPoint(actOnlinePrice);

        // Which labels appear depends on the undiscounted online figure. With only cash, only the
        // cash label shows; with only online, only the online label; otherwise both, including
        // when both are 0. An online part brought down to 0 by a packet still shows the online
        // label with the 0 amount.
        if (receiptPrice != 0 && onlinePrice == 0) {
            mTvBottomPayTip.setText(new SpanUtils()
                    .append("货到付款").setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(receiptPriceStr).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).create());
        } else if (receiptPrice == 0 && onlinePrice != 0) {
            mTvBottomPayTip.setText(new SpanUtils()
                    .append("在线支付").setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(onlinePriceStr).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).create());
        } else {
            mTvBottomPayTip.setText(new SpanUtils()
                    .append("货到付款").setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(receiptPriceStr).setForegroundColor(getResources().getColor(R.color.color_dd0b0b))
                    .append("+在线支付").setForegroundColor(getResources().getColor(R.color.font_color))
                    .append(onlinePriceStr).setForegroundColor(getResources().getColor(R.color.color_dd0b0b)).create());
        }
    }

    /**
     * Only delegates to dispReportButton.
     */
    private void dispSubmitStatue(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {//控制完成按钮的能否点击
        dispReportButton(shopCartEnsureOrderResp);
    }

    /**
     * A stored verify status of "0" or "2" shows the not-verified block and disables submit. Any
     * other status, including an empty one, hides that block and enables submit. In both cases the
     * address block is filled from sundry_info, which must not be null.
     */
    private void dispAddressLayout(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(this)) &&
                (SPUtils.getVerifyStatus(this).equals("0") || SPUtils.getVerifyStatus(this).equals("2"))) {
            mLlNoAuthContain.setVisibility(View.VISIBLE);
            mTvAddressTopTip.setText("审核通过后，即可低价进货。");
            mRlTipBottom.setVisibility(View.GONE);
            dispReportNotClick();
        } else {
            mLlNoAuthContain.setVisibility(View.GONE);
            mRlTipBottom.setVisibility(View.GONE);
            dispReportCanClick();
        }
        mLlAlreadOrderContain.setVisibility(View.VISIBLE);
        mTvAlreadStoreName.setText(shopCartEnsureOrderResp.sundry_info.getSundry_name());
        mTvAlreadStorePhone.setText(shopCartEnsureOrderResp.sundry_info.getReceiver_phone());
        mTvAlreadOrderAddress.setText(shopCartEnsureOrderResp.sundry_info.getAddress());
    }

    @Override
    public void initData() {

    }

    /**
     * Checks only when has_sundry is "1"; otherwise the button keeps the state dispAddressLayout
     * gave it. Example: merchant A selected "1"/"0" and merchant B "0"/"0" stops at B, so submit
     * turns grey.
     */
    private void dispReportButton(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
        //完成按钮的显示
        if (shopCartEnsureOrderResp.has_sundry.equals("1")) {
            isReport = true;
            for (int i = 0; i < shopCartEnsureOrderResp.mcht_list.size(); i++) {
                //两种支付方式都未选中时不能提交
                PlaceOrderPayTypeBean placeOrderPayTypeBeanOnline = shopCartEnsureOrderResp.mcht_list.get(i).pay_method_list.get(0);
                PlaceOrderPayTypeBean placeOrderPayTypeBeanCash = shopCartEnsureOrderResp.mcht_list.get(i).pay_method_list.get(1);
                if (placeOrderPayTypeBeanOnline.selected.equals("0") && placeOrderPayTypeBeanCash.selected.equals("0")) {
                    isReport = false;
                    break;
                }
            }
            if (isReport) {//完成按钮能点击
                dispReportCanClick();
            } else {//完成不能点击
                dispReportNotClick();
            }
        } else {
            return;
        }
    }

    private void dispReportCanClick() {
        mTvReportAtTime.setEnabled(true);
        mTvReportAtTime.setBackgroundColor(getResources().getColor(R.color.main_color));
    }

    private void dispReportNotClick() {
        mTvReportAtTime.setEnabled(false);
        mTvReportAtTime.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
    }

    /**
     * Returning true registers the activity on the event bus so receiveMainEvent gets events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only the authentication-success event is handled. It marks the address as done and reloads
     * with the original request; the new data comes back through onGoOrderSuccess.
     */
    @Override
    protected void receiveMainEvent(EventObj<Event> typeEvent) {
        switch (typeEvent.getEvent()) {
            case REPORT_AUTHENTION_ADDTESS_SUCCESS:
                isAddressSuccess = true;
                shoppingCartInfoPresenter.doShoppingCartConfirm(this, mShopCartInfoReq);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_place_order_layout;
    }

    /**
     * hideLoading runs first so that a progress dialog opened by doNetPayTypeChange or a submit
     * closes. If a pay-type recompute fails, the merchant's selection stays unflipped, because
     * only onPayTypeChangeSuccess flips it.
     */
    @Override
    public void onError(String errMsg, int code) {
        hideLoading();
        // Codes 501 and 502 show a dialog that can't be cancelled and leads home; 111 offers a
        // service call; any other code shows errMsg as a toast.
        if (code == 501 || code == 502) {
            showErrorReport(getString(R.string.place_report_error_msg));
        } else if (code == 111) {
            mAuthorDialog = DialogUtils.getTwoButtonDialog(this, getString(R.string.author_ok_can_order), R.mipmap.ic_not_auth_not_order,
                    getString(R.string.look_more), getString(R.string.connect_service), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAuthorDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhoneDialog();
                        }
                    });
            mAuthorDialog.show();
        } else {
            ToastUtil.showErrorToast(this, errMsg);
        }
    }

    /**
     * Does nothing when no service phone is stored. The number is read again when the call button
     * is pressed.
     */
    private void showPhoneDialog() {
        if (TextUtils.isEmpty(SPUtils.getString(this, "service_phone")))
            return;
        phoneDialog = DialogUtils.getPhoneDialog(this, SPUtils.getString(this, "service_phone"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalUtil.doCall(PlaceOrderActivity.this, SPUtils.getString(PlaceOrderActivity.this, "service_phone"));
                phoneDialog.dismiss();
            }
        });
        phoneDialog.show();
    }

    /**
     * The only button dismisses the dialog and opens the home page on tab 2 without a refresh;
     * this activity does not finish itself here.
     */
    private void showErrorReport(String errMsg) {
        reportErrorDialog = DialogUtils.getMessageDialogNoCancel(this, getString(R.string.pay_prepare_report_error_title),
                errMsg, getString(R.string.pay_prepare_report_error_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportErrorDialog.dismiss();
                        GoHomeBean goHomeBean = new GoHomeBean();
                        goHomeBean.tab = 2;
                        goHomeBean.needRefresh = false;
                        LocalUtil.goToHomePage(PlaceOrderActivity.this, goHomeBean);
                    }
                });
        reportErrorDialog.show();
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
     * With empty order_ids nothing happens and the screen stays. Otherwise the new cart count is
     * broadcast and saved, the pay-prepare screen opens, and this one finishes so back doesn't
     * return to it.
     */
    @Override
    public void onReportSuccess(PlaceOrderReportResp placeOrderReportResp) {
        if (!StringUtil.isEmpty(placeOrderReportResp.order_ids)) {
            EventBusUtil.sendEvent(new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, placeOrderReportResp.total));
            SPUtils.saveCartNum(this, placeOrderReportResp.total);
            NavUtils.gotoPayPrepareActivity(this, placeOrderReportResp.order_ids);
            finish();
        }
    }

    /**
     * Handles the two rows registered in initListeners; the submit button has its own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_no_auth_go_address:
                NavUtils.gotoAuthenticationActivity(this, "auth_from_order");
                break;
            case R.id.rl_red_packet_content:
                goRedPacket();
                break;
        }
    }

    /**
     * Passes the current choice and the cached use-request; the result comes back to
     * onActivityResult under REQ_RED_PACKET_CODE.
     */
    private void goRedPacket() {
        NavUtils.gotoRedPacketUseListActivity(this, mRedPacketSelect, mRedPacketUseReq, REQ_RED_PACKET_CODE);
    }

    /**
     * Of the IShoppingCarView callbacks, only onGoOrderSuccess does anything; this one and the two
     * delete callbacks are empty.
     */
    @Override
    public void onLoadShopCartInfoSuccess(ShoppingCartInfoResp shoppingCartInfoResp) {

    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp spcDelResp, List<SpcDelIntBean> lists) {

    }

    /**
     * Replaces the shared response but keeps mRedPacketSelect. After authentication, refreshLayout
     * redraws only the address, the list and the submit state.
     */
    @Override
    public void onGoOrderSuccess(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
        this.mShopCartEnsureOrderResp = shopCartEnsureOrderResp;
        refreshLayout(mShopCartEnsureOrderResp);
    }


    @Override
    public void onDelErrorProduct(SpcDelResp spcDelResp) {

    }

    /**
     * The toolbar back arrow asks for confirmation just like the hardware back key.
     */
    @Override
    protected void leftBackClick() {
        showBackDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and opens the leave-confirmation dialog instead of closing.
        // Other keys are handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first button closes the dialog and finishes the screen; the second only closes it. A new
     * dialog is built on each call.
     */
    private void showBackDialog() {
        normalDialog = DialogUtils.getNormalDialog(this, "", getString(R.string.place_order_back_message),
                getString(R.string.place_order_back_left_button), getString(R.string.place_order_back_righ_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normalDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        normalDialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * Acts only on RESULT_OK with this request code, and then expects a non-null data intent. A
     * returned packet shows "减" plus its amount in red and the discount tip. A null one restores
     * the count tip and the plain total.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_RED_PACKET_CODE) {
            mRedPacketSelect = (RedPacketItemBean) data.getSerializableExtra("extra_red_packet_select");
            if (mRedPacketSelect != null) {
                mTvRightText.setText("减" + mRedPacketSelect.amount_text);
                mTvRightText.setTextColor(getResources().getColor(R.color.color_e02c2c));
                dispDiscount(mRedPacketSelect.amount_text);
                dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
            } else {
                if (mShopCartEnsureOrderResp.redpacket_info != null)
                    dispRedPacketRightTip(mShopCartEnsureOrderResp.redpacket_info);
                mTvRedpacketTip.setVisibility(View.GONE);
                // The total is reset before dispBottomEveryPrice, which sets it again only when a
                // packet is selected.
                mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
                dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
            }
        }
    }

    /**
     * Shows the discount note beside the total, wrapped in the "(已优惠…)" text.
     */
    private void dispDiscount(String amount_text) {
        mTvRedpacketTip.setVisibility(View.VISIBLE);
        mTvRedpacketTip.setText("(已优惠" + amount_text + ")");
    }

    /**
     * Called with the clicked merchant and its adapter position before that merchant's selection
     * is flipped. With red packets open, the flip waits for the server recompute; otherwise it
     * happens at once.
     */
    class MyPayTypeListener implements IPlaceOrderPayTypeListener {
        @Override
        public void setOnPayTypeClick(PlaceOrderMchtBean itemData, int adapterPosition) {
            if (mShopCartEnsureOrderResp == null) return;
            if (mShopCartEnsureOrderResp.mcht_list == null || mShopCartEnsureOrderResp.mcht_list.size() == 0)
                return;

            clickPayTypeChange = adapterPosition;//保存点击的商户位置
            clickPlaceOrderMchtBean = itemData;
            // Runs before any flip made here, so the totals still reflect the current selections;
            // every path that then flips recomputes them.
            dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);

            // With red packets open, a network recompute follows and onPayTypeChangeSuccess does
            // the flip. Otherwise the flip, the cleared packet and the reset totals happen right
            // here.
            if (mShopCartEnsureOrderResp.redpacket_info != null && mShopCartEnsureOrderResp.redpacket_info.is_open.equals("1")) {
                encapeRedPacketData(mShopCartEnsureOrderResp.mcht_list, true);//封装红包数据,改变红包数量
            } else {
                changeAndNotifyItem();
                dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
                mTvRedpacketTip.setVisibility(View.GONE);
                mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
            }
        }
    }

    private void noNet() {
        changeAndNotifyItem();
        dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
        mTvRedpacketTip.setVisibility(View.GONE);
        mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
    }

    /**
     * 红包使用条件参数封装
     */
    private void encapeRedPacketData(List<PlaceOrderMchtBean> mcht_list, boolean needNetWork) {
        // Builds one entry per merchant with id, amount, freight and pay method. needNetWork false
        // only caches the request for the red packet list; true also sends it.
        mRedPacketUseReq = new RedPacketUseReq();

        List<RedMchtInfoBean> list = new ArrayList<>();
        for (int i = 0; i < mcht_list.size(); i++) {
            RedMchtInfoBean bean = new RedMchtInfoBean();
            bean.mcht_id = mcht_list.get(i).mcht_info.getMcht_id();
            bean.mcht_amount = mcht_list.get(i).amount;//商户合计
            bean.mcht_freight_amount = mcht_list.get(i).freight_amount;//商户运费（订单金额计算）
            for (int j = 0; j < mcht_list.get(i).pay_method_list.size(); j++) {
                // Other merchants send their first selected ("1") method. The clicked merchant
                // sends its first unselected ("0") one, which is the method it is switching to.
                // Example: the clicked merchant has "1"/"0", so the index-1 type is sent. If no
                // entry matches, pay_method keeps its default.
                if (i != clickPayTypeChange) {//没有点击的，取选中的那个支付方式
                    if (mcht_list.get(i).pay_method_list.get(j).selected.equals("1")) {
                        bean.pay_method = mcht_list.get(i).pay_method_list.get(j).type;//支付方式
                        break;
                    }
                } else {//点击的那个商户，就取被点成选中的那个支付方式
                    if (mcht_list.get(i).pay_method_list.get(j).selected.equals("0")) {
                        bean.pay_method = mcht_list.get(i).pay_method_list.get(j).type;//支付方式
                        break;
                    }
                }
            }
            list.add(bean);
        }
        mRedPacketUseReq.mchtJson = list;
        if (needNetWork)
            doNetPayTypeChange(mRedPacketUseReq);
    }

    /**
     * Shows the progress dialog; onPayTypeChangeSuccess or onError closes it.
     */
    private void doNetPayTypeChange(RedPacketUseReq redPacketUseReq) {
        showLoading();
        presenter.doPlaceOrderChangePayType(this, redPacketUseReq);
    }

    /**
     * Flips the clicked merchant's selection only now, then shows the count text from this
     * response. That text is not stored in mShopCartEnsureOrderResp.redpacket_info. Totals are
     * redone without a packet, because changeAndNotifyItem cleared it.
     */
    @Override
    public void onPayTypeChangeSuccess(RedPacketInfoBean redpacketInfoBean) {
        hideLoading();
        changeAndNotifyItem();
        dispRedPacketRightTip(redpacketInfoBean);
        dispBottomEveryPrice(mShopCartEnsureOrderResp.mcht_list);
        mTvRedpacketTip.setVisibility(View.GONE);
        mTvTotalPrice.setText(mShopCartEnsureOrderResp.amount_text);
    }

    /**
     * Clears the selected packet whenever the list is non-empty, even with no clicked merchant. It
     * then swaps indexes 0 and 1 only when exactly one is "1"; with both equal nothing changes,
     * but the row is still notified.
     */
    private void changeAndNotifyItem() {
        if (mShopCartEnsureOrderResp.mcht_list == null || mShopCartEnsureOrderResp.mcht_list.size() <= 0)
            return;
        mRedPacketSelect = null;
        if (clickPlaceOrderMchtBean == null)
            return;
        PlaceOrderPayTypeBean onlineBean = clickPlaceOrderMchtBean.pay_method_list.get(0);
        PlaceOrderPayTypeBean cashBean = clickPlaceOrderMchtBean.pay_method_list.get(1);

        //修改自己adapter的数据
        if (onlineBean.selected.equals("0") && cashBean.selected.equals("1")) {
            onlineBean.selected = "1";
            cashBean.selected = "0";
        } else if (cashBean.selected.equals("0") && onlineBean.selected.equals("1")) {
            onlineBean.selected = "0";
            cashBean.selected = "1";
        }
        // Refreshes only the clicked row, using the position saved by MyPayTypeListener.
        mAdapter.notifyItemChanged(clickPayTypeChange);
    }

}
