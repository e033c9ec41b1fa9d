/*
 * Base for concrete request types, which supply the method and the body. generateRequest combines
 * them with the URL, tag, query params and headers into an OkHttp Request. build wraps this
 * request object in a RequestCall that sends it.
 */
package vip.hqq.shenpi.capabilities.http.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import vip.hqq.shenpi.capabilities.http.callback.Callback;

/**
 * 一次请求的内容：地址、方法、请求体、头和参数（无请求体时参数拼在 url 上）
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected abstract String method();

    protected abstract RequestBody buildRequestBody();

    /**
     * 子类可包装请求体（如上传进度）
     */
    protected RequestBody wrapRequestBody(RequestBody body, Callback callback) {
        return body;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    public Request generateRequest(Callback callback) {
        // Wrapping happens before the URL is chosen, so the final body's presence decides where
        // params go.
        RequestBody body = wrapRequestBody(buildRequestBody(), callback);
        Request.Builder builder = new Request.Builder().tag(tag).method(method(), body);
        if (body == null && params != null) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            builder.url(url);
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }
}
