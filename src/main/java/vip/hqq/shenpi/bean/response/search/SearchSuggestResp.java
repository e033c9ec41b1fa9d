/*
 * Suggestions arrive as objects holding a name, not as bare strings.
 */
package vip.hqq.shenpi.bean.response.search;

import java.util.List;

/**
 * 搜索联想词
 */
public class SearchSuggestResp {
    public List<SearchTipBean> list;
}
