/*
 * Posts a string body and reports upload progress. wrapRequestBody puts the plain body inside a
 * CountingStringRequestBody, whose listener forwards byte counts to the callback's inProgress on
 * the main thread.
 */
package vip.hqq.shenpi.capabilities.http.request;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.capabilities.http.callback.Callback;

/**
 * POST 字符串（如 Base64 图片），分段写出并回报上传进度
 */
public class PostStringFileRequest extends OkHttpRequest {
    private String content;
    private MediaType mediaType;

    public PostStringFileRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                                 String content, MediaType mediaType, File file, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    protected String method() {
        return "POST";
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody body, final Callback callback) {
        // Reports go through runOnMain so inProgress runs on the main thread, whichever thread
        // writes the body.
        return new CountingStringRequestBody(content, body, new CountingStringRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength) {
                OkHttpUtils.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is the written fraction as a float: 512 of 2048 bytes gives
                        // 0.25.
                        callback.inProgress(bytesWritten * 1.0f / contentLength, contentLength, id);
                    }
                });
            }
        });
    }
}
