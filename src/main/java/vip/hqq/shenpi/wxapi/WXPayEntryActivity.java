/*
 * The activity the WeChat SDK opens to hand back a payment result. Intents are passed to the
 * shared IWXAPI, and the answer in onResp is posted on the default EventBus as a WeiXinPayResult
 * before the activity closes.
 */
package vip.hqq.shenpi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import vip.hqq.shenpi.bean.local.WeiXinPayResult;

/**
 * 微信支付回调页：支付结果发 WeiXinPayResult（支付页收）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent when the activity is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent the SDK cannot handle yields no callback, so the activity closes immediately.
        if (!WeichatPayTask.getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response is posted whatever its error code; the subscriber decides between success,
        // cancel and failure.
        EventBus.getDefault().post(new WeiXinPayResult(resp));
        finish();
    }
}
