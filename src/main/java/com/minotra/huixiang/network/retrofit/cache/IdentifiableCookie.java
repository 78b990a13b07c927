/*
 * Wraps an OkHttp Cookie so a set treats two cookies as one when they share identity even if value
 * or expiry differ; equals and hashCode use the same five fields, so they agree.
 */
package com.minotra.huixiang.network.retrofit.cache;

import okhttp3.Cookie;

/**
 * 按 name、domain、path、secure、hostOnly 判断是否同一个cookie
 */
class IdentifiableCookie {

    private Cookie cookie;

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return false;
        }
        Cookie that = ((IdentifiableCookie) other).cookie;
        return that.name().equals(cookie.name())
                && that.domain().equals(cookie.domain())
                && that.path().equals(cookie.path())
                && that.secure() == cookie.secure()
                && that.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // Adding 0 or 1 lets cookies that differ only in secure or hostOnly usually hash apart,
        // while equal cookies always hash alike.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
