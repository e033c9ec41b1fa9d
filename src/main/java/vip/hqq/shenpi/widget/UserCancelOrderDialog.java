/*
 * Dialog listing cancel reasons. Tapping a reason records its text, marks that row selected and
 * enables confirm. The title depends on the detailStatus string. Confirm passes the recorded
 * reason to the listener and the close icon calls onQuite. Neither path dismisses the dialog here,
 * so closing it is left to the listener.
 */
package vip.hqq.shenpi.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.CancelReason;
import vip.hqq.shenpi.ui.adapter.CancelReasonAdapter;

/**
 * 取消订单（状态 36 时为拒收）原因选择，选中一条后确定把原因交给 listener
 */
public class UserCancelOrderDialog extends Dialog implements View.OnClickListener {
    private CancelClickListener mListener;
    private CancelReasonAdapter mAdapter;
    private TextView mConfirm;
    /**
     * Null until a reason is tapped. Confirm stays disabled until then, so onConfirmCancel only
     * receives a chosen reason.
     */
    private String mReason;

    public UserCancelOrderDialog(Context context, String detailStatus, CancelReason reason, CancelClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mListener = listener;
        setContentView(R.layout.dialog_user_cancel_order);
        ((TextView) findViewById(R.id.tv_cancel_reason_title)).setText("36".equals(detailStatus)
                ? R.string.user_cancel_order_refuse_title : R.string.user_cancel_order_title);
        mConfirm = findViewById(R.id.tv_cancel_reason_confirm);
        mConfirm.setEnabled(false);
        mConfirm.setOnClickListener(this);
        findViewById(R.id.iv_cancel_reason_close).setOnClickListener(this);
        mAdapter = new CancelReasonAdapter(R.layout.item_cancel_reason, reason.list, new CancelReasonAdapter.ReasonClick() {
            @Override
            public void onReasonClick(int position, String reason) {
                mReason = reason;
                mAdapter.setSelectedPosition(position);
                // Rebinds every row so the adapter can re-mark rows from the new selected
                // position.
                mAdapter.notifyDataSetChanged();
                mConfirm.setEnabled(true);
            }
        });
        RecyclerView rv = findViewById(R.id.rv_cancel_reason);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is the close icon, the only other view registered.
        if (v.getId() == R.id.tv_cancel_reason_confirm) {
            mListener.onConfirmCancel(mReason);
        } else {
            mListener.onQuite();
        }
    }

    public interface CancelClickListener {
        void onConfirmCancel(String reason);

        void onQuite();
    }
}
