/*
 * Cookie storage contract keyed by HttpUrl: add cookies, look them up, list them all, and remove
 * one cookie or every cookie.
 */
package vip.hqq.shenpi.capabilities.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
