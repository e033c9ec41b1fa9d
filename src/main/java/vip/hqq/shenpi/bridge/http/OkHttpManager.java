/*
 * Sends JSON POST requests through OkHttpUtils and turns each reply into a JSONEntity that is
 * handed to a ResponseListener. The public post methods differ in target URL, headers, tag and
 * response handler: the ...Java variants go to a fixed host with a Basic Authorization header, and
 * the others go to ContextHelper.getEnvUrl(). Most request callbacks forward onBefore and onAfter,
 * drop cancellation errors, and send other errors to onFail with code -1. The response handlers
 * parse the body twice, once with org.json into a JSONEntity and once with Gson to choose between
 * onComplete and onFail; doDealResponse also checks a server signature through validateFun.
 * Requests tagged with an Activity name can be cancelled through clearByTag.
 */
package vip.hqq.shenpi.bridge.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.bean.JSONEntity;
import vip.hqq.shenpi.bridge.BridgeFactory;
import vip.hqq.shenpi.bridge.BridgeLifeCycleListener;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.capabilities.http.builder.PostStringBuilder;
import vip.hqq.shenpi.capabilities.http.builder.PostStringFileBuilder;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.http.callback.StringCallback;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.ErrorConstant;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ValidateUtil;
import vip.hqq.shenpi.utils.env.ContextHelper;

/**
 * The lifecycle hooks have empty bodies and the class declares no fields, so getDefault simply
 * returns whatever BridgeFactory maps to the HTTP key.
 */
public class OkHttpManager implements BridgeLifeCycleListener {

    /**
     * Posts content to the fixed host plus api and routes a successful body through
     * doDealDoorResponse with isJava true. The entity then comes from doParseJsonJava, and success
     * requires code.code to equal "2000".
     */
    public <T> void postRequestDoorJava(final Context context, String api, String content, final ResponseListener<T> listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>");

        // The tag is the Activity's simple name, or empty for any other Context;
        // clearByTag("MainActivity") targets the requests posted from a MainActivity screen.
        String className = "";
        if (context instanceof Activity)
            className += ((Activity) context).getClass().getSimpleName();

        PostStringBuilder post = OkHttpUtils.postString()
                .url("http://api.example" + api)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .tag(className);

        post.headers(headers).build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        listener.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                        listener.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancellation is detected by the exception's string form. A cancelled
                        // call is only logged with its id and never reaches the listener, so a
                        // screen that cancels on exit gets no onFail.
                        if (e.toString().equals("java.io.IOException: Canceled")) {
                            LogUtil.d("okhttp-cancel", id + "");
                        } else {
                            // Transport failures use -1 as the code, which keeps them apart from
                            // the server codes that doDealDoorResponse parses from the body.
                            listener.onFail(call, e, id, e.toString(), -1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doDealDoorResponse(context, response, id, listener, true);
                    }
                });
    }

    /**
     * Sends the same request as postRequestDoorJava, but replies go to doDealCommonResponse, whose
     * parser marks the entity's state true whatever the body says.
     */
    public <T> void postRequesCommonJava(final Context context, String api, String content, final ResponseListener<T> listener) {


        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>");

        String className = "";
        if (context instanceof Activity)
            className += ((Activity) context).getClass().getSimpleName();

        PostStringBuilder post = OkHttpUtils.postString()
                .url("http://api.example" + api)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .tag(className);

        post.headers(headers).build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        listener.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                        listener.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e.toString().equals("java.io.IOException: Canceled")) {
                            LogUtil.d("okhttp-cancel", id + "");
                        } else {
                            listener.onFail(call, e, id, e.toString(), -1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doDealCommonResponse(context, response, id, listener, true);
                    }
                });
    }

    /**
     * Uses the fixed host and Basic header but handles replies with doDealResponse, so success
     * depends on the signed result or the state flag rather than on a code object.
     */
    public <T> void postRequestJava(final Context context, String api, String content, final ResponseListener<T> listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>");

        String className = "";
        if (context instanceof Activity)
            className += ((Activity) context).getClass().getSimpleName();

        PostStringBuilder post = OkHttpUtils.postString()
                .url("http://api.example" + api)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .tag(className);

        post.headers(headers).build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        listener.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                        listener.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (e.toString().equals("java.io.IOException: Canceled")) {
                            LogUtil.d("okhttp-cancel", id + "");
                        } else {
                            listener.onFail(call, e, id, e.toString(), -1);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        doDealResponse(context, response, id, listener, true);
                    }
                });
    }

    /**
     * Posts to the environment URL from ContextHelper without an Authorization header. Replies go
     * through doDealResponse with isJava false, so the entity fields come from the result object
     * via doParseJson.
     */
    public <T> void postRequest(final Context context, String content, final ResponseListener<T> listener) {
        String className = "";
        if (context instanceof Activity)
            className += ((Activity) context).getClass().getSimpleName();

        PostStringBuilder post = OkHttpUtils.postString()
                .url(ContextHelper.getEnvUrl())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .tag(className);

        post.build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                listener.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

                listener.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e.toString().equals("java.io.IOException: Canceled")) {
                    LogUtil.d("okhttp-cancel", id + "");
                } else {
                    listener.onFail(call, e, id, e.toString(), -1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                doDealResponse(context, response, id, listener, false);
            }
        });
    }

    /**
     * Works like the three-argument postRequest but uses the caller's tag as given, so requests
     * can be grouped for clearByTag independent of any Activity.
     */
    public <T> void postRequest(final Context context, String content, String tag, final ResponseListener<T> listener) {
        PostStringBuilder post = OkHttpUtils.postString()
                .url(ContextHelper.getEnvUrl())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .tag(tag);

        post.build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                listener.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

                listener.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e.toString().equals("java.io.IOException: Canceled")) {
                    LogUtil.d("okhttp-cancel", id + "");
                } else {
                    listener.onFail(call, e, id, e.toString(), -1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                doDealResponse(context, response, id, listener, false);
            }
        });
    }

    /**
     * 拍照照片上传接口
     */
    public <T> void postRequestPic(final Context context, String content, final ResponseListener<T> listener) {
        // Sets no tag and, unlike the methods above, its onError forwards every exception to
        // onFail, cancellation included. Transfer progress is passed on to the listener.
        PostStringFileBuilder post = OkHttpUtils.postStringFile()
                .url(ContextHelper.getEnvUrl())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content);

        post.build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                listener.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                listener.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFail(call, e, id, e.toString(), -1);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                listener.inProgress(progress, total, id);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("response====", response);
                doDealResponse(context, response, id, listener, false);
            }
        });
    }

    /**
     * Uploads the file to the fixed upload host, forwarding transfer progress and failures to the
     * listener.
     */
    public <T> void postFile(final Context context, File file, final ResponseListener<T> listener) {
        OkHttpUtils.postFile()
                .url("http://upload.example")
                .file(file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFail(call, e, id, e.toString(), -1);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        listener.inProgress(progress, total, id);
                    }
                });

    }

    /**
     * 获取实例
     */
    public static OkHttpManager getDefault() {
        // The cast expects the object stored under this key to be an OkHttpManager; any other type
        // throws ClassCastException.
        return (OkHttpManager) BridgeFactory.getBridge("vip.hqq.hqq.HTTP");
    }

    /**
     * Parses with doParseCommonJava when isJava is true, otherwise with doParseJson, then reads
     * the nested code object with Gson. Example: {"code":{"code":"2000"},"data":{}} calls
     * onComplete, while {"code":{"code":"4001","message":"denied"}} calls onFail with "denied" and
     * 4001. A body without a top-level code key, or a code object without its own code, calls
     * neither listener method.
     */
    private <T> void doDealCommonResponse(final Context context, String response, int requestId, final ResponseListener<T> listener, boolean isJava) {
        if (!StringUtil.isEmpty(response)) {
            try {
                JSONEntity jsonEntity;
                if (isJava) {
                    jsonEntity = doParseCommonJava(response);
                } else {
                    jsonEntity = doParseJson(response);
                }

                JsonObject jsonObject = GsonHelper.parseJson(response);

                // result_build is only logged and does not affect the outcome.
                if (jsonObject.has("result_build")) {
                    String result_build = jsonObject.get("result_build").getAsString();
                    LogUtil.d("signedLog服务器返回的源签名===", result_build);
                }

                if (jsonObject.has("code")) {
                    JsonObject codeObj = jsonObject.get("code").getAsJsonObject();
                    if (codeObj.has("code")) {
                        String code = codeObj.get("code").getAsString();
                        // trim lets a value such as " 2000 " count as success.
                        if (code.trim().equals("2000")) {
                            listener.onComplete(context, jsonEntity, requestId, isJava);
                        } else {
                            // Integer.parseInt needs a numeric code; a non-numeric one throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            listener.onFail(null, null, requestId, codeObj.get("message").getAsString(), Integer.parseInt(code));
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached when org.json cannot parse the body or a typed getter in the parser
                // fails; the listener gets JSON_ERROR with -1.
                e.printStackTrace();
                listener.onFail(null, null, requestId, ErrorConstant.JSON_ERROR, -1);
            }
        } else {
            // Bodies judged empty by StringUtil.isEmpty fail with RESPONSE_ERROR before any
            // parsing.
            listener.onFail(null, null, requestId, ErrorConstant.RESPONSE_ERROR, -1);
        }
    }

    /**
     * Makes the same decision as doDealCommonResponse, but its isJava parser is doParseJsonJava.
     * The entity's state therefore comes from the body's state field, and data is kept only when
     * it is a JSON object.
     */
    private <T> void doDealDoorResponse(final Context context, String response, int requestId, final ResponseListener<T> listener, boolean isJava) {
        if (!StringUtil.isEmpty(response)) {
            try {
                JSONEntity jsonEntity;
                if (isJava) {
                    jsonEntity = doParseJsonJava(response);
                } else {
                    jsonEntity = doParseJson(response);
                }

                JsonObject jsonObject = GsonHelper.parseJson(response);

                if (jsonObject.has("result_build")) {
                    String result_build = jsonObject.get("result_build").getAsString();
                    LogUtil.d("signedLog服务器返回的源签名===", result_build);
                }

                if (jsonObject.has("code")) {
                    JsonObject codeObj = jsonObject.get("code").getAsJsonObject();
                    if (codeObj.has("code")) {
                        String code = codeObj.get("code").getAsString();
                        if (code.trim().equals("2000")) {
                            listener.onComplete(context, jsonEntity, requestId, isJava);
                        } else {
                            listener.onFail(null, null, requestId, codeObj.get("message").getAsString(), Integer.parseInt(code));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFail(null, null, requestId, ErrorConstant.JSON_ERROR, -1);
            }
        } else {
            listener.onFail(null, null, requestId, ErrorConstant.RESPONSE_ERROR, -1);
        }
    }

    /**
     * Picks the outcome from the body's keys, in this order: result with signed is verified by
     * validateFun; code without state fails with msg; state false fails with msg; state true with
     * msg and no result completes; result alone fails validation. A body matching none of these,
     * for example {"state":true} without msg, calls neither onComplete nor onFail.
     */
    private <T> void doDealResponse(final Context context, String response, int requestId, final ResponseListener<T> listener, boolean isJava) {
        if (!StringUtil.isEmpty(response)) {
            try {
                JSONEntity jsonEntity;
                if (isJava) {
                    jsonEntity = doParseJsonJava(response);
                } else {
                    jsonEntity = doParseJson(response);
                }

                JsonObject jsonObject = GsonHelper.parseJson(response);

                if (jsonObject.has("result_build")) {
                    String result_build = jsonObject.get("result_build").getAsString();
                    LogUtil.d("signedLog服务器返回的源签名===", result_build);
                }

                // validateFun rebuilds the signature from result's err, msg and ret and compares
                // it with the top-level signed string.
                if (jsonObject.has("result") && jsonObject.has("signed")) {
                    JsonObject jsonObj = jsonObject.get("result").getAsJsonObject();
                    String signed = jsonObject.get("signed").getAsString();
                    if (validateFun(context, jsonObj, signed)) {
                        listener.onComplete(context, jsonEntity, requestId, isJava);
                    } else {
                        listener.onFail(null, null, requestId, ErrorConstant.VALIDATE_ERROR, -1);
                    }
                } else if (jsonObject.has("code") && !jsonObject.has("state")) {
                    listener.onFail(null, null, requestId, jsonObject.get("msg").getAsString(), -1);
                } else if (jsonObject.has("msg") && jsonObject.has("state") && !jsonObject.get("state").getAsBoolean()) {
                    listener.onFail(null, null, requestId, jsonObject.get("msg").getAsString(), -1);
                } else if (jsonObject.has("msg") && jsonObject.has("state") && jsonObject.get("state").getAsBoolean() && !jsonObject.has("result")) {
                    listener.onComplete(context, jsonEntity, requestId, isJava);
                }else if(jsonObject.has("result")){
                    JsonObject resultObj = jsonObject.get("result").getAsJsonObject();
                    // A result without signed is not checked, so it is not trusted either
                    listener.onFail(null, null, requestId, ErrorConstant.VALIDATE_ERROR, -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFail(null, null, requestId, ErrorConstant.JSON_ERROR, -1);
            }
        } else {
            listener.onFail(null, null, requestId, ErrorConstant.RESPONSE_ERROR, -1);
        }
    }

    /**
     * No startup work is done; the manager has no fields to set up.
     */
    @Override
    public void initOnApplicationCreate(Context context) {

    }

    /**
     * Builds the entity from data, msg and code, and sets state to true for every body. If data is
     * present it must be a JSON object, otherwise getJSONObject throws JSONException and the
     * caller reports JSON_ERROR.
     */
    private JSONEntity doParseCommonJava(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        JSONEntity jsonEntity = new JSONEntity();
        if (jsonObject.has("data")) {
            jsonEntity.result = jsonObject.getJSONObject("data").toString();
        }
        jsonEntity.state = true;
        if (jsonObject.has("msg")) {
            jsonEntity.msg = jsonObject.optString("msg");
        }
        // When code appears without state, the code object's message replaces any top-level msg;
        // code must be an object for the optString calls to work.
        if (jsonObject.has("code") && !jsonObject.has("state")) {
            JSONObject codeObj = jsonObject.optJSONObject("code");
            String code = codeObj.optString("code");
            String message = codeObj.optString("message");
            jsonEntity.code = code;
            jsonEntity.msg = message;
        }
        return jsonEntity;
    }

    /**
     * Unlike doParseCommonJava, data that is not a JSON object is skipped rather than failing, and
     * state comes from the body. getBoolean throws JSONException when state is neither a boolean
     * nor a "true"/"false" string.
     */
    private JSONEntity doParseJsonJava(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        JSONEntity jsonEntity = new JSONEntity();
        if (jsonObject.optJSONObject("data") != null) {
            jsonEntity.result = jsonObject.optJSONObject("data").toString();
        }
        if (jsonObject.has("state")) {
            jsonEntity.state = jsonObject.getBoolean("state");
        }
        if (jsonObject.has("msg")) {
            jsonEntity.msg = jsonObject.optString("msg");
        }
        if (jsonObject.has("code") && !jsonObject.has("state")) {
            JSONObject codeObj = jsonObject.optJSONObject("code");
            String code = codeObj.optString("code");
            String message = codeObj.optString("message");
            jsonEntity.code = code;
            jsonEntity.msg = message;
        }
        return jsonEntity;
    }

    /**
     * Reads err, msg and ret from the nested result object. A missing or non-object result yields
     * an empty entity, and fields that are absent or JSON null stay unset.
     */
    private JSONEntity doParseJson(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        JSONObject resultJsonObj = jsonObject.optJSONObject("result");

        JSONEntity jsonEntity = new JSONEntity();
        if (resultJsonObj == null) {
            return jsonEntity;
        }
        if (!resultJsonObj.isNull("err")) {
            jsonEntity.err = resultJsonObj.optString("err");
        }
        if (!resultJsonObj.isNull("msg")) {
            jsonEntity.msg = resultJsonObj.optString("msg");
        }
        if (!resultJsonObj.isNull("ret")) {
            jsonEntity.ret = resultJsonObj.optString("ret");
        }
        return jsonEntity;
    }

    /**
     * 验证服务器数据是否一致
     *
     * @param remoteBuild 服务器返回签名
     */
    private boolean validateFun(Context context, JsonObject jsonObject, String remoteBuild) {
        // The map holds only err, msg and ret, so any other field in result takes no part in the
        // signature check.
        Map<String, Object> jsonObjectMap = toMap(jsonObject);
        String build = ValidateUtil.getSign(context, jsonObjectMap);

        LogUtil.d("signedLog解析服务器获取的签名====", build);
        LogUtil.d("signedLog服务器返回的签名====", remoteBuild);
        // The check is an exact string match, so any difference in case or whitespace fails it.
        if (build.equals(remoteBuild)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The TreeMap iterates keys as err, msg, ret whatever order the server used. err and msg are
     * read without a has check, while ret is added only when present and non-empty, so
     * {"err":"0","msg":"ok","ret":""} maps to just err and msg.
     */
    private Map<String, Object> toMap(JsonObject jsonObj) {
        Map<String, Object> jsonMap = new TreeMap<>();
        String err = jsonObj.get("err").getAsString();
        String msg = jsonObj.get("msg").getAsString();
        String ret = null;
        if (jsonObj.has("ret")) {
            ret = jsonObj.get("ret").getAsString();
        }
        jsonMap.put("err", err);
        jsonMap.put("msg", msg);
        if (!StringUtil.isEmpty(ret)) {
            jsonMap.put("ret", ret);
        }
        return jsonMap;
    }

    @Override
    public void clearOnApplicationQuit() {

    }

    /**
     * Pass the tag that was used when posting, such as the Activity simple name for the methods
     * that derive it. OkHttp-cancelled calls then end in the Canceled branch of onError and are
     * only logged.
     */
    public void clearByTag(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
