/*
 * Wraps one shared ICU transliterator: Han-Latin turns each Chinese character into its pinyin
 * syllable, and Latin-ASCII strips the tone marks. getInstance builds it lazily under a lock, so
 * every caller shares one instance.
 */
package cn.rallenex.contact;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into toneless pinyin ("张三" gives "zhang san"); other characters are
 * kept.
 */
public class ChineseToPinyinHelper {
    private static ChineseToPinyinHelper instance;
    private final Transliterator transliterator;

    public static synchronized ChineseToPinyinHelper getInstance() {
        if (instance == null)
            instance = new ChineseToPinyinHelper();
        return instance;
    }

    private ChineseToPinyinHelper() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public String getPinyin(String text) {
        return transliterator.transliterate(text);
    }
}
