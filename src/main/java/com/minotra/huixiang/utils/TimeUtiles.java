/*
 * Parses date strings with a caller-given pattern and measures the gap between two dates in
 * milliseconds.
 */
package com.minotra.huixiang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtiles {

    /**
     * 按 formatType 解析时间，格式不对返回 null
     */
    public static Date stringToDate(String strTime, String formatType) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType, Locale.CHINA);
        try {
            return formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 两个时间相差的毫秒数
     */
    public static long getGapCount2(Date startDate, Date endDate) {
        // Negative when endDate is earlier; a null argument throws.
        return endDate.getTime() - startDate.getTime();
    }
}
