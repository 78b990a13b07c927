/*
 * Stores each cookie as one SharedPreferences string in the file CookiePersistence, keyed by URL,
 * name and host-only flag, so saving a cookie with the same key overwrites the earlier one.
 * loadAll rebuilds cookies by parsing the stored Set-Cookie text against the stored URL. Every
 * write ends with commit, which blocks until the change is written.
 */
package com.minotra.huixiang.network.retrofit.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie 保存在 SharedPreferences 中，值为 "url\nSet-Cookie"
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String value = (String) entry.getValue();
            int split = value.indexOf('\n');
            // A value with no newline cannot be split into URL and cookie text, so it is skipped.
            if (split < 0) {
                continue;
            }
            HttpUrl url = HttpUrl.parse(value.substring(0, split));
            // A cookie that fails to parse, or whose URL fails to parse, is dropped without any
            // error.
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(split + 1));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(createCookieKey(cookie), cookieUrl(cookie) + "\n" + cookie.toString());
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(createCookieKey(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }

    private static String cookieUrl(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path();
    }

    private static String createCookieKey(Cookie cookie) {
        return cookieUrl(cookie) + "|" + cookie.name() + "|" + cookie.hostOnly();
    }
}
