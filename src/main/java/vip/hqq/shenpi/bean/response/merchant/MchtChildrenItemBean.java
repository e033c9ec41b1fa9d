/*
 * Serializable second-level category with an id, a name, and a parent_id that names its
 * first-level category. It has no setters, so each value stays as parsed.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;

/**
 * 商户店铺二级分类
 */
public class MchtChildrenItemBean implements Serializable {
    private String cat_id;
    private String name;
    private String parent_id;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }
}
