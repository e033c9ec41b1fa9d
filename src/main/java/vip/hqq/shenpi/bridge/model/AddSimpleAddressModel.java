/*
 * Sends the two address requests for the add-address screen, putting the caller's arguments into a
 * key-value map and handing it to the shared NetManager with a method name. Each request is built
 * only when NetWorkUtils.checkNetworkNormal returns false. That check also receives the listener,
 * and results come back through that listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.request.mine.AddressSendBean;
import vip.hqq.shenpi.bean.response.mine.GpsToAddrResp;
import vip.hqq.shenpi.bean.response.mine.UserAddressAddResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * description 添加新的地址 Model
 */
public class AddSimpleAddressModel implements Imodel {

    /**
     * 请求获取地理位置
     */
    public void doCommonGpsToaddr(Context context, String lat, String lng, ResponseListener<GpsToAddrResp> listener) {
        // Nothing is sent and the listener is not used again here when the check returns true.
        if (!NetWorkUtils.checkNetworkNormal(context, listener)) {
            Map<String, Object> params = new HashMap<>();
            params.put("lat", lat);
            params.put("lng", lng);
            NetManager.getDefault().doCommonGpsToaddr(context, "common.gps.toaddr", params, listener);
        }
    }


    /**
     * 添加新的地址
     */
    public void doUserAddressAdd(Context context, AddressSendBean request,
                                 ResponseListener<UserAddressAddResp> listener) {
        if (!NetWorkUtils.checkNetworkNormal(context, listener)) {
            Map<String, Object> params = new HashMap<>();
            params.put("prov_id", request.prov_id);
            params.put("city_id", request.city_id);
            params.put("area_id", request.area_id);
            params.put("address", request.address);
            params.put("storeName", request.storeName);
            params.put("receiverName", request.receiverName);
            params.put("receiverSex", request.receiverSex);
            params.put("receiverPhone", request.receiverPhone);
            // Empty coordinates are written back onto the caller's request object as "0", so the
            // caller's bean is changed too. For example, a blank lat goes out as "0" and stays "0"
            // on the bean.
            if (StringUtil.isEmpty(request.lat)) {
                request.lat = "0";
            }
            if (StringUtil.isEmpty(request.lng)) {
                request.lng = "0";
            }
            // The coordinate keys must be put after the defaulting above, so the server never gets
            // an empty lat or lng.
            params.put("lat", request.lat);
            params.put("lng", request.lng);
            params.put("captcha", request.captcha);
            NetManager.getDefault().doUserAddressAdd(context, "user.address.add", params, listener);
        }
    }
}
