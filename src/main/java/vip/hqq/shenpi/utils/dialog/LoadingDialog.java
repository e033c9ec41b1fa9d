/*
 * Loading dialog with a fixed layout whose message line is hidden when there is no text.
 */
package vip.hqq.shenpi.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * 加载中弹框：转圈加一行提示文字
 */
public class LoadingDialog extends Dialog {

    private final TextView mTvMessage;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        // Looked up once after setContentView, and setDlgMessage reuses it.
        mTvMessage = findViewById(R.id.tv_loading_message);
    }

    //文字为空时只显示转圈
    public void setDlgMessage(String message) {
        mTvMessage.setText(message);
        // Null or empty text hides the message view.
        mTvMessage.setVisibility(StringUtil.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
