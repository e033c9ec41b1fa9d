/*
 * Adds no methods beyond those IMvpView already requires.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.business.IMvpView;

public interface IRegister extends IMvpView {
}
