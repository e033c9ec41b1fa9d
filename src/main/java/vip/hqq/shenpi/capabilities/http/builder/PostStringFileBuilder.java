/*
 * Collects a string body, a file and a media type through chained setters that each return the
 * same builder. build then passes them, with the inherited url, tag, params, headers and id, to
 * PostStringFileRequest. The setters can be called in any order, and any field left unset reaches
 * the request as null.
 */
package vip.hqq.shenpi.capabilities.http.builder;

import java.io.File;

import okhttp3.MediaType;

import vip.hqq.shenpi.capabilities.http.request.PostStringFileRequest;
import vip.hqq.shenpi.capabilities.http.request.RequestCall;

/***
 * PostStringFile-builder类，extends OkHttpRequestBuilder
 */
public class PostStringFileBuilder extends OkHttpRequestBuilder<PostStringFileBuilder> {
    private String content;
    private File file;
    private MediaType mediaType;

    public PostStringFileBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringFileBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringFileRequest(url, tag, params, headers, content, mediaType, file, id).build();
    }
}
