/*
 * Declares a single success callback that receives a UserRegisterResp.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.mine.UserRegisterResp;
import vip.hqq.shenpi.business.IMvpView;

public interface ICodeIdentify extends IMvpView {
    void onSuccess(UserRegisterResp resp);
}
