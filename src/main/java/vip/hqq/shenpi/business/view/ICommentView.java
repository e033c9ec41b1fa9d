/*
 * Declares one argument-free callback signalling that a comment succeeded.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.business.IMvpView;

public interface ICommentView extends IMvpView {
    void commentSuccess();
}
