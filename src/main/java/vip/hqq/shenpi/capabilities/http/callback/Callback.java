/*
 * Receives one request's events in order, as RequestCall delivers them: onBefore, then either
 * onResponse or onError, then onAfter.
 */
package vip.hqq.shenpi.capabilities.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调，均在主线程调用
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * 上传进度，progress 为 0~1
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * 在网络线程把响应转成结果
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Also receives non-2xx responses and parse failures, which RequestCall turns into exceptions.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
