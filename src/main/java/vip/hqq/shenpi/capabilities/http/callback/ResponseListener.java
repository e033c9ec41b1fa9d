/*
 * Turns a parsed JSONEntity into typed callbacks on a subclass. onComplete reads the subclass's
 * generic type argument by reflection. When that type is String it passes the raw string through;
 * otherwise it parses the JSON with Gson and calls onSuccess or onFail. In err mode, code 302
 * opens the redirect URL found in the payload, 401 opens login, and other codes go to onFail
 * through failErrDeal; non-String payloads are first pruned by isNeedData using fastjson. In
 * state/result mode, the state flag and the result string decide the outcome.
 */
package vip.hqq.shenpi.capabilities.http.callback;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import vip.hqq.shenpi.bean.JSONEntity;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;
import vip.hqq.shenpi.constant.ErrorConstant;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.StringUtil;

public abstract class ResponseListener<T> implements BaseResponseListener {

    protected abstract void onSuccess(T response);

    public void inProgress(float progress, long total, int id) {
    }

    public void onComplete(Context context, JSONEntity jsEntity, int id, boolean handJson) {
        if (!handJson) {
            if (StringUtil.isResponseTrue(jsEntity.err)) {
                // Needs a direct subclass that fixes T, such as an anonymous new
                // ResponseListener<Foo>(){...}. A deeper or raw subclass fails this cast. A type
                // argument such as List<Foo> is not a Class, so the cast on the next line throws.
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                Class class1 = (Class) type;
                if (class1 == String.class) {//若用户需要直接处理结果的String，则直接返回
                    onSuccess((T) jsEntity.ret);
                } else {
                    // Every non-String payload goes through isNeedData, so any JSON that fastjson
                    // reads as a ShoppingCartInfoResp with exactly two tabs is rewritten before
                    // Gson sees it.
                    String result = isNeedData(jsEntity.ret);
                    Gson gson = new Gson();
                    T response;
                    try {
                        response = gson.fromJson(result, type);
                    } catch (JsonSyntaxException e) {
                        response = null;
                    }
                    if (response == null) {
                        // A payload that Gson maps to null or cannot read is reported as a failure
                        // with code -1.
                        onFail(null, null, id, ErrorConstant.RESPONSE_ERROR, -1);
                    } else {
                        onSuccess(response);
                    }
                }
            } else if (jsEntity.err.equals("302")) {
                // Codes 302 and 401 never call onFail. Outside an Activity context they end with
                // no callback at all.
                if (context instanceof Activity) {
                    if (!StringUtil.isEmpty(jsEntity.ret))
                        doProtect(context, jsEntity.ret);
                }
            } else if (jsEntity.err.equals("401")) {
                if (context instanceof Activity)
                    NavUtils.gotoLoginActivity(context);
            } else {
                // Any other code goes to failErrDeal with its err and msg, for example err "500"
                // with a non-empty msg.
                failErrDeal(jsEntity.err, jsEntity.msg);
            }
        } else {
            // An empty result counts as success with null, and a non-empty result with state false
            // is reported as a failure with code -1.
            if (!StringUtil.isEmpty(jsEntity.result)) {
                if (jsEntity.state) {
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    Class class1 = (Class) type;
                    if (class1 == String.class) {//若用户需要直接处理结果的String，则直接返回
                        onSuccess((T) jsEntity.result);
                    } else {
                        // A parsing exception is not caught here, unlike in the err branch, so
                        // malformed JSON throws out of onComplete to its caller.
                        T response = new Gson().fromJson(jsEntity.result, type);
                        if (response == null) {
                            onFail(null, null, id, ErrorConstant.RESPONSE_ERROR, -1);
                        } else {
                            onSuccess(response);
                        }
                    }
                } else {
                    onFail(null, null, id, ErrorConstant.RESPONSE_ERROR, -1);
                }
            } else {
                // Implementations must accept null in onSuccess even when T is not String.
                onSuccess(null);
            }
        }
    }

    /**
     * Passes -1 as the id instead of the request id, and calls nothing when msg is empty. The
     * error code is err converted by StringUtil.stringToInt.
     */
    private void failErrDeal(String err, String msg) {
        if (!StringUtil.isEmpty(msg))
            onFail(null, null, -1, msg, StringUtil.stringToInt(err));
    }

    // 购物车双tab时，只保留带商家sku信息的ex_list项；若各列表都为空则去掉tabs
    private String isNeedData(String result) {
        ShoppingCartInfoResp tempCart;
        try {
            // If fastjson cannot parse the input, the input is returned untouched, so payloads
            // that are not carts pass through unchanged.
            tempCart = JSONObject.parseObject(result, ShoppingCartInfoResp.class);
        } catch (RuntimeException e) {
            return result;
        }
        // Only a cart with exactly two tabs is rewritten. With any other tab count the original
        // string is returned as it was.
        if (tempCart != null && tempCart.tabs != null && tempCart.tabs.size() == 2) {
            if (tempCart.ex_list != null && tempCart.ex_list.size() > 0) {
                List<SpcSkuBean> tempList = new ArrayList<>();
                for (SpcSkuBean skuBean : tempCart.ex_list) {
                    // Example: an ex_list of three items, only one of which has mcht_sku_info,
                    // becomes a one-item list.
                    if (skuBean.mcht_sku_info != null)
                        tempList.add(skuBean);
                }
                tempCart.ex_list = tempList;
            }
            // tabs is cleared only when the filtered ex_list is empty, min_products is null and
            // mcht_list is empty.
            if ((tempCart.ex_list == null || tempCart.ex_list.size() == 0)
                    && tempCart.min_products == null
                    && (tempCart.mcht_list == null || tempCart.mcht_list.size() == 0)) {
                tempCart.tabs = null;
            }
            // The result is written out by fastjson and then read back by Gson, so both libraries
            // must map ShoppingCartInfoResp's fields under the same names.
            return JSON.toJSONString(tempCart);
        }
        return result;
    }

    /**
     * 当返回码为302时，按返回的redirect地址跳转
     *
     * @param context
     * @param jsonStr
     */
    private void doProtect(Context context, String jsonStr) {
        try {
            org.json.JSONObject object = new org.json.JSONObject(jsonStr);
            // A payload without a redirect key is ignored. Invalid JSON is only printed, and the
            // 302 case then ends with no navigation and no callback.
            if (object.has("redirect")) {
                String url = object.getString("redirect");
                NativeUtils.serviceToNative(context, url, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
