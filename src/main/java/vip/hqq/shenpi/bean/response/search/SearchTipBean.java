/*
 * One suggestion text in a single public field.
 */
package vip.hqq.shenpi.bean.response.search;

/**
 * 搜索提示词
 */
public class SearchTipBean {
    public String name;
}
