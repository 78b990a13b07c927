/*
 * Copies the database file of the same name from assets into the app's database directory, so
 * AreaDatabaseHelper opens prefilled data. init must run before the helper first opens the
 * database; otherwise Android creates an empty file there, and the existence check then skips the
 * copy.
 */
package cn.rallenex.db.ormlite;

import android.content.Context;

import cn.rallenex.util.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsDBFileMoveManager {

    public static void init(Context context) {
        move(context, AreaDatabaseHelper.DATABASE_NAME);
    }

    /**
     * 移动数据库到专属于该应用程序的内部存储空间下
     *
     * @param context
     * @param db_name 数据库文件名,需要在 assets/ 目录下存在
     */
    private static void move(Context context, final String db_name) {
        File file = context.getDatabasePath(db_name);
        // A file that is already present, even an empty one, is kept and never overwritten.
        if (file.exists()) {
            AppLog.i(String.format("DB %s is exists", db_name));
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // mkdirs returns false when the directories already exist, so the result is only
            // logged and never checked.
            boolean create = file.getParentFile().mkdirs();
            AppLog.i(String.format("DB '%s' create parent dirs:[%s][%s]", db_name, file.getParentFile()
                    .getAbsolutePath(), create));
            inputStream = context.getAssets().open(db_name);
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream; for example, a 2500-byte asset is written
            // as 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            AppLog.i(String.format("DB '%s' move success,", db_name));
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.i(String.format("DB '%s' move failed,", db_name));
            // Removes the partial copy so that the existence check on the next launch tries the
            // copy again instead of keeping a broken file.
            boolean deleted = file.delete();
            AppLog.i(String.format("DB '%s' delete on move failed:%s", db_name, deleted));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
