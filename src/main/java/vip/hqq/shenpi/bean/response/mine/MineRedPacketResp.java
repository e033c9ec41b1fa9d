/*
 * Wraps one list of red-packet items, using the item type from the order package.
 */
package vip.hqq.shenpi.bean.response.mine;

import java.util.List;

import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;

public class MineRedPacketResp {
    public List<RedPacketItemBean> list;
}
