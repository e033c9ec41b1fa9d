/*
 * Declares callbacks for the home top section as a HomeNumBean, the main home data as a
 * HomeNewResp and the vertical view's HomeCompareSkuBean.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.home.HomeCompareSkuBean;
import vip.hqq.shenpi.bean.response.home.HomeNewResp;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.business.IMvpView;

public interface IHomeView extends IMvpView {
    void onLoadHomeTopSuccess(HomeNumBean bean);

    void onLoadHomeSuccess(HomeNewResp data);

    void onVerticalViewDataSuccess(HomeCompareSkuBean bean);
}
