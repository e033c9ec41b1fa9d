package vip.hqq.shenpi.capabilities.http.builder;

import java.util.Map;

/**
 * Both methods return the builder so parameter calls can be chained with the other setters.
 */
public interface HasParamsable {
    /***
     * 添加单个请求参数
     *
     * @param key 参数名
     * @param val 参数值
     * @return OkHttpRequestBuilder
     */
    OkHttpRequestBuilder addParams(String key, String val);

    /***
     * 设置请求参数集合
     *
     * @param params 参数集合
     * @return OkHttpRequestBuilder
     */
    OkHttpRequestBuilder params(Map<String, String> params);
}
