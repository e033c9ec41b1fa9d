package vip.hqq.shenpi.bean.response.order;

/**
 * 确认收货结果，无字段
 */
public class OrderReceiveResp {
}
