/*
 * Both counts are strings, so callers must parse them before any countdown or length check.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 发送验证码：period 倒计时秒数，length 验证码位数
 */
public class SmsSendResp {
    public String period;
    public String length;
}
