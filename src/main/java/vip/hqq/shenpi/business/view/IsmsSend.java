/*
 * Declares SMS send callbacks: SmsSendResp on success, message and code on failure.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.mine.SmsSendResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IsmsSend extends IMvpView {

    void onSuccess(SmsSendResp resp);

    void onSmsFail(String msg, int code);

}
