/*
 * Bundles the token, user info, bind flag, integer status and cart returned after sign-in.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 注册/登录的返回：user_status_type 1 进首页，0/2 去完善地址
 */
public class UserRegisterResp {
    public String token;
    public UserInfoBean userinfo;
    public String is_bind;
    public int user_status_type;
    public CartBean cart;
}
