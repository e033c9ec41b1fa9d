/*
 * Declares callbacks for the MyMer BindList and Carousel notices; the notice callback matches
 * IBindMerchantView's signature.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.Carousel;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.business.IMvpView;

public interface MineMerFragmentView extends IMvpView {
    void onLoadMyMerListSuccess(BindList data);

    void onLoadNoticeListSuccess(Carousel bean);
}
