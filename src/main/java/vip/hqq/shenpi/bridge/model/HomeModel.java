/*
 * Builds the home-page requests: the paged home data, comparison info for one SKU, and the
 * top-of-page figures. Each one fills a fresh parameter map and passes it to NetManager with its
 * server method name, with no network pre-check.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.home.HomeLocationBeanReq;
import vip.hqq.shenpi.bean.response.home.HomeCompareSkuBean;
import vip.hqq.shenpi.bean.response.home.HomeNewResp;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 首页 Model
 */

public class HomeModel implements Imodel {

    @SuppressWarnings("unchecked")
    public void doPageHome(Context context,
                           String page, HomeLocationBeanReq request,
                           ResponseListener<HomeNewResp> listener) {

        Map<String, Object> params = new HashMap<>();
        JSON.toJSONString(request);
        // The params map carries only the page key, as the string the caller gives.
        params.put("page", page);
        NetManager.getDefault().doPageHome(context, "app.home-page", params, listener);
    }

    @SuppressWarnings("unchecked")
    public void doHomeVerticalViewData(Context context,
                                       String skuId,
                                       ResponseListener<HomeCompareSkuBean> listener) {

        Map<String, Object> params = new HashMap<>();
        // The single sku_id key selects which SKU the comparison data is for.
        params.put("sku_id", skuId);
        NetManager.getDefault().doHomeVerticalViewData(context, "app.compare-info", params, listener);
    }


    @SuppressWarnings("unchecked")
    public void doTopPageHome(Context context,
                              ResponseListener<HomeNumBean> listener) {
        // An empty map is still passed, so this request goes out with no parameters of its own.
        Map<String, Object> params = new HashMap<>();
        NetManager.getDefault().doTopPageHome(context, "page.money", params, listener);
    }

}
