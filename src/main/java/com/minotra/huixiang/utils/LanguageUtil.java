/*
 * Switches the app language at runtime: changeAppLanguage updates the application resources and
 * optionally saves the choice, and attachBaseContext gives each new screen a context configured
 * with the saved locale. Only English and Simplified Chinese are told apart.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.SPCache;

import java.util.Locale;

/**
 * 应用内切换语言
 */
public class LanguageUtil {

    /**
     * 切换应用语言，persistence 为 true 时保存选择，之后打开的界面都使用该语言
     */
    public static void changeAppLanguage(Locale locale, boolean persistence) {
        updateLocale(MyApplication.context, locale);
        if (persistence) {
            // Any English locale is saved as "1", every other language as "0"; getSavedLocale maps
            // these back to Locale.US or Locale.SIMPLIFIED_CHINESE.
            SPCache.setLAUGAGE(locale.getLanguage().equals(Locale.ENGLISH.getLanguage()) ? "1" : "0");
        }
    }

    public static void updateLocale(Context context, Locale locale) {
        // Also sets the JVM default locale, which affects formatting done with
        // Locale.getDefault().
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 保存的语言
     */
    public static Locale getSavedLocale() {
        return SPCache.getLAUGAGE().equals("1") ? Locale.US : Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * 界面的 context 使用保存的语言
     */
    public static Context attachBaseContext(Context context) {
        // Until MyApplication.context is set the context is returned unchanged, leaving the system
        // locale in effect.
        if (MyApplication.context == null) {
            return context;
        }
        // A copy of the configuration is edited so the original context's configuration stays
        // untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getSavedLocale());
        return context.createConfigurationContext(configuration);
    }
}
