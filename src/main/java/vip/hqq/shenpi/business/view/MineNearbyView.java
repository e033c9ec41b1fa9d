/*
 * Declares one callback receiving the MineMerchantResp from the Nerby merchant load.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.business.IMvpView;

public interface MineNearbyView extends IMvpView {


    void onLoadNerbyMerSuccess(MineMerchantResp data);
}
