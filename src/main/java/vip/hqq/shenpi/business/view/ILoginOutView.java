/*
 * Declares one argument-free callback signalling that logging out succeeded.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.business.IMvpView;

public interface ILoginOutView extends IMvpView {

    void loginOutSuccess();

}
