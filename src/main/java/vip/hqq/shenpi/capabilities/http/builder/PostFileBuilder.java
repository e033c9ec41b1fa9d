/*
 * Sends one file as an octet-stream POST body.
 */
package vip.hqq.shenpi.capabilities.http.builder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.hqq.shenpi.capabilities.http.request.OtherRequest;
import vip.hqq.shenpi.capabilities.http.request.RequestCall;

/***
 * PostFile-builder类，POST 文件内容
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        // The body is made from the file only when build runs, so file must be set first; because
        // a body exists, params never reach the URL.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }
}
