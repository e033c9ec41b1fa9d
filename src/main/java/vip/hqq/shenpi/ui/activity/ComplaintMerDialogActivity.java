/*
 * Collects a complaint about a merchant for one order on a screen with no toolbar. The order id
 * and merchant name arrive as Intent extras; the name goes into the header text, and a counter
 * follows the trimmed input length. The submit button passes the trimmed text and the order id to
 * ComplaintPresenter, which reports back through the ComplaintView callbacks. On success the
 * screen shows a toast, posts a COMPLAINT_MER event and closes; on error it shows the message as a
 * toast.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.business.ComplaintPresenter;
import vip.hqq.shenpi.business.view.ComplaintView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;

public class ComplaintMerDialogActivity extends BaseActivity implements ComplaintView, View.OnClickListener {


    @BindView(R.id.complaint_mer_rootview)
    RelativeLayout backLayout;
    @BindView(R.id.mer_name)
    TextView mMerchantName;
    @BindView(R.id.input_num)
    TextView mInputNum;
    @BindView(R.id.cancel_tv)
    TextView mCancelTV;
    @BindView(R.id.complaint_tv)
    TextView mComplaint;
    @BindView(R.id.input_et)
    EditText mEditText;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;
    private String mMerName;  //商家的名字
    private String mOrderId;  //订单id
    private ComplaintPresenter presenter;

    /**
     * The keys "order_id" and "merchant_name" must match the ones initData reads.
     */
    public static void gotoComplaintMerDialogActivity(Context from, String orderId, String merName) {
        Intent intent = new Intent(from, ComplaintMerDialogActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("merchant_name", merName);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compaint_mer;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        // The presenter is attached here so that doComplaintMer has this ComplaintView to call
        // onError or onComplaintSuccess on.
        presenter = new ComplaintPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mCancelTV.setOnClickListener(this);
        mComplaint.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces are not counted: "  ab "
                // shows "2/100". The "/100" suffix is fixed text.
                mInputNum.setText(s.toString().trim().length() + "/100");
            }
        });
    }

    @Override
    public void initData() {
        mMerName = getIntent().getStringExtra("merchant_name");
        mOrderId = getIntent().getStringExtra("order_id");
        mMerchantName.setText("投诉建议:" + mMerName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_layout:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // A tap anywhere in the input area forces the soft keyboard up for the edit text.
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.complaint_tv:
                // Input that is only whitespace counts as empty: it shows a toast and never
                // reaches the presenter.
                if (StringUtil.isEmpty(mEditText.getText().toString().trim())) {
                    ToastUtil.showToastCenter(this, "请填写投诉建议");
                    return;
                }
                presenter.doComplaintMer(this, mEditText.getText().toString().trim(), mOrderId);
                break;
        }

    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this,errorMsg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplaintSuccess() {
        ToastUtil.showInfoToast(this, R.drawable.ic_order_success, getString(R.string.detail_address_report_success_title));
        // COMPLAINT_MER is posted with an empty payload before finish, so it goes out even though
        // this screen then closes.
        EventObj eventObj = new EventObj(Event.COMPLAINT_MER, "");
        EventBusUtil.sendEvent(eventObj);
        finish();
    }

}
