/*
 * Declares one callback that shows search results from a SearchResultResp.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.search.SearchResultResp;
import vip.hqq.shenpi.business.IMvpView;

public interface ISearchResultView extends IMvpView {
    void showResultListProduct(SearchResultResp data);
}
