/*
 * Keeps cookies in a HashSet of IdentifiableCookie wrappers, so there is one entry per identity,
 * and exposes them as plain Cookies through an iterator that unwraps each one.
 */
package com.minotra.huixiang.network.retrofit.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    /**
     * A HashSet has no order, so the order in which cookies are iterated is not defined.
     */
    private Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            IdentifiableCookie identifiableCookie = new IdentifiableCookie(cookie);
            // 先删除再加入，才能替换为新的cookie
            cookies.remove(identifiableCookie);
            cookies.add(identifiableCookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<IdentifiableCookie> iterator = cookies.iterator();
        return new Iterator<Cookie>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Cookie next() {
                return iterator.next().getCookie();
            }

            @Override
            public void remove() {
                // Removes from the backing set, which is what lets the jar's sweep delete expired
                // cookies while walking them.
                iterator.remove();
            }
        };
    }
}
