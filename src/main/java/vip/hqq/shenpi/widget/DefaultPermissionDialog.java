/*
 * Permission explanation dialog in the myDialog style. Tapping the message dismisses it and calls
 * resume on the given Rationale. Tapping the close area dismisses it and sets the static
 * AddAddressInfoActivity.isFirst to false, without resuming.
 */
package vip.hqq.shenpi.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.activity.mine.AddAddressInfoActivity;
import vip.hqq.shenpi.utils.permission.Callback.Rationale;
import vip.hqq.shenpi.view.SuperTextView;

public class DefaultPermissionDialog extends Dialog {


    public DefaultPermissionDialog(@NonNull Context context, Rationale rationale) {
        super(context, R.style.myDialog);

        // The layout is inflated with the application context rather than the dialog's own
        // context. Its views therefore take the application's theme, not the dialog's.
        View view = View.inflate(GonaApplication.getContext(), R.layout.custom_permission_dialog_layout, null);
        setContentView(view);

        SuperTextView stv_message = view.findViewById(R.id.stv_message_dialog);
        stv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                rationale.resume();
            }
        });

        view.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
               AddAddressInfoActivity.isFirst = false;
            }
        });

    }
}
