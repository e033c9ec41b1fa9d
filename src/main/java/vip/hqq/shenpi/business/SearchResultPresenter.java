/*
 * Runs a product search with a condition bean through SearchModel and passes the result to
 * ISearchResultView. Failures go to onError, and no loading indicator is used.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.search.SearchResultResp;
import vip.hqq.shenpi.bridge.model.SearchModel;
import vip.hqq.shenpi.business.view.ISearchResultView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * SearchResultView所有presenter
 * <p>
 */
public class SearchResultPresenter extends BasePresenter<ISearchResultView> {

    private SearchModel model = new SearchModel();


    /**
     * The condition bean is forwarded unchanged to the model, and the context is passed along with
     * it.
     */
    public void doProductSearchDo(final Context context, SearchConditionBean mConditionBean) {

        model.doProductSearchDo(context, mConditionBean, new ResponseListener<SearchResultResp>() {
            @Override
            protected void onSuccess(SearchResultResp data) {
                // A null response is dropped silently: neither showResultListProduct nor onError
                // is called, so the view keeps whatever it showed before.
                if (data != null) {
                    mvpView.showResultListProduct(data);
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
