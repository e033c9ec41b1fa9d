/*
 * Declares four mine-tab callbacks taking MineAllGold, HomeNumBean, MineTabResp and MineGoldNum;
 * HomeNumBean is the same type IHomeView receives for its top section.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.MineGoldNum;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bean.response.mine.MineAllGold;
import vip.hqq.shenpi.bean.response.mine.MineTabResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IMineTabView extends IMvpView {
    void onMineGoldList(MineAllGold bean);

    void onMineNumSuccess(HomeNumBean bean);

    void onMineSuccess(MineTabResp bean);

    void onMineGold(MineGoldNum bean);

}
