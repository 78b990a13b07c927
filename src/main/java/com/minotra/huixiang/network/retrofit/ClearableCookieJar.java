/*
 * Cookie jar that can also drop session cookies or every stored cookie.
 */
package com.minotra.huixiang.network.retrofit;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    /**
     * 删除会话cookies
     */
    void clearSession();

    /**
     * 清空所有cookie
     */
    void clear();
}
