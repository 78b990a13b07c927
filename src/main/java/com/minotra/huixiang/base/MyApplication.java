/*
 * At start-up, stores the application context in a static field and applies the language saved in
 * SPCache: English for "1", Chinese for anything else.
 */
package com.minotra.huixiang.base;

import android.content.Context;

import com.minotra.huixiang.utils.Constants;
import com.minotra.huixiang.utils.LanguageUtil;

import java.util.Locale;

public class MyApplication extends cn.rallenex.rmt.MainApplication {

    public static Context context;

    public static final String WeixinAppid = Constants.WEXAPPID;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the language check, because SPCache and MySP open their files through
        // this field.
        context = getApplicationContext();
        // 使用上次选择的语言
        if (SPCache.getLAUGAGE().equals("1")) {
            en(context);
        } else {
            zn(context);
        }
    }

    /**
     * 切换为中文，context 为空时切换整个应用
     */
    public static void zn(Context ctx) {
        // A null ctx falls back to the static context set in onCreate.
        LanguageUtil.updateLocale(ctx != null ? ctx : context, Locale.SIMPLIFIED_CHINESE);
    }

    /**
     * 切换为英文，context 为空时切换整个应用
     */
    public static void en(Context ctx) {
        LanguageUtil.updateLocale(ctx != null ? ctx : context, Locale.US);
    }
}
