/*
 * Builds a bodiless GET request whose params OkHttpRequest later appends to the URL as a query
 * string.
 */
package vip.hqq.shenpi.capabilities.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import vip.hqq.shenpi.capabilities.http.request.OtherRequest;
import vip.hqq.shenpi.capabilities.http.request.RequestCall;

/***
 * GET-builder类，参数拼在 url 上
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {
    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // The map is created on first use as a LinkedHashMap so query parameters keep the order
        // they were added; a repeated key replaces the earlier value.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }
}
