/*
 * Groups selectable items under one title and a submit key.
 */
package vip.hqq.shenpi.bean.response.search;

import java.util.List;

/**
 * 搜索筛选组：field 为提交时的键，isExpand 为本地展开状态
 */
public class FilterBean {
    public String field;
    public String title;
    public List<FilterItemBean> list;
    /**
     * Defaults to false, so every group starts collapsed until a screen sets it.
     */
    public boolean isExpand;
}
