/*
 * Holds the fields every request builder shares; each subclass's build turns them into an
 * OkHttpRequest wrapped in a RequestCall.
 */
package vip.hqq.shenpi.capabilities.http.builder;

import java.util.Map;

import vip.hqq.shenpi.capabilities.http.request.RequestCall;

/***
 * 请求builder基类，T 为具体 builder 以便链式调用
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        // The unchecked cast holds because each subclass names itself as T, so chained calls keep
        // the subclass type.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public abstract RequestCall build();
}
