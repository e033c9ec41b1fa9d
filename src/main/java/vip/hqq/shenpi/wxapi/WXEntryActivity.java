/*
 * The activity the WeChat SDK opens to hand back login and share results. Each incoming intent, at
 * creation or later, goes to the shared IWXAPI from WeichatPayTask. The SDK then calls back onReq
 * or onResp on this activity. Responses are posted on the default EventBus for whichever screen is
 * subscribed, and the activity always closes itself.
 */
package vip.hqq.shenpi.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import vip.hqq.shenpi.bean.local.WeiXinLoginResult;
import vip.hqq.shenpi.bean.local.WeiXinShareResult;

/**
 * 微信回调页：登录结果发 WeiXinLoginResult，分享结果发 WeiXinShareResult
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Opens this activity for a result with the string in the "extra_data" extra; the context is
     * cast to Activity, so the caller must pass one.
     */
    public static void gotoWXEntryActivity(Context context, String str, int requestCode) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("extra_data", str);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns the latest one instead of the one the
        // activity was created with.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // The SDK returns false for an intent it cannot handle; the activity then closes at once,
        // since no callback will follow.
        if (!WeichatPayTask.getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not acted on; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an authorisation response counts as a login result; every other response type is
        // posted as a share result.
        if (resp instanceof SendAuth.Resp) {
            EventBus.getDefault().post(new WeiXinLoginResult(resp));
        } else {
            EventBus.getDefault().post(new WeiXinShareResult(resp));
        }
        finish();
    }
}
