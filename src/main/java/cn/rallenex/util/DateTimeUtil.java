/*
 * Parses and formats date-time strings, mostly with "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss"
 * patterns. Parse failures are printed and turned into an empty string, false, or the current time
 * rather than thrown. Each call builds its own SimpleDateFormat, so the methods share no formatter
 * state.
 */
package cn.rallenex.util;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的转化
 */
public class DateTimeUtil {

    /**
     * Returns true when backDateS is less than a minute after preDateS. Both must be in
     * Timestamp.valueOf format. Empty or unparsable input gives false.
     */
    public static boolean isShowTime(String preDateS, String backDateS) {
        boolean result = false;

        if (!TextUtils.isEmpty(preDateS) && !TextUtils.isEmpty(backDateS)) {
            try {
                long preStamp = Timestamp.valueOf(preDateS).getTime();
                long backStamp = Timestamp.valueOf(backDateS).getTime();

                // The millisecond difference is cut down to whole seconds toward zero. 45000 gives
                // 45 (true), 59999 gives 59 (true), 90000 gives 90 (false). A negative difference,
                // where back is earlier, is also true.
                if ((backStamp - preStamp)/1000 < 60) {
                    result = true;
                } else {
                    result = false;
                }

                AppLog.v("比较两个日期，看是否间隔小于一分钟:"+(backStamp - preStamp)/1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns true only when backDateS is strictly earlier than preDateS. Equal times give false,
     * and so does empty or unparsable input.
     */
    public static boolean compDate(String preDateS, String backDateS) {
        boolean result = false;

        if (!TextUtils.isEmpty(preDateS) && !TextUtils.isEmpty(backDateS)) {
            try {
                long preStamp = Timestamp.valueOf(preDateS).getTime();
                long backStamp = Timestamp.valueOf(backDateS).getTime();

                if ((backStamp - preStamp) < 0) {
                    result = true;
                } else {
                    result = false;
                }

                AppLog.v("比较两个日期大小:"+result);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static String tpToString(String tp) {
        String s = "";

        if (TextUtils.isEmpty(tp)) {
            return s;
        }

        // tp must be epoch milliseconds written as a decimal string. This parse sits outside the
        // try, so non-numeric text throws NumberFormatException to the caller.
        long time = Long.parseLong(tp);
        Timestamp ts = new Timestamp(time);

        DateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            s = sdf.format(ts);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Parses and then reformats. parse reads only a leading "yyyy-MM-dd", so a full date-time
     * string comes back as its date part. Lenient parsing rolls an out-of-range month or day into
     * the next one.
     */
    public static String getDate(String dateS) {
        String s = "";

        if (TextUtils.isEmpty(dateS)) {
            return s;
        }

        DateFormat sdfD = new SimpleDateFormat(
                "yyyy-MM-dd");
        try {
            Date date = sdfD.parse(dateS);
            s = sdfD.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * 返回月日  09月11日
     * @param dateS 日期标准格式 yyyy-MM-dd
     */
    public static String getMonthAndDay(String dateS) {
        String s = "";

        if (TextUtils.isEmpty(dateS)) {
            return s;
        }

        SimpleDateFormat sFD = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat monthSF = new SimpleDateFormat(
                "MM");
        SimpleDateFormat daySF = new SimpleDateFormat(
                "dd");

        try {
            Date date = sFD.parse(dateS);
            // The MM and dd patterns are zero-padded, so month 3, day 5 becomes "03月05日".
            s = monthSF.format(date) + "月" + daySF.format(date) + "日";

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Returns the current time when dateS is empty or fails to parse, because date starts as new
     * Date() and a failed parse leaves it unchanged.
     */
    public static Date getDateByString(String dateS) {
        Date date = new Date();

        if (TextUtils.isEmpty(dateS)) {
            date = new Date();
            return date;
        }

        DateFormat sdfD = new SimpleDateFormat(
                "yyyy-MM-dd");
        try {
            date = sdfD.parse(dateS);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String getDateString(Date date) {
        SimpleDateFormat sDF = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        return sDF.format(date);
    }

    public static String getDateString_yyyyMMddHHmm(Date date) {
        SimpleDateFormat sDF = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");

        return sDF.format(date);
    }

    public static String getDateYear(Date date) {
        SimpleDateFormat sDF = new SimpleDateFormat(
                "yyyy");

        return sDF.format(date);
    }

    public static String getDateMonth(Date date) {
        SimpleDateFormat sDF = new SimpleDateFormat(
                "MM");

        return sDF.format(date);
    }


    /**
     * Only a string that starts with HH:mm:ss parses. An input that starts with a date part fails
     * at the first '-' and returns an empty string.
     */
    public static String getTime(String dateS) {
        String s = "";

        if (TextUtils.isEmpty(dateS)) {
            return s;
        }

        DateFormat sdfD = new SimpleDateFormat(
                "HH:mm:ss");
        try {
            Date date = sdfD.parse(dateS);
            s = sdfD.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String dateToStringYYYYMMDD(Date date) {
        DateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");

        return sdf.format(date);
    }

    /**
     *
     * @param year 年份
     * @param month 月份 注意1-12月份的数值
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // Callers pass months 1 to 12, while Calendar months run from 0 to 11, hence month - 1.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll wraps within the month without changing MONTH, so rolling day 1 back by one gives
        // the month's last day. February of a leap year gives 29; month 12 gives 31.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);

        return maxDate;

    }


}
