/*
 * Holds public fields only. The int fields read as 0 unless they are set.
 */
package vip.hqq.shenpi.bean;

/**
 * 绑定其他商户账号（保存请求，也是绑定信息的返回）
 */
public class BindOtherMer {
    public int id;
    public String name;
    public String username;
    public String password;
    public int isBound;
    public int type;
    public int businessId;
}
