/*
 * Requests one page of the user's order list for a tab under order.user.pagination and hands the
 * OrderListResp to the caller's listener.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 订单列表 Model
 */
public class MineOrderListModel implements Imodel {

    public void doOrderUserPagination(Context context, String tab, String page, ResponseListener<OrderListResp> listener) {
        // tab and page go into the map as strings, unparsed and unchecked.
        Map<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        params.put("page", page);
        NetManager.getDefault().doOrderUserPagination(context, "order.user.pagination", params, listener);
    }
}
