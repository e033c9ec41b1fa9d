/*
 * Declares callbacks that deliver the HomeNews, the HomeQianDao result and a GoldGetBean to the
 * implementing screen.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.HomeNews;
import vip.hqq.shenpi.bean.HomeQianDao;
import vip.hqq.shenpi.bean.response.GoldGetBean;
import vip.hqq.shenpi.business.IMvpView;

public interface HomeNewsView extends IMvpView {

    void onLoadNews(HomeNews bean);

    void onQianDao(HomeQianDao bean);

    void onGetGold(GoldGetBean bean);

}
