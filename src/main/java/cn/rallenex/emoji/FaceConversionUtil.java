/*
 * Keeps one shared table from tag to drawable. getFileText fills it, and getExpressionString
 * overlays each known bracketed tag with its picture. Until getFileText has run, every tag stays
 * plain text. The table has its own lock, so loading and converting may happen on different
 * threads.
 */
package cn.rallenex.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import cn.rallenex.util.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji tags such as "[微笑]" in chat text are shown as pictures. The table comes from the asset
 * file "emoji": one "drawableName,[tag]" per line, the drawable looked up by name.
 */
public class FaceConversionUtil {
    private static final String EMOJI_FILE = "emoji";
    /**
     * Matches a bracket pair with no bracket inside, so in "[[微笑]" only "[微笑]" is taken.
     */
    private static final Pattern TAG_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil instance;
    /** tag -> drawable name */
    private final Map<String, String> emojiMap = new HashMap<>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null)
            instance = new FaceConversionUtil();
        return instance;
    }

    /**
     * Reads the emoji table from assets; a missing file leaves the table empty, so text shows as
     * typed.
     */
    public void getFileText(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(EMOJI_FILE), "UTF-8"))) {
            // The table is built aside and swapped in under the lock, so readers never see it half
            // filled. A read error keeps the previous table.
            Map<String, String> map = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null) {
                int comma = line.indexOf(',');
                // Lines with no comma, or that start with one, are skipped; a repeated tag keeps
                // the last line's drawable.
                if (comma > 0)
                    map.put(line.substring(comma + 1).trim(), line.substring(0, comma).trim());
            }
            synchronized (emojiMap) {
                emojiMap.clear();
                emojiMap.putAll(map);
            }
        } catch (IOException e) {
            AppLog.e("读取表情文件失败", e);
        }
    }

    public SpannableString getExpressionString(Context context, String str) {
        SpannableString spannableString = new SpannableString(str == null ? "" : str);
        Matcher matcher = TAG_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            String name;
            synchronized (emojiMap) {
                name = emojiMap.get(matcher.group());
            }
            if (name == null)
                continue;
            // A ".png" suffix is dropped before the lookup. getIdentifier returns 0 for an unknown
            // name, and that tag then stays text.
            int resId = context.getResources().getIdentifier(name.replaceFirst("\\.png$", ""), "drawable", context.getPackageName());
            if (resId == 0)
                continue;
            Drawable drawable = context.getResources().getDrawable(resId);
            // The picture is 20 dp square, so 60 px at density 3.
            int size = (int) (context.getResources().getDisplayMetrics().density * 20);
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
