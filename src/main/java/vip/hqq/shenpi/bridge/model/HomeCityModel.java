/*
 * Requests the city or zone list for the home page, and only when NetWorkUtils.checkNetworkFirst
 * returns false.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.response.home.HomeCityResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

/**
 * description 首页城市 Model
 */

public class HomeCityModel implements Imodel {

    @SuppressWarnings("unchecked")
    public void doCommonRegionZones(Context context, ResponseListener<HomeCityResp> listener) {
        // The listener is not passed to this check, so when it returns true this method triggers
        // no callback at all.
        if (!NetWorkUtils.checkNetworkFirst(context)) {
            NetManager.getDefault().doCommonRegionZones(context, "common.region.zones", listener);
        }
    }

}
