/*
 * Sends an order review with its order id, product score, service score and text. It only sends
 * when NetWorkUtils.checkNetworkNormal returns false.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.response.order.CommentResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

/**
 * description 评价-订单列表 Model
 */

public class CommentModel implements Imodel {

    @SuppressWarnings("unchecked")
    public void doOrderUserComment(Context context, String id, String productScore,
                                   String serviceScore, String content,
                                   ResponseListener<CommentResp> listener) {
        if (!NetWorkUtils.checkNetworkNormal(context, listener)) {
            Map<String, Object> params = new HashMap<>();
            // The scores are passed as the caller's strings, with no range check here. Keys use
            // the server's snake_case names.
            params.put("order_id", id);
            params.put("product_score", productScore);
            params.put("service_score", serviceScore);
            params.put("content", content);
            NetManager.getDefault().doOrderUserComment(context, "order.user.comment", params, listener);
        }
    }
}
