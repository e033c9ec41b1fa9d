/*
 * Presenter contract: attach and detach a view of type V, and report a name.
 */
package vip.hqq.shenpi.business;

public interface Presenter<V> {

    void attachView(V view);

    void detachView(V view);

    String getName();
}
