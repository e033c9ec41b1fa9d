package vip.hqq.shenpi.capabilities.http.callback;

/**
 * Both callbacks receive the request code that tells which request finished.
 */
public interface OnResponseListener<T> {

    /**
     * 请求成功
     *
     * @param response 返回结果
     * @param requestCode 请求码
     * @param message 消息
     */
    void onComplete(T response, int requestCode, String message);

    /**
     * 内部错误
     *
     * @param requestCode 请求码
     * @param errmsg 错误信息
     */
    void onInternError(int requestCode, String errmsg);
}
