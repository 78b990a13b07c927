/*
 * Prepares the Robolectric process before the real application start-up runs. It points the native
 * library directory at a folder that exists and makes sure the server is up. It also clears the
 * default instance of both EventBus libraries so each test builds new buses, then hands over to
 * MyApplication.onCreate.
 */
package com.minotra.huixiang;

import com.minotra.huixiang.base.MyApplication;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The app under Robolectric (robolectric.properties): Robolectric leaves the native library folder unset, which a
 * device always sets and Fresco's loader reads at start. The stand-in server is up before the app's first request.
 * Each test's app starts with fresh event buses, as each start of the app on a device does (Robolectric keeps
 * static state from one test to the next).
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        File libs = new File(getCacheDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        try {
            StandIn.start();
            // Each bus class keeps its lazily built default in the static field defaultInstance.
            // Setting it to null makes the next getDefault build a new bus.
            for (Class<?> bus : new Class<?>[] {org.greenrobot.eventbus.EventBus.class, de.greenrobot.event.EventBus.class}) {
                Field instance = bus.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (Exception e) {
            // A missing field or failed start stops the app from starting, rather than letting it
            // run with old buses.
            throw new IllegalStateException(e);
        }
        // Called last, so the parent's start-up already sees the library folder, the server
        // property and the cleared buses.
        super.onCreate();
    }
}
