/*
 * Validates phone numbers, mobile numbers and nick names with regular expressions; null or empty
 * input always gives false. Pattern.matches must match the whole input.
 */
package cn.rallenex.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @类 StringUtils
 * @功能描述 检查输入的字符串
 */
public class StringUtils {

    /**
     * 检查电话号码格式是否正确
     */
    public static boolean checkPhone(CharSequence phone) {
        boolean ret = false;
        if (TextUtils.isEmpty(phone)) {
            ret = false;
        } else {
            // Optional + with digits, an optional 3–4 digit area code with an optional hyphen,
            // then 7–8 digits; "010-12345678" matches.
            String regex = "(\\+\\d+)?(\\d{3,4}\\-?)?\\d{7,8}$";
            ret = Pattern.matches(regex, phone);
        }
        return ret;
    }

    /**
     * 校验手机格式是否正确
     */
    public static boolean checkMobile(CharSequence mobile) {
        boolean ret = false;
        if (TextUtils.isEmpty(mobile)) {
            ret = false;
        } else {
            // After an optional + prefix, a 1 followed by exactly ten digits, eleven digits in
            // all.
            String regex = "(\\+\\d+)?1\\d{10}$";
            ret = Pattern.matches(regex, mobile);
        }
        return ret;
    }

    public static boolean checkNickName(CharSequence name) {
        boolean ret = false;
        if (TextUtils.isEmpty(name)) {
            ret = false;
        } else {
            // Allows only CJK ideographs from 4E00 to 9FA5, ASCII letters and digits; spaces,
            // underscores and punctuation fail.
            String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$";
            ret = Pattern.matches(regex, name);
        }
        return ret;
    }

}
