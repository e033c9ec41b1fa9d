/*
 * Declares show and hide callbacks for hot searches and search tips; tips arrive as
 * SearchSuggestResp, the type IMchtSuggestView also receives.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.search.SearchHotResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.business.IMvpView;

public interface ISearchView extends IMvpView {
    void showSearchHot(SearchHotResp data);

    void showSearchTip(SearchSuggestResp data);

    void hideSearchTip();

    void hideSearchHot();
}
