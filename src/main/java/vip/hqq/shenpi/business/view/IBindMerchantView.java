/*
 * Declares callbacks for Carousel notices and for a merchant BindList load, which either succeeds
 * with data or fails with raw response text.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.Carousel;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.business.IMvpView;

public interface IBindMerchantView extends IMvpView {
    void onLoadNoticeListSuccess(Carousel bean);

    void onLoadMerListSuccess(BindList data);

    void onLoadMerListFailure(String responseString);
}
