/*
 * An in-memory cookie store that can be walked as an Iterable and emptied with clear.
 */
package com.minotra.huixiang.network.retrofit.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * 内存中的cookie
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * 加入cookie，同名同域同路径的替换旧的
     */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
