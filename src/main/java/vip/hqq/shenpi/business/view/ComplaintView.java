/*
 * Declares one argument-free callback signalling that a complaint succeeded.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.business.IMvpView;

public interface ComplaintView extends IMvpView {
    void onComplaintSuccess();
}
