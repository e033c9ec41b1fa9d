/*
 * Read-only category entry that holds an id and a name, with getters only.
 */
package vip.hqq.shenpi.bean.response.category;

public class CatListBean {
    private String cat_id;
    private String name;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }
}
