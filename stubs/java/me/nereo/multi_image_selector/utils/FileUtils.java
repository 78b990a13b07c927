// Stand-in for MultiImageSelector (me.nereo.multi_image_selector), not the library's code.
package me.nereo.multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /** A new empty picture file with a name of its own, in the app's picture folder. */
    public static File createTmpFile(Context context) {
        try {
            return File.createTempFile(createFileName() + "_", ".jpg", dir(context));
        } catch (IOException e) {
            return createTmpFile(context, createFileName() + ".jpg");
        }
    }

    /** The file of that name in the app's picture folder, created empty if it is not there. */
    public static File createTmpFile(Context context, String fileName) {
        File file = new File(dir(context), fileName);
        try {
            file.createNewFile();
        } catch (IOException ignored) {
            // The caller gets the path either way and writes the file itself.
        }
        return file;
    }

    /** A name from the current time, without extension. */
    public static String createFileName() {
        return "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    /** The app's picture folder, or its cache when there is no external storage. */
    private static File dir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
