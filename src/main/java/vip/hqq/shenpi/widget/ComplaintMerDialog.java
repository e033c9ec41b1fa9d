/*
 * Dialog for filing a complaint about a merchant. The three-argument constructor sets the content
 * view at once, shows the merchant name and keeps a character count under the text field. Tapping
 * submit passes the trimmed text to a ComplaintClick, while cancel only dismisses.
 */
package vip.hqq.shenpi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import vip.hqq.shenpi.R;

public class ComplaintMerDialog extends Dialog{
    private EditText mEditText;
    private TextView mInputNum;
    private TextView mCancelTV;
    private TextView mComplaint;
    private ComplaintClick listener;
    private TextView mMerchantName;

    /**
     * This constructor sets no content view and leaves every view field null. Only the
     * three-argument constructor builds a working dialog.
     */
    public ComplaintMerDialog(@NonNull Context context) {
        super(context);
    }

    public ComplaintMerDialog(@NonNull Context context, String merchantName, ComplaintClick listener) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(R.layout.dialog_compaint_mer);
        this.listener = listener;
        mMerchantName = findViewById(R.id.mer_name);
        mMerchantName.setText("投诉建议:" + merchantName);
        mEditText = findViewById(R.id.input_et);
        mInputNum = findViewById(R.id.input_num);
        mCancelTV = findViewById(R.id.cancel_tv);
        mComplaint = findViewById(R.id.complaint_tv);
        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog stays open after submit, so closing it is up to the listener. The listener is
        // called without a null check, so it must be non-null.
        mComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.complaint(mEditText.getText().toString().trim());
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses trimmed text, so "  ab " shows "2/100". The counter only displays
                // a number; nothing in this class limits input.
                mInputNum.setText(s.toString().trim().length() + "/100");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface ComplaintClick{
        void complaint(String content);
    }
}
