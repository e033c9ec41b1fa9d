/*
 * Logs a user in with phone number and SMS code, and can then bind a WeChat id, through a
 * RegisterModel. The model is built once in the constructor with a result sink that forwards
 * success to onSuccess and failure to onError. That sink reads mvpView when a result arrives, not
 * when it is created, so results go to whichever view is attached at that moment.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import java.util.TreeMap;

import vip.hqq.shenpi.bean.response.mine.UserRegisterResp;
import vip.hqq.shenpi.bridge.model.ILoadResultModel;
import vip.hqq.shenpi.bridge.model.RegisterModel;
import vip.hqq.shenpi.business.view.ICodeIdentify;

/**
 * 验证码登录 Presenter
 */
public class CodeIdentifyPresenter extends BasePresenter<ICodeIdentify> {
    private final RegisterModel mModel;

    public CodeIdentifyPresenter(Context context) {
        // One sink serves both doUserLogin and doSendWXId, so both results come back through
        // onSuccess with the same UserRegisterResp type.
        mModel = new RegisterModel(context, new ILoadResultModel<UserRegisterResp>() {
            @Override
            public void onLoadComplete(UserRegisterResp data) {
                mvpView.onSuccess(data);
            }

            @Override
            public void onLoadFail(String msg, int code) {
                mvpView.onError(msg, code);
            }
        });
    }

    public void doUserLogin(Context context, String phone, String captcha) {
        // TreeMap 保持参数按键排序
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("captcha", captcha);
        // The phone number is also passed beside the map as its own argument.
        mModel.doUserLogin(context, map, phone);
    }

    /**
     * 手机号登录后绑定之前微信登录得到的 wxid
     */
    public void doSendWXId(Context context, int wxId) {
        TreeMap<String, Object> map = new TreeMap<>();
        // wxid is stored as an Integer, not a string.
        map.put("wxid", wxId);
        mModel.doSendWXId(context, map);
    }
}
