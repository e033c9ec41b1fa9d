/*
 * Holds the hot terms as a plain list of strings.
 */
package vip.hqq.shenpi.bean.response.search;

import java.util.List;

/**
 * 热门搜索词
 */
public class SearchHotResp {
    public List<String> hot;
}
