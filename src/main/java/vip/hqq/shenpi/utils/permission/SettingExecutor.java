/*
 * Opens this app's system details settings page so the user can grant permissions by hand. The
 * result returns to whichever activity or fragment was given, under the stored request code.
 * Subclasses supply cancel for when the user declines.
 */
package vip.hqq.shenpi.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 打开本应用的系统设置页，让用户手动授权；返回时 onActivityResult 收到 requestCode
 */
public abstract class SettingExecutor {

    /**
     * Exactly one of mActivity and mFragment is set, depending on which constructor was used.
     */
    private Activity mActivity;
    private Fragment mFragment;
    private final int mRequestCode;

    public SettingExecutor(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public SettingExecutor(Fragment fragment, int requestCode) {
        mFragment = fragment;
        mRequestCode = requestCode;
    }

    //去设置
    public void execute() {
        // For a fragment, its host activity supplies the package name, so the fragment must be
        // attached when execute runs.
        Activity activity = mActivity != null ? mActivity : mFragment.getActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, mRequestCode);
        } else {
            mActivity.startActivityForResult(intent, mRequestCode);
        }
    }

    //不去设置
    public abstract void cancel();
}
