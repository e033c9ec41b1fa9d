/*
 * Wraps Android runtime permission requests made from activities. requestPermission either reports
 * an already granted set straight to an activity that implements Callback.PermissionListener, or
 * asks the system. In the second case the activity must forward the system result to
 * onRequestPermissionsResult, which splits the permissions into granted and denied lists. After a
 * denial, hasAlwaysDeniedPermission and a SettingDialog paired with a SettingExecutor can send the
 * user to the app's settings page.
 */
package vip.hqq.shenpi.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：通过 support 库申请，结果回调给 Callback.PermissionListener
 */
public class PermissionSteward {

    /**
     * Returns true only if every listed permission is granted; an empty list returns true because
     * the loop never runs.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 都已授权时（和系统一样在之后）回调 activity 的 onSucceed，否则向系统申请，结果由 activity 的
     * onRequestPermissionsResult 转给 onRequestPermissionsResult
     */
    public static void requestPermission(final Activity activity, final int requestCode, final String[] permissions) {
        if (hasPermission(activity, permissions) && activity instanceof Callback.PermissionListener) {
            // Posting rather than calling directly makes onSucceed arrive after requestPermission
            // returns, as the system path does, so callers see the same order either way.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((Callback.PermissionListener) activity).onSucceed(requestCode, new ArrayList<>(Arrays.asList(permissions)));
                }
            });
        } else {
            // Also reached when everything is already granted but the activity is not a listener;
            // the system then answers through the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Callback.PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A slot past the end of grantResults counts as denied, so an empty grantResults array
            // marks every requested permission denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Success needs no denial and at least one grant. Example: [CAMERA, STORAGE] with results
        // [GRANTED, DENIED] calls onFailed with [STORAGE] only, and an empty permissions array
        // ends in onFailed with an empty list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    //被拒绝且勾选了不再询问（系统不会再弹框）
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        // Returns true as soon as one denied permission no longer qualifies for a rationale; an
        // empty list returns false.
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        // Cancel does nothing here, and no positive button is set, so callers add one with
        // setPositiveButton to offer the settings page.
        return new SettingDialog(activity, new SettingExecutor(activity, requestCode) {
            @Override
            public void cancel() {
            }
        });
    }

    public static SettingDialog defaultSettingDialog(Activity activity, SettingExecutor executor) {
        return new SettingDialog(activity, executor);
    }

    /**
     * 去设置页的提示框：确定走 executor.execute()，取消走 executor.cancel()
     */
    public static class SettingDialog {
        private final AlertDialog.Builder mBuilder;
        private final SettingExecutor mExecutor;

        SettingDialog(Context context, SettingExecutor executor) {
            mExecutor = executor;
            // With setCancelable(false), neither back nor an outside tap closes the dialog, so the
            // user has to pick one of its buttons.
            mBuilder = new AlertDialog.Builder(context).setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mExecutor.cancel();
                        }
                    });
        }

        public SettingDialog setTitle(String title) {
            mBuilder.setTitle(title);
            return this;
        }

        public SettingDialog setMessage(String message) {
            mBuilder.setMessage(message);
            return this;
        }

        public SettingDialog setPositiveButton(String text) {
            mBuilder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mExecutor.execute();
                }
            });
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the same builder.
         */
        public void show() {
            mBuilder.show();
        }
    }
}
