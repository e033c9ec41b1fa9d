/*
 * Builds the in-shop product search and the search-suggestion requests for one merchant and sends
 * them through NetManager, with no network pre-check.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.search.SearchConditionBean;
import vip.hqq.shenpi.bean.response.merchant.MchtOnlyRightResp;
import vip.hqq.shenpi.bean.response.search.SearchSuggestResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * description 商户商铺 Model
 */

public class MchtSearchModel implements Imodel {

    /**
     * 商户商铺 商品搜索结果
     */
    @SuppressWarnings("unchecked")
    public void doMerchantSearchDo(Context context,
                                   SearchConditionBean re,
                                   ResponseListener<MchtOnlyRightResp> listener) {

        Map<String, Object> params = new HashMap<>();
        // The merchant id, name and page are always sent, even when null.
        params.put("mcht_id", re.mcht_id);
        params.put("mcht_name", re.mcht_name);
        // An empty keyword is left out entirely, not sent blank. That lets the search run with no
        // keyword, for example to list the shop's products by page.
        if (!StringUtil.isEmpty(re.keyword)) {
            params.put("keyword", re.keyword);
        }
        params.put("page", re.page);
        NetManager.getDefault().doMerchantSearchDo(context, "merchant.search.do", params, listener);
    }

    /**
     * 商铺商品搜索提示
     */
    @SuppressWarnings("unchecked")
    public void doMerchantSearchSuggest(Context context, String mchtId, String keyword,
                                        ResponseListener<SearchSuggestResp> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("mcht_id", mchtId);
        // Unlike the search above, the keyword is always sent here, even when empty.
        params.put("keyword", keyword);
        NetManager.getDefault().doMerchantSearchSuggest(context, "merchant.search.suggest", params, listener);
    }
}
