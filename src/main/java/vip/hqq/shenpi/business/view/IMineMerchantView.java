/*
 * Declares one success callback taking MineMerchantResp, the same type MineMerView and
 * MineNearbyView receive.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IMineMerchantView extends IMvpView {
    void onLoadSuccess(MineMerchantResp data);
}
