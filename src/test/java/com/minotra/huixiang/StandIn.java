/*
 * Keeps one lazily started StandInServer for the whole test JVM. waitFor lets tests wait for app
 * work that finishes on other threads by running the main looper until a condition holds.
 */
package com.minotra.huixiang;

import com.minotra.huixiang.server.StandInServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Tests' access to the stand-in server: one per test run, the app pointed at it by its setting. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer start() throws Exception {
        // The lock and the null check let TestApplication and every test call start freely. Port 0
        // lets the system choose a free port.
        if (server == null) {
            server = StandInServer.start(0);
            // Set once, before the app first reads it.
            System.setProperty("huixiang.server", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idled before each check, so results posted from server threads reach the main thread
            // and the views before the condition runs.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The deadline is checked only after a failed check, so the condition always gets a
            // last try. Rounds are 20 ms apart.
            Thread.sleep(20);
        }
    }
}
