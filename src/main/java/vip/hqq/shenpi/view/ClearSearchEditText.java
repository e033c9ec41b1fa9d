/*
 * Makes the clear-button field single line with a search action, so the keyboard shows a search
 * key instead of a newline.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索输入框：单行，软键盘回车键为“搜索”，带清除按钮。
 */
public class ClearSearchEditText extends ClearEditText {

    public ClearSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
