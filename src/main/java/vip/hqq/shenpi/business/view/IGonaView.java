/*
 * Adds no methods, so implementers need only satisfy IMvpView itself.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.business.IMvpView;

public interface IGonaView extends IMvpView {
}
