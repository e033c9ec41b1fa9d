/*
 * Thin static helpers over the system InputMethodManager, fetched from the given Context on each
 * call.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开和关闭
 */
public class AppKeyBoardMgr {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeybord(EditText editText) {
        // Focus comes first because showSoftInput acts on the view holding input focus.
        // SHOW_IMPLICIT marks this as an implicit request, unlike openKeybord's SHOW_FORCED.
        editText.requestFocus();
        imm(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void openKeybord(EditText editText, Context context) {
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeybord(View view) {
        // Uses the view's window token, so any view attached to the window works; flags 0 put no
        // condition on hiding.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //键盘是否正对着这个输入框
    public static boolean isKeybord(EditText editText) {
        return imm(editText.getContext()).isActive(editText);
    }
}
