/*
 * Composite picker built in code from four NumberPicker wheels, with no year wheel. The
 * constructor builds the wheels, ties the day wheel's maximum to the month wheel, then shows the
 * current time. setTime parses text into a Calendar and sends it to the wheels through
 * setCalendar, and getTime formats the wheels back into text. Month lengths are always taken from
 * the current year.
 */
package cn.rallenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month, day, hour and minute wheels side by side; the time is read and set as "MM-dd HH:mm" in
 * the current year.
 */
public class DatePickerMMddHHmm extends LinearLayout {
    private static final String PATTERN = "MM-dd HH:mm";

    private NumberPicker npMonth;
    private NumberPicker npDay;
    private NumberPicker npHour;
    private NumberPicker npMinute;

    public DatePickerMMddHHmm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        npMonth = addPicker(1, 12);
        npDay = addPicker(1, 31);
        npHour = addPicker(0, 23);
        npMinute = addPicker(0, 59);
        // the day wheel follows the chosen month's length
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayMax());
        // The wheels start at the current date and time.
        setCalendar(Calendar.getInstance());
    }

    private NumberPicker addPicker(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Zero-pads shown values, e.g. 5 is displayed as 05.
        picker.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        // Width 0 with weight 1 gives the four wheels equal width.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDayMax() {
        Calendar c = Calendar.getInstance();
        // The day is set to 1 before the month so the month change cannot roll over. For example,
        // on the 31st, setting April would otherwise land on May 1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, npMonth.getValue() - 1);
        // February gives 28 or 29 depending on the current year. A shown day above the new maximum
        // is pulled down to it by the wheel.
        npDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void setCalendar(Calendar c) {
        npMonth.setValue(c.get(Calendar.MONTH) + 1);
        // The day maximum is updated before the day is set, so a 31 is not clipped by the previous
        // month's shorter length.
        updateDayMax();
        npDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        npHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(c.get(Calendar.MINUTE));
    }

    /**
     * Text that does not parse as "MM-dd HH:mm" leaves the wheels where they are.
     */
    public void setTime(String time) {
        try {
            Calendar parsed = Calendar.getInstance();
            // With no year in the pattern, parsing uses 1970 and is lenient, so "02-29 10:00"
            // becomes March 1. Only month, day, hour and minute are taken from the result.
            parsed.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time));
            Calendar c = Calendar.getInstance();
            // The day is reset to 1 before the month for the same rollover reason as in
            // updateDayMax.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.MONTH, parsed.get(Calendar.MONTH));
            c.set(Calendar.DAY_OF_MONTH, Math.min(parsed.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            c.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            setCalendar(c);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public String getTime() {
        // Built from the wheel values, e.g. month 3, day 7, hour 9, minute 5 gives "03-07 09:05".
        return String.format(Locale.CHINA, "%02d-%02d %02d:%02d", npMonth.getValue(), npDay.getValue(),
                npHour.getValue(), npMinute.getValue());
    }
}
