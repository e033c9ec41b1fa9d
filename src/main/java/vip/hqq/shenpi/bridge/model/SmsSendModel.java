/*
 * Requests an SMS verification code and reports the outcome to the ILoadResultModel given at
 * construction, not to a per-call listener. The caller builds the parameters in a TreeMap. On
 * success the SmsSendResp goes to onLoadComplete; on failure the error text and status code go to
 * onLoadFail.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 发送短信验证码 Model，结果交给构造时传入的 ILoadResultModel
 */
public class SmsSendModel implements Imodel {
    private ILoadResultModel<SmsSendResp> mLoadResult;

    public SmsSendModel(Context context, ILoadResultModel<SmsSendResp> loadResult) {
        mLoadResult = loadResult;
    }

    public void doSmsCaptchaSend(Context context, TreeMap<String, Object> postMap) {
        // Each call builds a new listener that writes to the same mLoadResult, so results of
        // overlapping requests reach one sink.
        NetManager.getDefault().doSmsCaptchaSend(context, "sms.captcha.send", postMap, new ResponseListener<SmsSendResp>() {
            @Override
            protected void onSuccess(SmsSendResp data) {
                mLoadResult.onLoadComplete(data);
            }

            // The before and after hooks do nothing, so this request drives no loading state from
            // here.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorStr, int statusCode) {
                mLoadResult.onLoadFail(errorStr, statusCode);
            }
        });
    }
}
