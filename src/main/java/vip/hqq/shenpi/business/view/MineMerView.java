/*
 * Declares callbacks for the MyMer BindList and the Nerby merchant MineMerchantResp, the latter
 * with MineNearbyView's exact signature.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.business.IMvpView;

public interface MineMerView extends IMvpView {


    void onLoadMyMerListSuccess(BindList data);

    void onLoadNerbyMerSuccess(MineMerchantResp data);
}
