package vip.hqq.shenpi.bean.response.mine;

/**
 * 微信登录：errCode "7501" 未绑定手机号（保存 wxid 去手机登录），"1" 已登录
 */
public class WXLoginResp {
    public String errCode;
    public int wxid;
    public String token;
    public UserInfoBean userinfo;
    public CartBean cart;
}
