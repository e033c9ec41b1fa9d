/*
 * Serializable search source, keyword and result position, all as strings.
 */
package vip.hqq.shenpi.bean.local;

import java.io.Serializable;

/**
 * 从搜索结果进入商品详情时的来源
 */
public class SourceSearchBean implements Serializable {
    public String source;
    public String key;
    public String position;
}
