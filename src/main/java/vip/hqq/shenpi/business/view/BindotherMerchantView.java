/*
 * Declares the callbacks a screen implements to receive merchant bind, register and bind-info
 * results as beans.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.BindOtherMer;
import vip.hqq.shenpi.bean.BindOtherMerBean;
import vip.hqq.shenpi.business.IMvpView;

public interface BindotherMerchantView extends IMvpView {


    void onBindSuccess(BindOtherMerBean bean);

    void onRegisterSuccess(BindOtherMerBean bean);

    void onGetBindinfoSuccess(BindOtherMer bean);



}
