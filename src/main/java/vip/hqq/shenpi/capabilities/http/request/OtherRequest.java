/*
 * Lets one request class serve both GET and POST builders by taking the method as a string and
 * picking its body from two optional sources.
 */
package vip.hqq.shenpi.capabilities.http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 任意方法的请求：给了 requestBody 就用它，否则用 content 作文本请求体，都没有则无请求体
 */
public class OtherRequest extends OkHttpRequest {
    private RequestBody requestBody;
    private String content;
    private String method;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
    }

    @Override
    protected String method() {
        return method;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An explicit body wins over content; with neither, null is returned, which suits GET but
        // which OkHttp rejects for POST.
        if (requestBody == null && content != null) {
            return RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        return requestBody;
    }
}
