/*
 * Shows an update dialog from an UpdateBean in the intent, downloads the package on tap and hands
 * it to the system installer. download queues an OkHttp call whose background callback streams the
 * body into a cache file and posts percentage progress; onDownloadEnd returns to the UI thread and
 * either installs or restores the button. When is_force is "1", both cancel controls are hidden,
 * back is swallowed and the screen stays after install. onDestroy cancels a running download.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.mine.UpdateBean;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.progressview.NumberProgressBar;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

/**
 * 升级：显示更新说明，下载安装包并交给系统安装；is_force 为 "1" 时不能取消
 */
public class UpdateAcitivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.msg_dialog_btn_cancel)
    ImageView mMsgDialogBtnCancel;
    @BindView(R.id.msg_dlg_title)
    TextView mMsgDlgTitle;
    @BindView(R.id.msg_dlg_content)
    HtmlTextView mMsgDlgContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_custom_dialog)
    LinearLayout mLlCustomDialog;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.rl_download_view)
    LinearLayout mRlDownloadView;
    @BindView(R.id.stv_update_button)
    SuperTextView mStvUpdateButton;

    /**
     * Read from the extra_online_upgrade extra and used without a null check, so the launcher must
     * supply it.
     */
    private UpdateBean mUpdateBean;
    /**
     * True only when is_force is exactly "1"; any other value, null included, allows cancelling.
     */
    private boolean isForce;
    private Call mCall;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_update_layout;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        mUpdateBean = (UpdateBean) getIntent().getSerializableExtra("extra_online_upgrade");
        isForce = "1".equals(mUpdateBean.is_force);
        if (!StringUtil.isEmpty(mUpdateBean.title)) {
            mMsgDlgTitle.setText(mUpdateBean.title);
        }
        if (!StringUtil.isEmpty(mUpdateBean.content)) {
            mMsgDlgContent.setHtml(mUpdateBean.content);
        }
        //强制升级不能取消
        if (isForce) {
            mCancel.setVisibility(View.GONE);
            mMsgDialogBtnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {
        mCancel.setOnClickListener(this);
        mMsgDialogBtnCancel.setOnClickListener(this);
        mStvUpdateButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The cancel text and the close image both land in the else branch; in forced mode both
        // are hidden.
        if (v.getId() == R.id.stv_update_button) {
            download();
        } else {
            finish();
        }
    }

    /**
     * 下载安装包到缓存目录，进度显示在进度条上
     */
    private void download() {
        showDownloadView(true);
        // Fixed name in the app's cache directory, so each download overwrites the previous
        // package.
        final File apk = new File(getCacheDir(), "update.apk");
        mCall = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(mUpdateBean.url).build());
        // OkHttp runs these callbacks off the UI thread, which is why every view change below goes
        // through runOnUiThread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadEnd(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the file, the stream and the response even when a read
                // fails. A non-2xx status throws into the catch and is treated like a network
                // failure.
                try (Response res = response; InputStream in = res.body().byteStream();
                     OutputStream out = new FileOutputStream(apk)) {
                    if (!res.isSuccessful()) throw new IOException("http " + res.code());
                    long total = res.body().contentLength();
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // The product is computed as a long before the cast: 500000 of 2000000
                        // bytes gives 25. An unknown length of -1 keeps progress at 0.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) mNumberProgressBar.setProgress(progress);
                            }
                        });
                    }
                } catch (IOException e) {
                    onDownloadEnd(null);
                    return;
                }
                onDownloadEnd(apk);
            }
        });
    }

    /**
     * A null file means failure; the outcome is moved to the UI thread and ignored once the screen
     * is finishing.
     */
    private void onDownloadEnd(final File apk) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (apk == null) {
                    ToastUtil.showToast(UpdateAcitivity.this, R.string.shell_update_fail);
                    // Brings the update button back so the user can retry; cancel stays hidden in
                    // forced mode.
                    showDownloadView(false);
                } else {
                    install(apk);
                }
            }
        });
    }

    private void showDownloadView(boolean downloading) {
        mRlDownloadView.setVisibility(downloading ? View.VISIBLE : View.GONE);
        mStvUpdateButton.setVisibility(downloading ? View.GONE : View.VISIBLE);
        mCancel.setVisibility(downloading || isForce ? View.GONE : View.VISIBLE);
    }

    /**
     * 交给系统安装器；强制升级时页面留着
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From API 24 a file URI may not be handed to another app, so a content URI from a
        // FileProvider with this authority plus a read grant is used; a matching provider must be
        // declared.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before API 24 the installer reads the file itself, so the cache file is made
            // readable by all.
            apk.setReadable(true, false);
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // In forced mode the screen stays with the button restored, so the package can be
        // installed again if the installer is left.
        if (isForce) {
            showDownloadView(false);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //强制升级时返回键无效
        if (keyCode == KeyEvent.KEYCODE_BACK && isForce) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCall != null) {
            // Cancelling makes the call fail, and that failure path ends in onDownloadEnd.
            mCall.cancel();
        }
    }
}
