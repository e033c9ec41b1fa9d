/*
 * Order submission data: an address id, an amount, a tab, SKU entries keyed by string, and the
 * chosen red-packet ids.
 */
package vip.hqq.shenpi.bean.request.shopcart;

import java.util.List;
import java.util.Map;

import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderReqSkuBean;

/**
 * 提交订单
 */
public class PlaceOrderReportReq {
    public String addr_id;
    public String amount;
    public String tab;
    public Map<String, PlaceOrderReqSkuBean> skuOrderMap;
    public List<String> redpacket_ids;
}
