// Stand-in for the zbar scanner module (com.zbar.lib.CaptureActivity): no camera here, the barcode is typed in.
package com.zbar.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.utils.NavUtils;

/** 输入条码：为结果打开时以 resultCode 1001 和 "barcode" 返回，否则（首页扫一扫）打开条码搜索 */
public class CaptureActivity extends Activity {
    private static final int RESULT_BARCODE = 1001;

    public static void gotoCaptureActivity(Context context) {
        context.startActivity(new Intent(context, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        final EditText input = new EditText(this);
        input.setHint("请输入条形码");
        input.setSingleLine();
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = input.getText().toString().trim();
                if (getCallingActivity() == null) {
                    // 扫一扫入口：按条码搜商品
                    SearchConditionBean condition = new SearchConditionBean();
                    condition.barcode = code;
                    condition.page = "1";
                    NavUtils.gotoSearchActivity(CaptureActivity.this, condition, "scan");
                } else {
                    setResult(RESULT_BARCODE, new Intent().putExtra("barcode", code));
                }
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
