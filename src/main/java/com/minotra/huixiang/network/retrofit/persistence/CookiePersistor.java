/*
 * Durable cookie storage: loadAll reads back everything kept, removeAll drops the given cookies
 * and clear empties it.
 */
package com.minotra.huixiang.network.retrofit.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * 持久保存的cookie
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * 保存cookie，同名同域同路径的替换旧的
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
