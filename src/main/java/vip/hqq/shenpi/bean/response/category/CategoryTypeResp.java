/*
 * Two lists, categories and brands, either of which may be null.
 */
package vip.hqq.shenpi.bean.response.category;

import java.util.List;

/**
 * 分类页：左侧分类和品牌
 */
public class CategoryTypeResp {
    public List<CatListBean> cat_list;
    public List<BrandListBean> brand_list;
}
