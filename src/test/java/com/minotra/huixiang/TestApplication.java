package com.minotra.huixiang;

import com.minotra.huixiang.base.MyApplication;

import java.io.File;

/**
 * The app under Robolectric (robolectric.properties): Robolectric leaves the native library folder unset, which a
 * device always sets and Fresco's loader reads at start. The stand-in server is up before the app's first request.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        File libs = new File(getCacheDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        try {
            StandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
