/*
 * Checks that a string is eleven digits starting with 1 then 3 to 9; null fails.
 */
package com.minotra.huixiang.utils;

import java.util.regex.Pattern;

public class CheckFormat {

    /**
     * 11位手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
