/*
 * Holds the two callback interfaces used by the runtime permission helpers: PermissionListener
 * receives the split request outcome, and Rationale lets a caller continue after explaining.
 */
package vip.hqq.shenpi.utils.permission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 权限申请的回调
 */
public class Callback {

    //申请结果：全部通过走 onSucceed，有被拒绝的走 onFailed
    public interface PermissionListener {
        void onSucceed(int requestCode, @NonNull List<String> grantPermissionList);

        void onFailed(int requestCode, @NonNull List<String> deniedPermissionList);
    }

    //向用户说明后继续申请
    public interface Rationale {
        void resume();
    }
}
