/*
 * Builds the three search requests: suggestions for a keyword, hot keywords, and the search
 * itself. For the search, keyword and barcode are always sent, while page and filter are optional.
 * For example, keyword "milk", a null barcode, page "2" and an empty filter list produce
 * keyword=milk, barcode="" and page=2, with no filter key.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.search.SearchHotResp;
import vip.hqq.shenpi.bean.response.search.SearchResultResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.StringUtil;

public class SearchModel implements Imodel {
    public void doProductSearchSuggest(Context mContext, String keyword,
                                       final ResponseListener<SearchSuggestResp> listener) {
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("keyword", keyword);
        NetManager.getDefault().doProductSearchSuggest(mContext, "product.search.suggest", postMap, listener);
    }
    public void doProductSearchHot(Context mContext,
                                       final ResponseListener<SearchHotResp> listener) {
        NetManager.getDefault().doProductSearchHot(mContext, "product.search.keyword",  listener);
    }
    public void doProductSearchDo(Context mContext, SearchConditionBean mConditionBean,
                                  final ResponseListener<SearchResultResp> responseListener) {
        Map<String, Object> postMap = new HashMap<>();
        // mConditionBean is read without a null check. An empty or null keyword is sent as an
        // empty string, so the key is always present.
        if (!StringUtil.isEmpty(mConditionBean.keyword)) {
            postMap.put("keyword", mConditionBean.keyword);

        }else {
            postMap.put("keyword", "");

        }
        // barcode follows the same rule: it is always sent, and empty becomes "".
        if (!StringUtil.isEmpty(mConditionBean.barcode)) {
            postMap.put("barcode", mConditionBean.barcode);

        }else {
            postMap.put("barcode", "");
        }
        // page is left out when empty rather than sent as "".
        if (!StringUtil.isEmpty(mConditionBean.page)) {
            postMap.put("page", mConditionBean.page);
        }
        // The filter is serialised to JSON only when the list is non-null and non-empty; an empty
        // list sends no filter key.
        if (mConditionBean.filter!=null&&mConditionBean.filter.size()>0){
            String filter = JSON.toJSONString(mConditionBean.filter);
            // This second check keeps out a serialised result that StringUtil.isEmpty reports as
            // empty.
            if (!StringUtil.isEmpty(filter)) {
                postMap.put("filter", filter);
            }
        }
        NetManager.getDefault().doProductSearchDo(mContext, "product.search.do", postMap, responseListener);
    }
}
