package vip.hqq.shenpi.business;

import vip.hqq.shenpi.business.view.IGonaView;

/**
 * 主界面 Presenter
 */
public class GonaPresenter extends BasePresenter<IGonaView> {
}
