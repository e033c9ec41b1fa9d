/*
 * Describes one merchant: contact details, minimum order thresholds, rule and note lists, rates
 * and payment labels. The class and both nested types are Serializable, so a merchant can be
 * passed between screens whole. For that to work, every object reachable from its fields must also
 * be serializable; RuleTextBean, used for rule_list, is.
 */
package vip.hqq.shenpi.bean.response.order;

import java.io.Serializable;
import java.util.List;

import vip.hqq.shenpi.bean.response.merchant.NotesBean;
import vip.hqq.shenpi.bean.response.store.RuleTextBean;

/**
 * 商户信息（订单、店铺、报价共用）
 */
public class MchtInfoBean implements Serializable {
    public String mcht_id;
    public String name;
    public String mobile;
    public String company_name;
    /**
     * Minimum count and amount arrive as strings; compare them only after parsing.
     */
    public String min_num;
    public String min_amount;
    public String pay_method_online;
    /**
     * Plain rule text, kept alongside the structured rule_list.
     */
    public String rule_text;
    public List<RuleTextBean> rule_list;
    public List<NotesBean> notes;
    public RateInfo rate_info;
    /**
     * Unlike the other list fields it has no getter, so callers read the field directly.
     */
    public List<PayMethod> pay_method_list;

    public String getMcht_id() {
        return mcht_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public String getPay_method_online() {
        return pay_method_online;
    }

    public String getRule_text() {
        return rule_text;
    }

    public List<RuleTextBean> getRule_list() {
        return rule_list;
    }

    public List<NotesBean> getNotes() {
        return notes;
    }

    public RateInfo getRate_info() {
        return rate_info;
    }

    /** 好评率、配送成功率（不带%） */
    public static class RateInfo implements Serializable {
        public String good_comment_rate;
        public String deliver_success_rate;
    }

    /** 支付方式标签：icon_key 为 zaixianzhifu / huodaofukuan / 其他 */
    public static class PayMethod implements Serializable {
        public String icon_key;
        public String text;
    }
}
