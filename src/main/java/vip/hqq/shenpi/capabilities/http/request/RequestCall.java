/*
 * Sends one prepared request asynchronously on the shared client and delivers its outcome to a
 * Callback on the main thread. execute builds the request, announces it with onBefore, then
 * enqueues it. OkHttp's success and failure paths both lead into deliver, which calls onError or
 * onResponse and then onAfter.
 */
package vip.hqq.shenpi.capabilities.http.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.capabilities.http.callback.Callback;

/**
 * 发出请求，onBefore、结果和 onAfter 都在主线程回调
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = okHttpRequest.getId();
        // The request is built first so onBefore receives the final Request, including any
        // progress-wrapped body.
        final Request request = okHttpRequest.generateRequest(callback);
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, e, null, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so a 404, for example, reaches
                    // onError with a message ending in code 404.
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code: " + response.code());
                    }
                    deliver(callback, call, null, callback.parseNetworkResponse(response, id), id);
                } catch (Exception e) {
                    deliver(callback, call, e, null, id);
                } finally {
                    // The response is closed on every path, after parsing has read what it needs.
                    response.close();
                }
            }
        });
    }

    private <T> void deliver(final Callback<T> callback, final Call call, final Exception e, final T result, final int id) {
        OkHttpUtils.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(call, e, id);
                } else {
                    callback.onResponse(result, id);
                }
                // onAfter follows either branch, so work started in onBefore can be undone in one
                // place.
                callback.onAfter(id);
            }
        });
    }
}
