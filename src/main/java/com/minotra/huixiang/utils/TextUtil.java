/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package com.minotra.huixiang.utils;

public class TextUtil {

    /**
     * null、空串或只有空格
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
