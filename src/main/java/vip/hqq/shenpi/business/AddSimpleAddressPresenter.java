/*
 * Drives the add-store-address screen. It checks that a location provider is on and starts the
 * app-wide location service. It also converts coordinates to an address and submits the finished
 * address. Results of both requests go to the attached IAddSimpleAddress view, while location
 * fixes come back through the application's shared listener, not through this class. Every method
 * reads mvpView, so a view must be attached first.
 */
package vip.hqq.shenpi.business;

import android.content.Context;
import android.location.LocationManager;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.bean.request.mine.AddressSendBean;
import vip.hqq.shenpi.bean.response.mine.GpsToAddrResp;
import vip.hqq.shenpi.bean.response.mine.UserAddressAddResp;
import vip.hqq.shenpi.bridge.model.AddSimpleAddressModel;
import vip.hqq.shenpi.business.view.IAddSimpleAddress;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * 新增门店地址 Presenter：定位、经纬度转地址、提交地址
 */
public class AddSimpleAddressPresenter extends BasePresenter<IAddSimpleAddress> {
    private Context mContext;
    private AddSimpleAddressModel model = new AddSimpleAddressModel();

    public AddSimpleAddressPresenter(Context context) {
        mContext = context;
    }

    /**
     * 定位关闭时提示去设置打开；否则开始定位，结果以 LOCATION_SUCCESS / LOCATION_FAIL 事件返回
     */
    public void initLocation() {
        // Uses the Context given to the constructor, not one passed per call.
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The settings dialog appears only when both GPS and network providers are off; either one
        // being on is enough to start locating.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mvpView.showMessageDialog();
            return;
        }
        // The view enters its locating state before the service is started.
        mvpView.showLocationing();
        // The service and listener are static fields of GonaApplication, so this presenter holds
        // no reference to them; the listener is registered before start() is called.
        GonaApplication.locationService.registerListener(GonaApplication.myLocationListener);
        GonaApplication.locationService.start();
    }

    public void doCommonGpsToaddr(Context context, String lat, String lng) {
        // Coordinates travel as strings; success hands the GpsToAddrResp to the view, failure
        // sends the message and code to onError.
        model.doCommonGpsToaddr(context, lat, lng, new ResponseListener<GpsToAddrResp>() {
            @Override
            protected void onSuccess(GpsToAddrResp data) {
                mvpView.onGpsToAddSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            // No loading indicator for the address lookup, unlike doUserAddressAdd.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    public void doUserAddressAdd(Context context, AddressSendBean bean) {
        model.doUserAddressAdd(context, bean, new ResponseListener<UserAddressAddResp>() {
            @Override
            protected void onSuccess(UserAddressAddResp data) {
                mvpView.onUserAddressAddSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            // showLoading and hideLoading bracket the submit request.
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
