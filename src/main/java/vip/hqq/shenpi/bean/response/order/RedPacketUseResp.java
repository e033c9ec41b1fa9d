/*
 * Both lists use one item type, so either can feed the same adapter.
 */
package vip.hqq.shenpi.bean.response.order;

import java.util.List;

/**
 * 下单可选红包：list 为本单可用，unusable_list 为本单不可用
 */
public class RedPacketUseResp {
    public List<RedPacketItemBean> list;
    public List<RedPacketItemBean> unusable_list;
}
