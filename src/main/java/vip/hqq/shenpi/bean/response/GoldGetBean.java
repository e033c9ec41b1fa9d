package vip.hqq.shenpi.bean.response;

/**
 * 签到领取全金币的返回
 */
public class GoldGetBean {
}
