/*
 * Shows a crash report built from device details and a stack trace passed in the launching Intent,
 * and lets the user mail it or dismiss it. initViews assembles the report text and hands it to
 * initDebugInfo, which shows the debug panel, fills the scrolling text view and wires the send and
 * cancel buttons. Both buttons close the screen.
 */
package vip.hqq.shenpi.crash;

import android.content.Intent;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.PhoneUtil;

public class BugReportActivity extends BaseActivity implements ErrorKeys {
    private TextView mBtnReboot;
    private LinearLayout mDebugInfoPage;
    private RelativeLayout mCrashInfoPage;

    private void initExceptionInfo(String internalErrorInfo) {
        this.mDebugInfoPage.setVisibility(View.GONE);
        this.mCrashInfoPage.setVisibility(View.VISIBLE);
        this.mBtnReboot = findViewById(R.id.btn_app_reboot);
        ((TextView) findViewById(R.id.crash_text)).setText(R.string.label_error_app_crash);
        this.mBtnReboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BugReportActivity.this.rebootApp();
            }
        });
    }

    private void rebootApp() {
        finish();
    }

    private void initDebugInfo(final String report) {
        this.mDebugInfoPage.setVisibility(View.VISIBLE);
        TextView textView = findViewById(R.id.report_text);
        // Scrolling movement lets a long stack trace scroll inside the view; clicks and long
        // clicks on it are turned off.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setClickable(false);
        textView.setLongClickable(false);
        // Yields an empty string if the package lookup fails, so the text and the subject then
        // omit the version.
        final String versionName = new ErrorUtil(this).getVersionName();
        final String appName = getString(R.string.app_name);
        // The format arguments are the app name, the version, then the app name twice more, so the
        // hint_crash placeholders are filled in that order.
        textView.append(String.format(getString(R.string.hint_crash), appName, versionName, appName, appName));
        textView.append(report);
        findViewById(R.id.send_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes a String array of recipients; the body is the same report
                // shown on screen.
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"bugreport@support.example"});
                i.putExtra(Intent.EXTRA_TEXT, report);
                i.putExtra(Intent.EXTRA_SUBJECT, appName + versionName + " exception report");
                i.setType("message/rfc822");
                BugReportActivity.this.startActivity(i);
                // Finishing right after starting the mail app means returning from it does not
                // bring this screen back.
                BugReportActivity.this.finish();
            }
        });
        findViewById(R.id.cancel_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BugReportActivity.this.finish();
            }
        });
    }


    @Override
    public void initViews() {
        this.mDebugInfoPage = findViewById(R.id.debug_info);
        this.mCrashInfoPage = findViewById(R.id.exception_info);
        StringBuilder sb = new StringBuilder();
        // Each line is a label, a colon, the value and a newline, e.g. Model: then Build.MODEL;
        // the stack trace is appended last with no label.
        sb.append("Package:").append(getPackageName()).append("\n");
        sb.append("Model:").append(Build.MODEL).append("\n");
        sb.append("Device:").append(Build.DEVICE).append("\n");
        sb.append("Product:").append(Build.PRODUCT).append("\n");
        sb.append("Manufacturer:").append(Build.MANUFACTURER).append("\n");
        sb.append("OS_Version:").append(Build.VERSION.RELEASE).append("\n");
        sb.append("Version_Code:").append(PhoneUtil.getVersionCode(this)).append("\n");
        sb.append("Version_Name:").append(PhoneUtil.getVersionName(this)).append("\n");
        // If the Intent lacks the STACKTRACE extra, getStringExtra returns null and StringBuilder
        // appends the text null.
        sb.append(getIntent().getStringExtra(STACKTRACE));
        initDebugInfo(sb.toString());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        setTitleText(R.string.ac_bug_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bug_report_view;
    }
}
