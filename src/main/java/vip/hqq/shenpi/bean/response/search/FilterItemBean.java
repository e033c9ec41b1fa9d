/*
 * One option's id, name and selection flag, all strings.
 */
package vip.hqq.shenpi.bean.response.search;

/**
 * 筛选项：selected 为 "1" 时已选
 */
public class FilterItemBean {
    public String id;
    public String name;
    public String selected;
}
