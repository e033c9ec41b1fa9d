/*
 * Binds one order per row of a RecyclerView list. Merchant name, amount, status text and item
 * count come from the row bean, and the order's detail-status string decides which of three action
 * buttons are shown and what the status button does. Most button actions go out through the
 * OrderButtonClickListener passed to the constructor. The merchant button is handled here: it
 * opens a phone dialog and dials after sending an analytics event. Each row's SKU list is shown in
 * a nested horizontal list with a fresh child adapter on every bind.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.OrderInfoBean;
import vip.hqq.shenpi.bean.response.order.OrderListItemBean;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListItemBean, BaseViewHolder> {

    /**
     * Receives pay, receive, cancel-confirm, comment and buy-again actions; it is set once in the
     * constructor.
     */
    private OrderButtonClickListener mListener;
    /**
     * Holds the dialog from the latest merchant-button click, so that the dialog's own button
     * listeners can reach it to dismiss it.
     */
    private CustomDialog phoneDialog;
    /**
     * Context used for colour resources and analytics; the base adapter's mContext is used for
     * strings, dialogs and layout managers.
     */
    private Context context;
    private CustomDialog mCancelConfirmDialog;


    /**
     * The layout id and the possibly null data list go to the base adapter; only the listener and
     * context are kept here.
     */
    public OrderListItemAdapter(Context mContext,@LayoutRes int layoutResId, @Nullable List<OrderListItemBean> data, OrderButtonClickListener listener) {
        super(layoutResId, data);
        mListener = listener;
        context = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListItemBean item) {
        if (item.mcht_info != null) {

            if (!StringUtil.isEmpty(item.mcht_info.getName())) {
                helper.setText(R.id.tv_provider_name, item.mcht_info.getName());
            }
        }
        if (item.order_info != null) {

            if (!StringUtil.isEmpty(item.order_info.getAmount_text())) {
                helper.setText(R.id.tv_price_value, item.order_info.getAmount_text());
            }
            if (!StringUtil.isEmpty(item.order_info.getStatus_text())) {
                helper.setText(R.id.tv_statue_text, item.order_info.getStatus_text());
                // Status colour is applied only when there is status text to colour; it reads the
                // same detail status that later picks the buttons.
                setTextColor(helper, item.order_info);
            }
            if (!StringUtil.isEmpty(item.order_info.getTotal_num_text())) {
                helper.setText(R.id.tv_total_disp, item.order_info.getTotal_num_text());
            }
            // Must stay inside the order_info null check, because button selection dereferences
            // order_info without checking it.
            reSetButtonStatus(helper, item);

            // Click listeners are reassigned on every bind so the closures capture this row's item
            // rather than the item a recycled view last showed.
            helper.getView(R.id.stv_button_provider).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.mcht_info == null) {
                        return;
                    }
                    // A new dialog is built on each click with the merchant's mobile number: the
                    // first listener only dismisses, the second logs the event, dials and then
                    // dismisses.
                    phoneDialog = DialogUtils.getPhoneDialog(mContext, item.mcht_info.getMobile(), new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            phoneDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The analytics event is sent before dialing, so it is recorded even
                            // though the call hands control to the dialer.
                            tcEvent(item.order_info);
                            LocalUtil.doCall(mContext,item.mcht_info.getMobile());
                            phoneDialog.dismiss();
                        }
                    });
                    phoneDialog.show();
                }
            });
            helper.getView(R.id.stv_button_again).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBuyAgainClick(item);
                    }
                }
            });
        }
        // Only a non-null, non-empty SKU list gets a nested adapter; otherwise the nested list is
        // cleared below.
        if (item.sku_list != null && item.sku_list.size() > 0) {
            RecyclerView rlvSkuContain = helper.getView(R.id.rlv_sku_contain);
            // Horizontal layout with horizontal scrolling turned off, so the SKUs sit in one row
            // that cannot be swiped.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rlvSkuContain.setLayoutManager(manager);
            // A new child adapter per bind keeps a recycled row from ever showing the previous
            // order's SKUs.
            OrderListChildAdapter adapter = new OrderListChildAdapter(R.layout.item_order_list_child, new ArrayList<>());
            rlvSkuContain.setAdapter(adapter);
            adapter.setNewData(item.sku_list);
        } else {
            RecyclerView rlvSkuContain = helper.getView(R.id.rlv_sku_contain);
            // A null adapter empties the nested list, so an order without SKUs shows none left
            // over from a recycled view.
            rlvSkuContain.setAdapter(null);
        }

    }

    /**
     * Sets the visibility of the buy-again, status and merchant buttons and the status button's
     * label and action from the detail-status string. Codes not matched by any case leave all
     * three buttons as the recycled view last had them. Example: "24" shows the status button
     * labelled for receipt and sends clicks to onReceiveButtonClick.
     */
    private void reSetButtonStatus(final BaseViewHolder helper, final OrderListItemBean item) {
        LogUtil.e("xiaopeng", "item.order_info.getDetail_status()--->" + item.order_info.getDetail_status());
        switch (item.order_info.getDetail_status()) {
            //待付款
            case "10":
                helper.setVisible(R.id.stv_button_again, true);
                helper.setVisible(R.id.stv_button_statue, true);
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_payable_button));
                helper.setVisible(R.id.stv_button_provider, false);

                helper.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onPayButtonClick(item);
                    }
                });

                break;
            // This code shows buy-again and the merchant-call button with no status button.
            case "20":
                helper.setVisible(R.id.stv_button_again, true);
                helper.setVisible(R.id.stv_button_provider, true);
                helper.setVisible(R.id.stv_button_statue, false);
                break;
            //待收货
            case "24":
            case "22":
            case "30":
            case "36":
            case "26":
                helper.setVisible(R.id.stv_button_statue, true);
                helper.setVisible(R.id.stv_button_again, true);
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_receipt_button));
                helper.setVisible(R.id.stv_button_provider, false);

                helper.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onReceiveButtonClick(item);
                    }
                });

                break;

            // The status button is shown only when is_user_revoke is "0" and hidden for any other
            // non-empty value; when it is null or empty, visibility is not changed. The label and
            // click action are set either way.
            case "92":
                helper.setVisible(R.id.stv_button_again, true);
                if(!TextUtils.isEmpty(item.order_info.getIs_user_revoke())){
                    if(item.order_info.getIs_user_revoke().equals("0")){
                        helper.setVisible(R.id.stv_button_statue, true);
                    }else{
                        helper.setVisible(R.id.stv_button_statue, false);
                    }
                }
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.cancel_confirm));
                helper.setVisible(R.id.stv_button_provider, false);

                helper.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, so it
                        // reflects any moves since the row was bound.
                        mListener.onConfirmCancel(item,helper.getLayoutPosition());
                    }
                });
                break;
            //待评价
            case "40":
                helper.setVisible(R.id.stv_button_statue, true);
                helper.setVisible(R.id.stv_button_again, true);
                helper.setText(R.id.stv_button_statue, mContext.getString(R.string.mine_order_list_is_comment_button));
                helper.setVisible(R.id.stv_button_provider, false);

                helper.getView(R.id.stv_button_statue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCommonButtonClick(item);
                    }
                });
                break;
            // Same button layout as "20": merchant call and buy-again, no status button.
            case "82":
                helper.setVisible(R.id.stv_button_provider, true);
                helper.setVisible(R.id.stv_button_again, true);
                helper.setVisible(R.id.stv_button_statue, false);
                break;
            // These codes leave only the buy-again button visible.
            case "920":
            case "922":
            case "820":
            case "821":
            case "41":
            case "910":
            case "911":
                helper.setVisible(R.id.stv_button_again, true);
                helper.setVisible(R.id.stv_button_statue, false);
                helper.setVisible(R.id.stv_button_provider, false);
                break;
            // Only the status button is hidden; the other two keep their recycled state, apart
            // from buy-again, which the colour step has already shown for this code.
            case "50":
                helper.setVisible(R.id.stv_button_statue, false);
                break;
        }
    }

    /**
     * Colours the status text in three groups: red bold, dark bold, or grey regular. Unlisted
     * codes keep the colour and weight of the recycled view. Because it runs before the button
     * step, the latter can still override what it sets.
     */
    private void setTextColor(BaseViewHolder helper, OrderInfoBean order_info) {
        switch (order_info.getDetail_status()) {
            case "10":
            case "20":
            case "40":
            case "92":
            case "82":
                ((TextView) helper.getView(R.id.tv_statue_text)).setTextColor(context.getResources().getColor(R.color.color_ca2727));
                ((TextView) helper.getView(R.id.tv_statue_text)).getPaint().setFakeBoldText(true);
                break;
            //待收货
            case "24":
            case "22":
            case "30":
            case "36":
            case "26":
                ((TextView) helper.getView(R.id.tv_statue_text)).setTextColor(context.getResources().getColor(R.color.color_333333));
                ((TextView) helper.getView(R.id.tv_statue_text)).getPaint().setFakeBoldText(true);
                break;
            case "820":
            case "821":
            case "920":
            case "922":
            case "910":
            case "911":
            case "912":
            case "50":
            case "54":
            case "41":
                ((TextView) helper.getView(R.id.tv_statue_text)).setTextColor(context.getResources().getColor(R.color.color_999999));
                ((TextView) helper.getView(R.id.tv_statue_text)).getPaint().setFakeBoldText(false);
                // The grey group also shows buy-again, which covers codes such as "912" and "54"
                // that the button step does not match.
                helper.setVisible(R.id.stv_button_again, true);
                break;


        }
    }

    /**
     * Implemented by the hosting screen; each callback gets the row bean, and cancel confirmation
     * also gets the adapter position.
     */
    public interface OrderButtonClickListener {

        /**
         * Fired by the status button for code "10".
         */
        void onPayButtonClick(OrderListItemBean resp);

        /**
         * 确认取消
         */
        void onConfirmCancel(OrderListItemBean resp,int position);

        /**
         * 再次购买
         */
        void onBuyAgainClick(OrderListItemBean resp);

        /**
         * 评价按钮
         */
        void onCommonButtonClick(OrderListItemBean resp);

        /**
         * 收货按钮
         */
        void onReceiveButtonClick(OrderListItemBean resp);

    }


    /**
     * Sends the "click_contact_merchant" event with from_page "list" and the order's detail
     * status. A JSON error is only printed, so the dial still goes ahead.
     */
    private void tcEvent(OrderInfoBean resp){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from_page", "list");
            jsonObject.put("order_status", resp.getDetail_status());
            TCEventHelper.onEvent(context, "click_contact_merchant", jsonObject);
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

}
