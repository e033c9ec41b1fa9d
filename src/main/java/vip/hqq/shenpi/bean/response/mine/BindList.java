/*
 * List of bound accounts, each with int ids, a name and an icon url.
 */
package vip.hqq.shenpi.bean.response.mine;

import java.util.List;

/**
 * 已绑定的其他商户账号
 */
public class BindList {
    public List<BindMerchant> is_bind_list;

    public static class BindMerchant {
        public int id;
        public int boundId;
        public String name;
        public String icon;
    }
}
