/*
 * Declares one callback that receives the HomeCityResp after a city load succeeds.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.home.HomeCityResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IHomeCityView extends IMvpView {
    void onLoadCitySuccess(HomeCityResp data);
}
