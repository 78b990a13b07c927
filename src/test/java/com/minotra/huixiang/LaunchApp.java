/*
 * Launches one app screen under Robolectric for a person to inspect; it asserts nothing. launch
 * starts the server through StandIn and resolves an Intent, either from the manifest or from a
 * class name. It then builds the activity through its whole lifecycle and lets posted work settle.
 * Finally it hands the window's decor view to printTexts and, when a file is named, draws that
 * view into a PNG.
 */
package com.minotra.huixiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minotra.huixiang.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the start command (README). Launches the manifest's launcher activity, or the activity named by
 * -Dlaunch.activity, under Robolectric, against the stand-in server, prints the texts on screen and writes a
 * screenshot to -Dlaunch.png, on a phone-sized (360x640 dp) window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Started before the activity is built, so the server URL property is already set when the
        // app sends its first request. StandIn.start returns the server TestApplication may
        // already have started.
        StandInServer server = StandIn.start();
        System.out.println("[launch] stand-in server: " + server.url());
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        // An unset property gives the empty default. A value that still begins with "${" is
        // treated the same way, so both fall back to the launcher activity.
        if (name.isEmpty() || name.startsWith("${")) {
            // Returns null when the manifest declares no launcher activity for the package; the
            // component lookup below then throws a NullPointerException.
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // An unknown class name makes Class.forName throw ClassNotFoundException, which ends
            // the run.
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        }
        // The cast is not checked at run time, so a class that is not an Activity gets past this
        // line and fails only when Robolectric builds it.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[launch] activity: " + cls.getName());
        // setup drives the activity through create, start, resume and visible, so its views are
        // attached to the window.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what setup posted to the main looper, such as layout passes, so the printed texts
        // and the picture show the settled screen.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("[launch] window " + root.getWidth() + "x" + root.getHeight());
        printTexts(root);
        String png = System.getProperty("launch.png", "");
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never laid out
        // writes no file.
        if (!png.isEmpty() && root.getWidth() > 0 && root.getHeight() > 0) {
            // ARGB_8888 uses 4 bytes per pixel: a 360x640 pixel window needs 360*640*4 = 921600
            // bytes before compression.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The whole view tree draws into the bitmap synchronously; native graphics mode is
            // what gives it real pixels.
            root.draw(new Canvas(bitmap));
            File file = new File(png);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[launch] wrote " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
        }
    }

    /**
     * Visits the tree depth-first in child order, so lines print in layout order.
     */
    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree, since none of it is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Also matches TextView subclasses such as Button and EditText. Empty text, including an
        // unfilled field that shows only a hint, prints nothing.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("[launch] " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        // A view can be both a TextView and a ViewGroup only through a custom subclass; both
        // branches then run.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
