/*
 * Search conditions, shared by product search and in-shop search.
 */
package vip.hqq.shenpi.bean.request.search;

import java.io.Serializable;
import java.util.Map;

/**
 * 搜索条件（商品搜索和店内搜索）
 */
public class SearchConditionBean implements Serializable {
    public String keyword;
    public String barcode;
    public String page;
    /**
     * filter maps names to values of any type. Each value must be Serializable for this bean to
     * serialize.
     */
    public Map<String, Object> filter;
    public String mcht_id;
    public String mcht_name;
}
