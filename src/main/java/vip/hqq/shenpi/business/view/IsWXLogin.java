/*
 * Declares the login callbacks WXLoginPresenter drives: WXLoginResp on success, message and code
 * on failure.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.mine.WXLoginResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IsWXLogin extends IMvpView {
    void onLoginSuccess(WXLoginResp loginResp);

    void onLoginFail(String msg, int code);
}
