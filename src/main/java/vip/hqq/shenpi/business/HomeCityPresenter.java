/*
 * Fetches the common region zones list through HomeCityModel and hands the parsed HomeCityResp to
 * IHomeCityView. Loading is shown in onBefore and hidden in onAfter, so the indicator brackets the
 * whole request whether it succeeds or fails. Failures reach the view as an error message with a
 * code.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.home.HomeCityResp;
import vip.hqq.shenpi.bridge.model.HomeCityModel;
import vip.hqq.shenpi.business.view.IHomeCityView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * 城市列表 Presenter
 */
public class HomeCityPresenter extends BasePresenter<IHomeCityView> {
    private HomeCityModel model = new HomeCityModel();

    public void doCommonRegionZones(Context context) {
        model.doCommonRegionZones(context, new ResponseListener<HomeCityResp>() {
            @Override
            protected void onSuccess(HomeCityResp data) {
                // The whole response object goes to the view unchanged.
                mvpView.onLoadCitySuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }
}
