/*
 * Reuses ShareTableActivity2 unchanged and only adds a launcher that passes the string
 * toShareH5Json builds from the ShareBean under the extra_data key.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;

import vip.hqq.shenpi.bean.local.ShareBean;

/**
 * 新的分享页：直接分享 ShareBean，页面同 ShareTableActivity2
 */
public class ShareTableActivity3 extends ShareTableActivity2 {

    public static void gotoShareTableActivity(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ShareTableActivity3.class);
        intent.putExtra("extra_data", toShareH5Json(shareBean));
        context.startActivity(intent);
    }
}
