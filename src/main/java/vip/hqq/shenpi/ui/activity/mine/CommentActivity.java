/*
 * Runs the screen where a user rates an order: two rating bars set product and service scores, an
 * edit box takes optional text, and a row shows up to four of the order's items. A caller opens it
 * through gotoCommentActivity, which packs the extras that initViews reads back, and initListeners
 * wires the ratings and the submit button. Submitting hands the scores and text to
 * CommentPresenter, which answers through this class as ICommentView with showLoading,
 * hideLoading, onError or commentSuccess. On success the screen returns RESULT_OK to its caller
 * and closes.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.response.order.OrderInfoBean;
import vip.hqq.shenpi.bean.response.order.OrderListItemBean;
import vip.hqq.shenpi.bean.response.order.OrderListSkuInfoBean;
import vip.hqq.shenpi.business.CommentPresenter;
import vip.hqq.shenpi.business.view.ICommentView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.OrderListChildAdapter;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.CommentRatingBar;
import vip.hqq.shenpi.view.SuperTextView;

public class CommentActivity extends BaseActivity implements ICommentView, View.OnClickListener {

    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.com_rat_bar_product)
    CommentRatingBar mComRatBarProduct;
    @BindView(R.id.com_rat_bar_service)
    CommentRatingBar mComRatBarService;
    @BindView(R.id.stv_next)
    SuperTextView mStvNext;
    @BindView(R.id.input_et)
    EditText mInput;
    @BindView(R.id.input_account)
    TextView mInputAccount;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;
    @BindView(R.id.rlv_sku_contain)
    RecyclerView mListView;
    private String mMchtName;
    private OrderInfoBean mOrderInfo;
    /**
     * Scores are held as strings of the rating bar's int value; "0" means that bar has not been
     * rated yet, which doNextPort rejects.
     */
    private String productSscore = "0";
    private String serviceSscore = "0";
    private CommentPresenter presenter;
    /**
     * True while the error dialog from onError is on screen, so repeated failures with code 111
     * don't stack dialogs; the dialog's button sets it back to false.
     */
    private boolean canShowDialog;
    /**
     * Parsed from the JSON string extra "order_inform"; it stays null when that extra is missing
     * or empty, and the item row then stays empty.
     */
    private OrderListItemBean orderListItemBean;
    private CustomDialog dialog;
    private String content;

    /**
     * 跳转到评论界面
     */
    public static void gotoCommentActivity(Activity activity, String mMchtName, OrderInfoBean mOrderInfo, String orderListItemBean, int requestCode) {
        // The order list item travels as a JSON string rather than an object. The three extra keys
        // must match the ones read in initViews, and the request code lets the caller's
        // onActivityResult see the RESULT_OK set in commentSuccess.
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("extra_mcht_name", mMchtName);
        intent.putExtra("extra_order_info", mOrderInfo);
        intent.putExtra("order_inform", orderListItemBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_comment_layout;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.comment_page_title));
        mComRatBarProduct.setDesc(getString(R.string.comment_page_rating_product_desc));
        mComRatBarService.setDesc(getString(R.string.comment_page_rating_service_desc));
        mMchtName = getIntent().getStringExtra("extra_mcht_name");
        mOrderInfo = (OrderInfoBean) getIntent().getSerializableExtra("extra_order_info");
        presenter = new CommentPresenter();
        // The presenter reports back through this activity, so it is attached here, before
        // doNextPort can submit anything.
        presenter.attachView(this);
        //设置商户名和最终支付金额
        if (!StringUtil.isEmpty(mMchtName)) {
            mTvProductName.setText(mMchtName);
        }
        if (mOrderInfo != null) {
            mTvProductPrice.setText(mOrderInfo.getAmount_text());
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_inform"))) {
            orderListItemBean = JSONObject.parseObject(getIntent().getStringExtra("order_inform"), OrderListItemBean.class);
        }
        mInput.requestFocus();
        inputLayout.setOnClickListener(this);
        // A horizontal row whose scrolling is switched off, so only the items that fit stay
        // visible; resetDataNum caps them at four.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };

        mListView.setLayoutManager(manager);
        // The adapter starts with an empty list and only gets data when the parsed item has at
        // least one SKU.
        OrderListChildAdapter adapter = new OrderListChildAdapter(R.layout.item_order_list_child, new ArrayList<>());
        mListView.setAdapter(adapter);

        if (orderListItemBean != null) {
            if (orderListItemBean.sku_list != null && orderListItemBean.sku_list.size() > 0) {
                adapter.setNewData(resetDataNum(orderListItemBean.sku_list));
            }
        }

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 100, e.g. typing "abc" shows 3/100; this only
                // reports the length and does not cut the text.
                mInputAccount.setText(s.toString().length() + "/100");
            }
        });
    }

    /**
     * Returns a new list with at most the first four SKUs: with six SKUs, indices 0 to 3 are
     * copied and 4 and 5 are dropped; with four or fewer, all are copied. The caller's list is
     * left unchanged.
     */
    private List<OrderListSkuInfoBean> resetDataNum(List<OrderListSkuInfoBean> sku_list) {
        List<OrderListSkuInfoBean> list = new ArrayList<>();
        if (sku_list.size() > 4) {
            for (int i = 0; i < sku_list.size(); i++) {
                if (i <= 3) {
                    list.add(sku_list.get(i));
                }
            }
        } else {
            list.addAll(sku_list);
        }
        return list;
    }

    @Override
    public void initListeners() {
        mComRatBarProduct.setOnCommentRatingListener(new CommentRatingBar.OnCommentRatingListener() {
            @Override
            public void onCommentRating(Object bindObject, int RatingScore) {
                // Keeps the latest score from the bar; any value other than 0 counts as rated.
                productSscore = RatingScore + "";
            }
        });

        mComRatBarService.setOnCommentRatingListener(new CommentRatingBar.OnCommentRatingListener() {
            @Override
            public void onCommentRating(Object bindObject, int RatingScore) {
                serviceSscore = RatingScore + "";
            }
        });
        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNextPort();
            }
        });
    }

    private void doNextPort() {
        // Both bars must be rated before submitting; otherwise an error toast is shown and no
        // request is made.
        if (productSscore.equals("0") || serviceSscore.equals("0")) {
            ToastUtil.showErrorToast(CommentActivity.this, getString(R.string.comment_page_rating_empty_error));
            return;
        }
        // The text is trimmed, so input of only whitespace is sent as an empty comment.
        presenter.doOrderUserComment(CommentActivity.this, mOrderInfo.getOrder_id(), productSscore, serviceSscore, mInput.getText().toString().trim());
    }

    @Override
    public void initData() {

    }


    @Override
    public void onError(String errorMsg, int code) {
        // Code 111 gets a modal dialog instead of a toast; the canShowDialog check stops a second
        // failure from opening another dialog while the first is still open.
        if (code == 111) {
            if (!canShowDialog) {
                canShowDialog = true;
                dialog = DialogUtils.showErrorCommit(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        canShowDialog = false;
                    }
                });
                dialog.show();
            }
        } else {
            ToastUtil.showToast(CommentActivity.this, errorMsg);
        }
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
    public void commentSuccess() {
        ToastUtil.showInfoToast(CommentActivity.this, R.drawable.ic_order_success, getString(R.string.comment_page_rating_comment_success));
        // RESULT_OK reaches the startActivityForResult caller, while the event bus notice reaches
        // any listeners for COMMENT_SUCCESS; both happen before finish closes the screen.
        setResult(RESULT_OK);
        EventBusUtil.sendEvent(new EventObj<>(Event.COMMENT_SUCCESS, ""));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_layout:
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping anywhere in the input area forces the soft keyboard up for the edit box,
                // which initViews already focused.
                imm.showSoftInput(mInput, InputMethodManager.SHOW_FORCED);
                break;
        }
    }
}
