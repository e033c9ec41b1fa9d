/*
 * One category name in a single public field.
 */
package vip.hqq.shenpi.bean.response.store;

/**
 * 商户主营品类
 */
public class MainCatListBean {
    public String cat_name;
}
