/*
 * Wraps the shopping-cart requests: reading the cart, changing an item's quantity, deleting items
 * and confirming the order. Each method forwards to the shared NetManager with its method name,
 * and results reach the caller's ResponseListener. Requests are sent in three forms: as a tab
 * string, as a request object, or as a params map built here.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.hqq.shenpi.bean.request.shopcart.GoPayReq;
import vip.hqq.shenpi.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 购物车 Model
 */
public class ShoppingCartModel implements Imodel {

    /**
     * tab is passed as its own argument to NetManager, not in a params map.
     */
    public void doShoppingCartInfo(Context context, String tab, ResponseListener<ShoppingCartInfoResp> listener) {
        NetManager.getDefault().doShoppingCartInfo(context, "shoppingcart.info", tab, listener);
    }

    /**
     * Sends the request object as a whole instead of building a map here.
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq req, ResponseListener<ShopCartAddOrDeleteResp> listener) {
        NetManager.getDefault().doShoppingCartNum(context, "shoppingcart.num", req, listener);
    }

    /**
     * 带 tag 的请求可被取消
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq req, String tag, ResponseListener<ShopCartAddOrDeleteResp> listener) {
        NetManager.getDefault().doShoppingCartNum(context, "shoppingcart.num", req, tag, listener);
    }

    public void doShoppingCartDel(Context context, List<SpcDelBean> list, String tab, ResponseListener<SpcDelResp> listener) {
        Map<String, Object> params = new HashMap<>();
        // fastjson serializes the whole list into one JSON string under sku_json, not as separate
        // fields per item.
        params.put("sku_json", JSON.toJSONString(list));
        params.put("tab", tab);
        NetManager.getDefault().doShoppingCartDel(context, "shoppingcart.del", params, listener);
    }

    /**
     * Same body as doShoppingCartDel without tab, sent under shoppingcart.delerror through the
     * same NetManager delete call and with the same SpcDelResp result.
     */
    public void doShoppingCartDelerror(Context context, List<SpcDelBean> list, ResponseListener<SpcDelResp> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("sku_json", JSON.toJSONString(list));
        NetManager.getDefault().doShoppingCartDel(context, "shoppingcart.delerror", params, listener);
    }

    /**
     * The GoPayReq is forwarded as is; the confirmation comes back as ShopCartEnsureOrderResp.
     */
    public void doShoppingCartConfirm(Context context, GoPayReq req, ResponseListener<ShopCartEnsureOrderResp> listener) {
        NetManager.getDefault().doShoppingCartConfirm(context, "shoppingcart.confirm", req, listener);
    }
}
