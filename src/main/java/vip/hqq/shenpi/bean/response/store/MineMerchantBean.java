/*
 * One merchant card: id, name, logo, order count, online-pay flag, and lists of categories and
 * rules. All fields are private with getters only, so callers can read the values but cannot
 * replace them.
 */
package vip.hqq.shenpi.bean.response.store;

import java.util.List;

/**
 * 我的/附近供应商一项；order_num 为月销单数
 */
public class MineMerchantBean {
    public String mcht_id;
    public String name;
    public String logo_img_url;
    public String order_num;
    public String pay_method_online;
    public List<MainCatListBean> main_cat_list;
    public List<RuleTextBean> rule_list;

    public String getMcht_id() {
        return mcht_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo_img_url() {
        return logo_img_url;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPay_method_online() {
        return pay_method_online;
    }

    public List<MainCatListBean> getMain_cat_list() {
        return main_cat_list;
    }

    public List<RuleTextBean> getRule_list() {
        return rule_list;
    }
}
