/*
 * Declares callbacks for search suggestions, hiding the search tip, and a search result delivered
 * as MchtOnlyRightResp, the type IMchtDetailView uses for its right tab.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IMchtSuggestView extends IMvpView {
    void onLoadSuggestSuccess(SearchSuggestResp data);

    void hideSearchTip();

    void onLoadSearchResult(MchtOnlyRightResp data);
}
