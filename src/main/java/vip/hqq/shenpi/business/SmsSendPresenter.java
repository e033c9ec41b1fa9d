/*
 * Requests an SMS captcha for a mobile number through SmsSendModel. The model's result listener is
 * fixed at construction and forwards to the IsmsSend view.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import java.util.TreeMap;

import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.bridge.model.ILoadResultModel;
import vip.hqq.shenpi.bridge.model.SmsSendModel;
import vip.hqq.shenpi.business.view.IsmsSend;

/**
 * SmsSendView所有presenter
 *
 */
public class SmsSendPresenter extends BasePresenter<IsmsSend> {

    /**
     * The listener is bound once in the constructor. Every later send therefore reports through
     * onSuccess or onSmsFail on the current mvpView.
     */
    private final SmsSendModel mModel;

    public SmsSendPresenter(Context context) {
        mModel = new SmsSendModel(context, new ILoadResultModel<SmsSendResp>() {

            @Override
            public void onLoadComplete(SmsSendResp t) {
                mvpView.onSuccess(t);
            }

            @Override
            public void onLoadFail(String errorMsg, int errorCode) {
                mvpView.onSmsFail(errorMsg, errorCode);
            }
        });
    }

    /**
     * 发送服务器获取验证码
     */
    public void doSmsCaptchaSend(Context context, String registerMobile, int loginRegType) {
        // A TreeMap keeps the parameters ordered by key, so mobile comes before type.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("mobile", registerMobile);
        map.put("type", loginRegType);

        mModel.doSmsCaptchaSend(context, map);
    }

}
