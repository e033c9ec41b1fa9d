/*
 * Declares one callback receiving the RecommendBean once data loads.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.RecommendBean;
import vip.hqq.shenpi.business.IMvpView;

public interface IRecommendView extends IMvpView {
    void onGetDataSuccess(RecommendBean bean);

}
