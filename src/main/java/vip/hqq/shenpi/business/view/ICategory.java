/*
 * Declares two category-load callbacks, one for a fresh CategoryTypeResp and one for a cached
 * copy.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.category.CategoryTypeResp;
import vip.hqq.shenpi.business.IMvpView;

public interface ICategory extends IMvpView {
    void onLoadSuccess(CategoryTypeResp data);

    void onLoadCacheSuccess(CategoryTypeResp data);
}
