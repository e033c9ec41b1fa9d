package vip.hqq.shenpi.bean.response.order;

/**
 * 再次购买结果，无字段
 */
public class OrderBuyAgain {
}
