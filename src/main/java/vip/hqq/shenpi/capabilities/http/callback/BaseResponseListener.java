/*
 * Callback contract for an HTTP request: onBefore, onAfter and onFail, each receiving the
 * request's integer id.
 */
package vip.hqq.shenpi.capabilities.http.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Http请求统一处理接口
 */
public interface BaseResponseListener {

    void onBefore(Request request, int id);

    void onAfter(int id);

    void onFail(Call call, Exception e, int id, String errorDes, int errorCode);
}
