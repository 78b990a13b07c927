/*
 * Rebuilds each insertion character by character. Characters outside the allowed set are dropped,
 * and insertion stops at the first character that would push the total over MAX_UNITS.
 */
package cn.rallenex.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Nickname input: Chinese, letters, digits and underscore only, at most 20 units where a Chinese
 * character counts 2 (10 Chinese or 20 Latin characters).
 */
public class NickNameFilter implements InputFilter {
    private static final int MAX_UNITS = 20;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Counts the text that stays, before and after the replaced range. For example, dest "ab中"
        // with the cursor at 3 gives 1 + 1 + 2 = 4 units.
        int units = units(dest, 0, dstart) + units(dest, dend, dest.length());
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isAllowed(c))
                continue;
            int u = isChinese(c) ? 2 : 1;
            // Stopping rather than skipping keeps a later Latin character from filling space that
            // a Chinese one did not fit.
            if (units + u > MAX_UNITS)
                break;
            units += u;
            sb.append(c);
        }
        // null keeps the input unchanged
        return sb.length() == end - start ? null : sb;
    }

    /**
     * Counts units in the half-open range from..to of s.
     */
    private static int units(CharSequence s, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++)
            n += isChinese(s.charAt(i)) ? 2 : 1;
        return n;
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    private static boolean isAllowed(char c) {
        return isChinese(c) || c == '_' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
