/*
 * Declares five success callbacks, each handing one loaded response to the screen: merchant info,
 * the two-type data, the right tab, the evaluate list and the shop cart.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.request.merchant.MchtEvaluateResp;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.merchant.MchtTwoInfoResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantCartResp;
import vip.hqq.shenpi.bean.response.merchant.MerchantInfoResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IMchtDetailView extends IMvpView {
    void onLoadMchtInfoSuccess(MerchantInfoResp data);

    void onLoadTwoTypeSuccess(MchtTwoInfoResp data);

    void onLoadRightTabSuccess(MchtOnlyRightResp data);

    /**
     * Unlike the other payloads here, MchtEvaluateResp comes from the bean.request.merchant
     * package.
     */
    void onLoadMchtEvaluateListSuccess(MchtEvaluateResp data);

    void onLoadShopCartSuccess(MerchantCartResp data);
}
