/*
 * Declares callbacks covering location progress, a message dialog, a resolved LocationBean, the
 * user-address-add response and the GPS-to-address response.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.local.LocationBean;
import vip.hqq.shenpi.bean.response.mine.GpsToAddrResp;
import vip.hqq.shenpi.bean.response.mine.UserAddressAddResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IAddSimpleAddress extends IMvpView {
    void showLocationing();

    void showMessageDialog();

    void dealLocation(LocationBean location);

    void onUserAddressAddSuccess(UserAddressAddResp data);

    void onGpsToAddSuccess(GpsToAddrResp data);
}
