/*
 * Builds a POST whose body is a string with a chosen media type, defaulting to UTF-8 plain text.
 */
package vip.hqq.shenpi.capabilities.http.builder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.hqq.shenpi.capabilities.http.request.OtherRequest;
import vip.hqq.shenpi.capabilities.http.request.RequestCall;

/***
 * PostString-builder类，POST 一段字符串
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // The ready body is passed as requestBody, so OtherRequest uses it and the extra content
        // argument never rebuilds the body; params are not added to the URL because a body exists.
        return new OtherRequest(RequestBody.create(mediaType, content), content, "POST", url, tag, params, headers, id).build();
    }
}
