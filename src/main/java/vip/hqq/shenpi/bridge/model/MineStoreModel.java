/*
 * Requests a page of merchants for the user by building an optional parameter map and always
 * sending it to NetManager, with or without parameters.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.store.MineMerchantResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.StringUtil;

public class MineStoreModel implements Imodel {

    public void doUseMerchant(Context mContext, String page, String mcht_id,
                              final ResponseListener<MineMerchantResp> listener) {
        Map<String, Object> postMap = new HashMap<String, Object>();
        // Both keys depend on page alone. If StringUtil.isEmpty(page) is true, mcht_id is dropped
        // as well, and the request is still sent with an empty map.
        if (!StringUtil.isEmpty(page)) {
            postMap.put("page", page);
            postMap.put("mcht_id", mcht_id);
        }
        NetManager.getDefault().doUseMerchant(mContext, "user.merchant", postMap, listener);
    }
}
