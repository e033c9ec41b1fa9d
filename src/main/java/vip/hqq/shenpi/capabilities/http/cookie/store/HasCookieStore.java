/*
 * Marks a type that exposes its CookieStore.
 */
package vip.hqq.shenpi.capabilities.http.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
