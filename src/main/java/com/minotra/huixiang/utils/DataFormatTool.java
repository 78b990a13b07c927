/*
 * Formats and parses money text, masks identifiers, pulls digits out of strings and reads a view's
 * on-screen position, alongside one loan-interest calculator. Nearly every method is static and
 * stands alone. calculateRate is the exception: it leaves its intermediate and final values in
 * public static fields shared by every caller, so each call overwrites what the previous call
 * stored.
 */
package com.minotra.huixiang.utils;

import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * des:数据格式化
 */
public class DataFormatTool {

    /**
     * Written by calculateRate. The value returned equals pay after that call, and other code
     * reading these fields sees only the latest call's results.
     */
    public static double pay, totalPay, mid, mid2, monthPay, seasonPay;

    /**
     * first_value is a percentage rate, second_value a count of periods and old_money the
     * principal. The money type picks simple, monthly-annuity or quarterly-annuity interest. If no
     * branch matches, pay keeps the previous call's value, and that value is rounded and returned.
     */
    public static double calculateRate(double first_value, double second_value,
                                       double old_money, int __money_type,
                                       int __interest_type) {

        if (__money_type == 1 || __money_type == 4 || __money_type == 5) {
            if (__interest_type == 1) {//年
                // Simple daily interest. For example, 10000 at 3.65 over 30 days gives 10000 ×
                // 0.01 × 3.65 × 30 / 365 = 3.0.
                totalPay = (float) (old_money * 0.01 * first_value * second_value / 365);
                pay = totalPay;
            } else if (__interest_type == 2) {//月
                totalPay = (float) (old_money * 0.01 * first_value * second_value / 12);
                pay = totalPay;
            }
        } else if (__money_type == 2) {
            //            (1)计算月利率: 年利率/12
            double rate_month = first_value / 12 * 0.01 + 1;
            //            (2)月供=〔本金×月利率×（1＋月利率）^还款月数〕÷〔（1＋月利率）^还款月数-1〕
            mid = (old_money * first_value / 12 * 0.01 * Math.pow(rate_month, second_value));
            // With a rate of 12 over 12 months, rate_month is 1.01 and 1.01^12 ≈ 1.126825. That
            // gives mid ≈ 135.219 on a principal of 12000, and mid2 ≈ 0.126825.
            mid2 = Math.pow(rate_month, second_value) - 1;
            // Dividing gives a monthly payment of about 1066.19, and pay then comes to about
            // 794.23. A rate of 0 makes both terms 0 and this a NaN, so the BigDecimal below
            // throws NumberFormatException.
            monthPay = mid / mid2;
//               总还款利息= 月供金额 * 期数 - 贷款本金
            totalPay = monthPay * second_value;
            pay = totalPay - old_money;

        } else if (__money_type == 3) {
            //季（本金 * 季度利率 *（1+季度利率）^ 季度期数）/（（1+季度利率）^ 季度期数 - 1）
            double rate_season = first_value / 4 * 0.01 + 1;
            // second_value is in months, so 12 months becomes 4 quarterly periods, each at the
            // yearly rate divided by 4.
            double rate_season_num = second_value / 3;
            mid = (old_money * first_value / 4 * 0.01 * Math.pow(rate_season, rate_season_num));
            mid2 = Math.pow(rate_season, rate_season_num) - 1;
            seasonPay = mid / mid2;
//               总还款利息= 季供金额 * 季度期数 - 贷款本金
            totalPay = seasonPay * rate_season_num;
            pay = totalPay - old_money;
        }

        // Rounds half-up to two decimals. The result then passes through float, so the double
        // returned carries only float precision.
        BigDecimal bd = new BigDecimal(pay);
        BigDecimal bigDecimal = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        pay = bigDecimal.floatValue();
        return pay;

    }


    /**
     * 价格格式化：千位分割符
     */
    public static String transMoneyFormat(double money) {
        // Zero and negatives print as 0. Otherwise the value is rounded to a whole number with
        // locale grouping, so 1234.4 gives 1,234.
        if (money <= 0) {
            return "0";
        }
        DecimalFormat df = new DecimalFormat("#,###");
        String money1 = df.format(money);
        return money1;
    }

    /**
     * 价格格式化：#########.00
     */
    public static String transMoneyFormat2(double money) {
        if (money <= 0) {
            return "0.00";
        }
        boolean flag = false;
        // The ###.00 pattern drops a leading zero, giving .50 for 0.5, so the 0 is added back to
        // give 0.50.
        if (money < 1) {
            flag = true;
        }
        DecimalFormat df = new DecimalFormat("###.00");
        String money1 = df.format(money);
        if (flag) {
            money1 = "0" + money1;
        }
        return money1;
    }

    /**
     * String格式化为double
     */
    public static double getDMoney(String money) {
        // Null or empty text gives 0. Any other non-numeric text makes parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(money)) {
            return 0f;
        }
        return Double.parseDouble(money);
    }

    /**
     * 价格格式化：　1,012,123.00
     */
    public static String transMoneyFormat3(double money) {
        if (money <= 0) {
            return "0.00";
        }
        boolean flag = false;
        if (money < 1) {
            flag = true;
        }
        DecimalFormat df = new DecimalFormat("#,###.00");
        String money1 = df.format(money);
        if (flag) {
            money1 = "0" + money1;
        }
        return money1;
    }

    /**
     * 价格格式化：最多保留小数点后两位
     */
    public static String transMoneyFormat4(double money) {
        // Truncates to two decimals rather than rounding, so 3.999 gives 3.99 and 12.5 stays 12.5.
        String s = String.valueOf(money);
        if (s.contains(".")) {
            String s1 = s.substring(s.lastIndexOf(".") + 1, s.length());
            if (s1.length() >= 2) {
                s = s.substring(0, s.lastIndexOf(".") + 3);
            } else {
                s = s.substring(0, s.lastIndexOf(".") + 2);
            }
        }
        return s;
    }

    /**
     * 价格格式化：去小数点
     */
    public static String transMoneyFormat5(String s) {
        // Cuts everything from the last dot on without rounding, so 12.80 gives 12. A null
        // argument throws NullPointerException.
        if (s.contains(".")) {
            s = s.substring(0, s.lastIndexOf("."));
        }
        return s;
    }

    //服务隐藏

    public static String hideNo(String idNo) {
        String x = "***************";
        // Returns 15 asterisks plus the last four characters. Input shorter than four characters
        // throws StringIndexOutOfBoundsException.
        String fin = x + idNo.substring(idNo.length() - 4, idNo.length());
        return fin;
    }


    public static String hidePhone(String phoneNumStr) {
        String phone = phoneNumStr;
        // Only text longer than 7 characters is masked: 12345678901 becomes 123****8901. Null or
        // shorter text comes back unchanged.
        if (phone != null && phone.length() > 7) {
            phone = phone.substring(0, 3) + "****"
                    + phone.substring(phone.length() - 4, phone.length());
        }

        return phone;
    }

    public static String hideBankNum(String bankNum) {
        String bankNumber = bankNum;
        // Keeps the first and last four characters of text longer than 8 characters. Null or
        // shorter text is returned as it is.
        if (bankNumber != null && bankNumber.length() > 8) {
            bankNumber = bankNumber.substring(0, 4) + "****"
                    + bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
        }
        return bankNumber;
    }


    public static String hideText(String text) {
        StringBuffer bf = new StringBuffer();
        // Stars every character except the last, so abc gives **c. An empty string makes the
        // substring call throw.
        for (int i = 0; i < text.length() - 1; i++) {
            bf.append("*");
        }
        return bf.toString() + text.substring(text.length() - 1, text.length());
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s) {
        // Only runs when a dot appears after the first character, so 12.500 gives 12.5 and 3.00
        // loses its zeros and then the dot to give 3. Text starting with a dot, such as .5, is
        // returned untouched.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }


    public static boolean isFirstIsZero(String item) {
        // An empty string makes charAt(0) throw StringIndexOutOfBoundsException.
        String item1 = String.valueOf(item.charAt(0));
        if ("0".equals(item1)) {
            return true;
        } else {
            return false;
        }
    }

    //    正则表达式提取字符串中的数字
    public static String fromStringGetNumBer(String item3) {
        String result = "";
        String regex = "[0-9]";
        Pattern p = Pattern.compile(regex); // regex为自己定义的正则表达式
        Matcher matcher = p.matcher(item3);
        // Joins every ASCII digit in order, so a1b2 gives 12. Text with no digits returns an empty
        // string.
        while (matcher.find()) {
            result = result + matcher.group();
        }
        return result;
    }

    //    偶数
    public static boolean oddEvenNumber(String num) {
        int number = Integer.parseInt(num);
        // Returns true for even numbers. Negatives work too, since -3 % 2 is -1. Non-integer text
        // throws NumberFormatException.
        if (number % 2 == 0) {
            return true;// 偶数
        } else {
            return false;// 奇数
        }
    }

    public static int getViewX(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[0];
    }

    public static int getViewY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }
    /**
     * An instance method, unlike the rest. It returns x, y, width and height.
     */
    public int[] getLocation(View stroView) {
        int[] firstPosition = new int[4];
        int[] loacotion = new int[2];
        stroView.getLocationOnScreen(loacotion);
        firstPosition[0] = loacotion[0];//屏幕x
        firstPosition[1] = loacotion[1];//屏幕y
        // Measures with UNSPECIFIED in both directions, so the size is the view's own wanted size
        // rather than its laid-out size. The call also replaces the view's current measured
        // dimensions.
        stroView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        firstPosition[2] = stroView.getMeasuredWidth();
        firstPosition[3] = stroView.getMeasuredHeight();
        return firstPosition;
    }


    public static String formatPrice(String price){
        if(TextUtils.isEmpty(price)){
            return "0.00";
        }
        // Pads to two decimals: 5 gives 5.00 and 5.5 gives 5.50. Two or more decimals, as in
        // 5.555, pass through unchanged.
        if (price.contains(".")) {
            String substring = price.substring(price.lastIndexOf(".") + 1);
            if(substring.length()==1){
                return price + "0";
            }
        } else {
            return price + ".00";
        }
        return price;
    }

}
