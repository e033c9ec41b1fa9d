/*
 * Backs the search screen with two independent requests through one SearchModel: prefix
 * suggestions and hot search terms. Each response is checked before display, so the view is told
 * to show a list only when it has at least one entry and to hide it otherwise. Failures of either
 * request go to onError, and neither request touches a loading indicator.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.search.SearchHotResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bridge.model.SearchModel;
import vip.hqq.shenpi.business.view.ISearchView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * SearchView所有presenter
 *
 */
public class SearchPresenter extends BasePresenter<ISearchView> {

    private SearchModel model = new SearchModel();


    /**
     * The prefix goes to the model unchanged, and an empty or null prefix is not filtered here.
     */
    public void doProductSearchSuggest(Context context, String prefix) {

        model.doProductSearchSuggest(context, prefix, new ResponseListener<SearchSuggestResp>() {
            @Override
            protected void onSuccess(SearchSuggestResp data) {
                // A null response, a null list and an empty list all count as no suggestions. A
                // response with zero entries, for example, calls hideSearchTip rather than showing
                // an empty tip.
                if (data != null && data.list != null && data.list.size() > 0) {
                    mvpView.showSearchTip(data);
                } else {
                    mvpView.hideSearchTip();
                }
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorMsg, int errorCode) {
                mvpView.onError(errorMsg,errorCode);
            }

        });

    }

    public void doProductSearchHot(Context context) {
        model.doProductSearchHot(context, new ResponseListener<SearchHotResp>() {
            @Override
            protected void onSuccess(SearchHotResp data) {
                // Hot terms follow the same rule: showSearchHot runs only when data.hot has one or
                // more items, and hideSearchHot runs otherwise.
                if (data != null && data.hot != null && data.hot.size() > 0) {
                    mvpView.showSearchHot(data);
                } else {
                    mvpView.hideSearchHot();
                }
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorMsg, int errorCode) {
                mvpView.onError( errorMsg,errorCode);
            }
        });
    }

}
