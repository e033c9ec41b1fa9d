/*
 * A dialog shown after a permission is refused that offers to open settings. Either button
 * dismisses it; the setting button then calls execute, and any other button calls cancel.
 */
package vip.hqq.shenpi.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.utils.permission.SettingExecutor;

/**
 * 权限被拒后提示去设置页授权：去设置执行 executor，取消则 executor.cancel()
 */
public class PermissionCommonDialog extends Dialog implements View.OnClickListener {
    private SettingExecutor mExecutor;

    public PermissionCommonDialog(Context context, SettingExecutor executor) {
        super(context, R.style.myDialog);
        mExecutor = executor;
        setContentView(R.layout.dialog_permission_common);
        // Back and outside taps are ignored, so the user closes it only through its two buttons.
        setCancelable(false);
        findViewById(R.id.tv_permission_common_setting).setOnClickListener(this);
        findViewById(R.id.tv_permission_common_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_permission_common_setting) {
            mExecutor.execute();
        } else {
            mExecutor.cancel();
        }
    }
}
