/*
 * Triggers the app-launch request through an ApplicationModel created once in the constructor,
 * with null as its second argument.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import vip.hqq.shenpi.bridge.model.ApplicationModel;

/**
 * App 启动数据 Presenter，结果由 ApplicationModel 以事件发出
 */
public class ApplicationPresenter extends BasePresenter<IMvpView> {
    private ApplicationModel model;

    public ApplicationPresenter(Context context) {
        model = new ApplicationModel(context, null);
    }

    /**
     * Uses the model built in the constructor; the context given here is the one passed on for the
     * request.
     */
    public void doAppLaunched(Context context) {
        model.doAppLaunched(context);
    }
}
