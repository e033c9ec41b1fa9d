package vip.hqq.shenpi.bean.response.order;

/**
 * 取消订单/拒收结果，无字段
 */
public class OrderCancleResp {
}
