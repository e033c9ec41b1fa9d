package vip.hqq.shenpi.bridge.model;

/**
 * description 数据加载接口
 */

public interface ILoadResultModel<T> {

    /**
     * on success
     *
     * @param data
     */
    void onLoadComplete(T data);

    /**
     * on fail
     */
    void onLoadFail(String msg, int netWorkCode);
}
