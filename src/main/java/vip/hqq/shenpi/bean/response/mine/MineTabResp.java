/*
 * Gathers the mine page reply: order entries, menu rows grouped as lists of lists, a header bean,
 * parity info and adverts.
 */
package vip.hqq.shenpi.bean.response.mine;

import java.util.List;

import vip.hqq.shenpi.bean.response.home.HomeParityInfoBean;

/**
 * 我的页数据，nav 为分组的菜单
 */
public class MineTabResp {
    public List<MineTabOrderItem> order;
    public List<List<MineTabBottomItem>> nav;
    public HeaderMineBean mine;
    public HomeParityInfoBean parity_info;
    public List<AdvertisementData> advert_list;
}
