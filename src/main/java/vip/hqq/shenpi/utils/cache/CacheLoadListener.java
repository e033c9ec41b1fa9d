/*
 * Callback that receives the result of type T once a cache load finishes.
 */
package vip.hqq.shenpi.utils.cache;

public interface CacheLoadListener<T> {

    public void loadEnd(T data);

}
