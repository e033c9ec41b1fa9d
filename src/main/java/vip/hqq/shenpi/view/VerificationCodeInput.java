/*
 * Builds a row of single-digit EditText boxes whose count comes from vci_box (default 4) or from
 * setBox. Typing into a box moves focus to the next one, and a delete in an empty box clears the
 * previous box and focuses it. When text lands in the last box, the digits of all boxes are joined
 * and passed to Listener.onComplete, but only if every box holds a digit.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import vip.hqq.shenpi.R;

/**
 * 验证码输入框：每格一位数字，填满一格跳到下一格，删除键在空格上退回上一格；
 * 最后一格填上时把整串验证码交给 Listener.onComplete。格数默认 4，可用 app:vci_box 或 setBox 改。
 */
public class VerificationCodeInput extends LinearLayout {
    private Listener mListener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInput);
        int box = a.getInt(R.styleable.VerificationCodeInput_vci_box, 4);
        a.recycle();
        setBox(box);
    }

    public void setBox(int box) {
        // Rebuilding drops all earlier boxes along with any digits typed into them.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < box; i++) {
            final EditText et = new EditText(getContext());
            et.setGravity(Gravity.CENTER);
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            et.setTextColor(getResources().getColor(R.color.color_333333));
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The one-character limit is what lets focusNext read "joined length equals box count"
            // as "every box is filled".
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            et.setCursorVisible(false);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(getResources().getColor(R.color.white));
            bg.setStroke((int) density, getResources().getColor(R.color.color_cccccc));
            bg.setCornerRadius(4 * density);
            et.setBackground(bg);
            et.setPadding(0, 0, 0, 0);
            LayoutParams lp = new LayoutParams((int) (45 * density), (int) (45 * density));
            lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher also fires when text is cleared in code, as in clearEditText or
                    // the delete handler; the length check keeps those cases from moving focus.
                    if (s.length() > 0) {
                        focusNext(et);
                    }
                }
            });
            et.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int index = indexOfChild(v);
                    // Acts only on the key-down of delete in a box that is already empty; deleting
                    // a digit inside a box is left to the EditText.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && et.length() == 0 && index > 0) {
                        // Clearing the previous box here lets one delete press remove the prior
                        // digit and move back in a single step.
                        EditText prev = (EditText) getChildAt(index - 1);
                        prev.setText("");
                        prev.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            addView(et, lp);
        }
    }

    private void focusNext(EditText current) {
        int index = indexOfChild(current);
        // Any box except the last just passes focus on, without checking the others.
        if (index < getChildCount() - 1) {
            getChildAt(index + 1).requestFocus();
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        // Example with 4 boxes: typing 1, 2, 3, 4 gives 1234 and calls onComplete. If box 2 was
        // emptied first, the joined text has length 3 and nothing is reported.
        if (code.length() == getChildCount() && mListener != null) {
            mListener.onComplete(code.toString());
        }
    }

    public void clearEditText() {
        // Clearing each box fires its watcher with empty text, which moves no focus; focus then
        // returns to the first box.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        getFirstEditText().requestFocus();
    }

    public EditText getFirstEditText() {
        return (EditText) getChildAt(0);
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onComplete(String content);
    }
}
