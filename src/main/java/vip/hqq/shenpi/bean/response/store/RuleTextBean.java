/*
 * An icon key and text for one rule label; Serializable because MchtInfoBean keeps a list of them.
 */
package vip.hqq.shenpi.bean.response.store;

import java.io.Serializable;

/**
 * 商户规则标签：icon_key 为 songda（送达时间）/ qisong（起送）/ 其他
 */
public class RuleTextBean implements Serializable {
    public String icon_key;
    public String text;

    public String getIcon_key() {
        return icon_key;
    }

    public String getText() {
        return text;
    }
}
