/*
 * Paging values page, size and total are strings and must be parsed before comparison.
 */
package vip.hqq.shenpi.bean.response.order;

import java.util.List;

/**
 * 失效红包列表（分页）
 */
public class InvalidRedPacketResp {
    public List<RedPacketItemBean> list;
    public String page;
    public String size;
    public String total;
}
