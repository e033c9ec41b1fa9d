/*
 * Runs search inside a merchant screen through MchtSearchModel. doMerchantSearchDo performs a full
 * search from a SearchConditionBean, and doMerchantSearchSuggest fetches keyword suggestions for a
 * merchant id. Search results go straight to the view, while suggestions are checked for emptiness
 * first. Both send failures to onError, and neither shows a loading indicator.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bridge.model.MchtSearchModel;
import vip.hqq.shenpi.business.view.IMchtSuggestView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MchtSuggestPresenter extends BasePresenter<IMchtSuggestView> {

    MchtSearchModel model=new MchtSearchModel();

    /**
     * The full search result comes back as MchtOnlyRightResp, the same type MchtDetailPresenter
     * uses for its MchtRightReq query.
     */
    public void doMerchantSearchDo(Context context, SearchConditionBean req) {
        model.doMerchantSearchDo(context, req, new ResponseListener<MchtOnlyRightResp>() {
            @Override
            protected void onSuccess(MchtOnlyRightResp data) {
                mvpView.onLoadSearchResult(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    public void doMerchantSearchSuggest(Context context ,String mcht_id,String keyword) {
        model.doMerchantSearchSuggest(context, mcht_id, keyword, new ResponseListener<SearchSuggestResp>() {
            @Override
            protected void onSuccess(SearchSuggestResp data) {
                // Suggestions are shown only when the list has at least one entry. A null
                // response, a null list or a list of size 0 takes the else branch and calls
                // hideSearchTip.
                if(data!=null&&data.list!=null&&data.list.size()>0){
                    mvpView.onLoadSuggestSuccess(data);
                }else {
                    mvpView.hideSearchTip();
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                // A failed suggestion request goes to onError only; hideSearchTip is not called on
                // this path.
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
