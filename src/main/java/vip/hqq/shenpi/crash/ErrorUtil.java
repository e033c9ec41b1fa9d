/*
 * Formats the installed app's version name with its version code in parentheses, returning an
 * empty string when the package lookup throws.
 */
package vip.hqq.shenpi.crash;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ErrorUtil {
    private final Context myContext;

    public ErrorUtil(Context context) {
        this.myContext = context;
    }

    public String getVersionName() {
        String versionName = "";
        try {
            PackageInfo pInfo = this.myContext.getPackageManager().getPackageInfo(this.myContext.getPackageName(), 0);
            // For example, name 2.1 and code 21 give 2.1 (21).
            versionName = pInfo.versionName + " (" + pInfo.versionCode + ")";
        } catch (Exception e) {
        }
        return versionName;
    }
}
