/*
 * Holds the single IWXAPI shared by WeChat login, share and payment, created on first use with the
 * application context and registered under APP_ID. payByWeiChat builds a PayReq from a server-side
 * prepare record and sends it, and the answer comes back through WXPayEntryActivity.
 */
package vip.hqq.shenpi.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.bean.response.order.OrderPayResp;

/**
 * 微信：登录、分享、支付共用一个 IWXAPI
 */
public class WeichatPayTask {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created lazily and then kept for the life of the process; the entry activities read it
     * through getApi.
     */
    private static IWXAPI sApi;

    /**
     * Only makes sure the shared API exists; the context argument is not used.
     */
    public WeichatPayTask(Context context) {
        getApi();
    }

    public static IWXAPI getApi() {
        if (sApi == null) {
            // The application context is used so the shared instance does not hold on to any
            // activity.
            sApi = WXAPIFactory.createWXAPI(GonaApplication.getContext(), APP_ID);
            sApi.registerApp(APP_ID);
        }
        return sApi;
    }

    /**
     * 微信支付，结果由微信回调
     */
    public void payByWeiChat(OrderPayResp.Prepare prepare) {
        // Every field is copied unchanged from the server's prepare record, since the payment
        // signature covers these values.
        PayReq req = new PayReq();
        req.appId = prepare.appid;
        req.partnerId = prepare.partnerid;
        req.prepayId = prepare.prepayid;
        req.nonceStr = prepare.noncestr;
        req.timeStamp = prepare.timestamp;
        req.packageValue = prepare.packageValue;
        req.sign = prepare.sign;
        getApi().sendReq(req);
    }
}
