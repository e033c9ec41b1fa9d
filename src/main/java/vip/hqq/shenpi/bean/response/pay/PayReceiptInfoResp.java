/*
 * Reuses OrderPrepayResp.ParityInfo for the savings block, so the result reads the same shape as
 * the prepay reply.
 */
package vip.hqq.shenpi.bean.response.pay;

import vip.hqq.shenpi.bean.local.ShareBean;
import vip.hqq.shenpi.bean.response.order.OrderPrepayResp;

/**
 * 支付结果：is_sucess 为 "1" 时支付成功
 */
public class PayReceiptInfoResp {
    public String is_sucess;
    public String title;
    public OrderPrepayResp.ParityInfo parity_info;
    public ShareBean share_info;
}
