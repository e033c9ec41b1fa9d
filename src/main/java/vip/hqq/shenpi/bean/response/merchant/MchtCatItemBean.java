/*
 * Serializable first-level shop category. children holds its second-level categories and stays
 * null when the body has none.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 商户店铺一级分类（含促销分类），children 为二级分类
 */
public class MchtCatItemBean implements Serializable {
    public String cat_id;
    public String name;
    public String parent_id;
    public String promotion_type;
    public List<MchtChildrenItemBean> children;
}
