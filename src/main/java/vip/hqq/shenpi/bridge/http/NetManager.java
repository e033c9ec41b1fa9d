/*
 * Turns each API call into one POST through the OkHttpManager singleton. Most methods hand their
 * function name and params to post, which uses content to wrap them with the stored token and
 * device id. The path-style methods go through postJava, which serializes only the params. Upload,
 * tagged cart and door-photo requests call their own OkHttpManager methods directly. The class
 * holds no request state, so every call reads the token and device id from SPUtils at the moment
 * it is made.
 */
package vip.hqq.shenpi.bridge.http;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.utils.SPUtils;

/**
 * 所有接口请求的入口。
 * 点分接口（如 "auth.logout"）POST 到 ContextHelper.getEnvUrl()，请求体为
 * {"function": fn, "params": {...}, "token": 登录token或"", "device_id": 设备id或""}；
 * "/hqqbreak/..." 接口 POST 到 api 域名，请求体为参数本身的 JSON。
 * listener 原样传给 OkHttpManager（ResponseListener 从匿名子类读取 T）。
 */
public class NetManager {
    /**
     * Created lazily; getDefault is synchronized, so two threads cannot create two instances.
     */
    private static NetManager sInstance;

    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static synchronized NetManager getDefault() {
        if (sInstance == null) {
            sInstance = new NetManager();
        }
        return sInstance;
    }

    /**
     * Turns a missing token or device id into an empty string, so the body always holds both keys
     * with string values.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Builds an ordered map from alternating keys and values: map("page", "2", "size", "10") gives
     * {page=2, size=10}. An odd number of arguments throws ArrayIndexOutOfBoundsException when the
     * last key is reached, and a repeated key keeps only its last value.
     */
    private static Map<String, Object> map(String... keyValues) {
        // LinkedHashMap keeps insertion order, so iteration follows the order of the arguments.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * 点分接口的请求体
     */
    private String content(Context context, String fn, Object params) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("function", fn);
        body.put("params", params == null ? new HashMap<String, Object>() : params);
        // Read again on every call, so a login or logout takes effect on the next request without
        // resetting this class.
        body.put("token", nullToEmpty(SPUtils.readFromLocalDeviceToken()));
        body.put("device_id", nullToEmpty(SPUtils.getDeviceId(context)));
        return GsonHelper.toJson(body);
    }

    /**
     * Common path for function-style calls: wrap the params, then pass them to
     * OkHttpManager.postRequest with the same listener.
     */
    private <T> void post(Context context, String fn, Object params, ResponseListener<T> listener) {
        OkHttpManager.getDefault().postRequest(context, content(context, fn, params), listener);
    }

    /**
     * Posts only the serialized params to path; this method adds no token or device id.
     */
    private <T> void postJava(Context context, String path, Object params, ResponseListener<T> listener) {
        OkHttpManager.getDefault().postRequestJava(context, path, GsonHelper.toJson(params), listener);
    }

    // ===== 用户 / 登录 / app
    public <T> void doUserRegister(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doUserLogin(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doSmsCaptchaSend(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doBindWX(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * Sends no params, so the body carries an empty params object along with the current token.
     */
    public <T> void doAuthLogout(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doAppLaunched(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doAppReport(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * 关闭上报，不关心结果
     */
    public void doAppShutDown(Context context, String fn) {
        // The anonymous listener's before, after, success and failure hooks are all empty, so the
        // caller learns nothing about the result.
        post(context, fn, null, new ResponseListener<String>() {
            @Override
            protected void onSuccess(String response) {
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errorDes, int errorCode) {
            }
        });
    }

    // ===== 首页
    public <T> void doPageHome(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * Like the other home calls, this is a plain pass-through to post.
     */
    public <T> void doHomeVerticalViewData(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doTopPageHome(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * Sends no params; the envelope token is the only user-specific data in the body.
     */
    public <T> void doUserMineIsLogin(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doCommonRegionZones(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    /**
     * 喜报（Java 接口）
     */
    public <T> void doLoadNews(Context context, String path, ResponseListener<T> listener) {
        // Sends an empty map, so the body is the JSON of an empty object rather than null.
        postJava(context, path, new HashMap<String, Object>(), listener);
    }

    /**
     * 签到信息、签到领金币（Java 接口）
     */
    public <T> void doQianDao(Context context, String path, String uid, ResponseListener<T> listener) {
        // The body holds only userId; a null uid is stored as null, because map does not apply
        // nullToEmpty.
        postJava(context, path, map("userId", uid), listener);
    }

    // ===== 商户
    public <T> void doMerchantShop(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMerchantCart(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMerchantShopSkuPagination(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doProductMerchantMchtSkuPagination(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMerchantEvaluateList(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMerchantSearchDo(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMerchantSearchSuggest(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doUseMerchant(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * Sends only is_bind, with the value passed through unchanged, null included.
     */
    public <T> void requestMerchantList(Context context, String fn, String isBind, ResponseListener<T> listener) {
        post(context, fn, map("is_bind", isBind), listener);
    }

    public <T> void requestToastData(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    /**
     * request 为 BindOtherMer，按字段整体作为参数
     */
    public <T> void saveBond(Context context, String fn, Object request, ResponseListener<T> listener) {
        // The request object goes under params unchanged, so its fields become the param keys once
        // serialized.
        post(context, fn, request, listener);
    }

    public <T> void registerBond(Context context, String fn, String businessId, String name, ResponseListener<T> listener) {
        // Sends businessId, then name, in that order.
        post(context, fn, map("businessId", businessId, "name", name), listener);
    }

    /**
     * Takes id before fn, unlike the other methods; both are Strings, so arguments swapped at a
     * call site would still compile.
     */
    public <T> void getbindinfo(Context context, String id, String fn, ResponseListener<T> listener) {
        post(context, fn, map("id", id), listener);
    }

    // ===== 商品 / 搜索 / 分类
    public <T> void doProductCategoryQuery(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doProductSearchSuggest(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doProductSearchHot(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doProductSearchDo(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doProductStandardInfo(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doSkuProductMerchant(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * A path-style call among the product calls: params are posted to path without the token
     * envelope.
     */
    public <T> void doProductFeedBack(Context context, String path, Map<String, Object> params, ResponseListener<T> listener) {
        postJava(context, path, params, listener);
    }

    // ===== 购物车
    public <T> void doShoppingCartInfo(Context context, String fn, String tab, ResponseListener<T> listener) {
        // Sends tab as the only param.
        post(context, fn, map("tab", tab), listener);
    }

    /**
     * request 为 ShopCartAddOrDeleteReq；带 tag 时可用 OkHttpManager.clearByTag 取消
     */
    public <T> void doShoppingCartNum(Context context, String fn, Object request, ResponseListener<T> listener) {
        // Untagged overload, going through the shared post path.
        post(context, fn, request, listener);
    }

    public <T> void doShoppingCartNum(Context context, String fn, Object request, String tag, ResponseListener<T> listener) {
        // Calls content directly because post has no tag parameter; the body matches the untagged
        // overload.
        OkHttpManager.getDefault().postRequest(context, content(context, fn, request), tag, listener);
    }

    public <T> void doShoppingCartDel(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * request 为 GoPayReq
     */
    public <T> void doShoppingCartConfirm(Context context, String fn, Object request, ResponseListener<T> listener) {
        post(context, fn, request, listener);
    }

    public <T> void doBuyAgain(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    // ===== 订单
    public <T> void doOrderUserSubmit(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doPlaceOrderChangePayType(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doOrderUserPagination(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doOrderUserDetail(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doOrderuserCancel(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doOrderuserReceipt(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doConfirmCancel(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doCancelReasons(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doComplaintMer(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * Sends exactly one request; any repeated polling must be driven by the caller.
     */
    public <T> void doLoopPrepareOrderuserStatus(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doRecordList(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    // ===== 支付
    public <T> void doOrderUserPrepay(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        // Prepay, pay and receipt lookup are separate POSTs; callers must keep them in that order,
        // since nothing here links them.
        post(context, fn, params, listener);
    }

    public <T> void doOrderUserPay(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doPayReceiptInfo(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    // ===== 红包 / 邀请
    public <T> void doRedPacketUseInfo(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMineRedPacketList(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doInvalidRedPacketList(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doReceive(String fn, ResponseListener<T> listener) {
        // Takes no Context and uses the application context instead, so it can be called without a
        // screen.
        post(GonaApplication.getContext(), fn, null, listener);
    }

    public <T> void getRedpackageAmount(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void getFriendList(String fn, String page, ResponseListener<T> listener) {
        // Also uses the application context; sends page as the only param.
        post(GonaApplication.getContext(), fn, map("page", page), listener);
    }

    // ===== 评价
    public <T> void doOrderUserComment(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doMineComment(Context context, String fn, String page, String size, String uid, ResponseListener<T> listener) {
        // Sends page, size and uid in that order; each is passed through unchanged, null included.
        post(context, fn, map("page", page, "size", size, "uid", uid), listener);
    }

    public <T> void doCommentList(Context context, String fn, ResponseListener<T> listener) {
        // Sends no params.
        post(context, fn, null, listener);
    }

    // ===== 地址 / 门店认证
    public <T> void doCommonGpsToaddr(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doUserAddressAdd(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    /**
     * 图片上传，进度经 listener.inProgress 回报
     */
    public <T> void doCommonFileUpload(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        // Wraps the params with content as post does, but passes them to postRequestPic, the
        // upload path of OkHttpManager.
        OkHttpManager.getDefault().postRequestPic(context, content(context, fn, params), listener);
    }

    public <T> void doUserSundryQuery(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doUserSundryAdd(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    public <T> void doPushDoorPhoto(Context context, String path, Map<String, Object> params, ResponseListener<T> listener) {
        // Serializes params without the envelope, as postJava does, but routes them to
        // postRequestDoorJava.
        OkHttpManager.getDefault().postRequestDoorJava(context, path, GsonHelper.toJson(params), listener);
    }

    // ===== 消息
    public <T> void doMessageCenterList(Context context, String fn, Map<String, Object> params, ResponseListener<T> listener) {
        post(context, fn, params, listener);
    }

    // ===== 金币 / 我的 / 反馈
    public <T> void doMineGold(Context context, String path, String uid, ResponseListener<T> listener) {
        // The body holds only userId, the same shape as doQianDao and doAllGold, so these three
        // calls differ only in path.
        postJava(context, path, map("userId", uid), listener);
    }

    public <T> void doAllGold(Context context, String path, String uid, ResponseListener<T> listener) {
        postJava(context, path, map("userId", uid), listener);
    }

    public <T> void doUserMine(Context context, String fn, ResponseListener<T> listener) {
        // Sends no params.
        post(context, fn, null, listener);
    }

    public <T> void doFeedBackType(Context context, String fn, ResponseListener<T> listener) {
        post(context, fn, null, listener);
    }

    public <T> void doSubmit(Context context, String fn, String id, String content, ResponseListener<T> listener) {
        // content here is the submitted text sent as a param; it is not the envelope builder of
        // the same name.
        post(context, fn, map("id", id, "content", content), listener);
    }
}
