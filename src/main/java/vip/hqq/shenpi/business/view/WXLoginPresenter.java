/*
 * Turns a login code into a model request and forwards the model's outcome to the IsWXLogin view
 * held by the presenter. The constructor builds one WXLoginModel whose callback routes success to
 * onLoginSuccess and failure to onLoginFail; doWXLogin wraps the code in a parameter map and hands
 * it to doBindWX.
 */
package vip.hqq.shenpi.business.view;

import android.content.Context;

import java.util.TreeMap;

import vip.hqq.shenpi.bean.response.mine.WXLoginResp;
import vip.hqq.shenpi.bridge.model.ILoadResultModel;
import vip.hqq.shenpi.bridge.model.WXLoginModel;
import vip.hqq.shenpi.business.BasePresenter;

public class WXLoginPresenter extends BasePresenter<IsWXLogin> {
    private final WXLoginModel mModel;

    public WXLoginPresenter(Context context) {
        mModel = new WXLoginModel(context, new ILoadResultModel<WXLoginResp>() {
            @Override
            public void onLoadComplete(WXLoginResp data) {
                // mvpView is the inherited BasePresenter field, read when the callback runs rather
                // than when it is created, so a null mvpView at that moment throws
                // NullPointerException.
                mvpView.onLoginSuccess(data);
            }

            @Override
            public void onLoadFail(String msg, int code) {
                mvpView.onLoginFail(msg, code);
            }
        });
    }

    public void doWXLogin(Context context, String loginCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        // The code is sent under the single key "code"; TreeMap rejects null keys but stores a
        // null loginCode value as is.
        params.put("code", loginCode);
        mModel.doBindWX(context, params);
    }
}
