/*
 * Callbacks every presenter's view offers for errors and loading state.
 */
package vip.hqq.shenpi.business;

/**
 * 所有界面接口的基础：出错与加载提示
 */
public interface IMvpView {

    void onError(String errorMsg, int code);

    void showLoading();

    void hideLoading();
}
