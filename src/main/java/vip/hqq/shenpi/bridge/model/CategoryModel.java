/*
 * Builds the cat_id parameter for the category query and sends it through NetManager. A catId of
 * -1 means no category.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.response.category.CategoryTypeResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.log.LogUtil;

/**
 * description 分类 Model
 */

public class CategoryModel implements Imodel {

    @SuppressWarnings("unchecked")
    public void doProductCategoryQuery(Context context, int catId,
                                       ResponseListener<CategoryTypeResp> listener) {
        // Logs every query at error level.
        LogUtil.e("xiaopeng", "catid-->" + catId);
        String cat_id = String.valueOf(catId);
        Map<String, Object> params = new HashMap<>();
        // For example, catId 12 is sent as "12", while -1 is sent as an empty string instead of
        // "-1".
        if (catId != -1) {
            params.put("cat_id", cat_id);
        } else {
            params.put("cat_id", "");
        }
        NetManager.getDefault().doProductCategoryQuery(context, "product.category.query", params, listener);
    }
}
