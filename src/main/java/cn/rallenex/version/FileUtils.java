/*
 * Reads and writes files under the external storage root. Each name passed in is appended to that
 * root as is, so a subdirectory is named with separators inside the name. The root path is fixed
 * when the object is built.
 */
package cn.rallenex.version;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD 卡文件操作；路径都相对于 SD 卡根目录
 */
public class FileUtils {

    /**
     * Ends with a separator so callers pass relative names, e.g. "apk/x.apk" becomes root +
     * "apk/x.apk".
     */
    private final String sdPath = Environment.getExternalStorageDirectory() + File.separator;

    public boolean isFileExist(String fileName) {
        return new File(sdPath + fileName).exists();
    }

    public File createSDDir(String dirName) {
        File dir = new File(sdPath + dirName);
        // The result of mkdirs is ignored; the File is returned whether or not the directory now
        // exists.
        dir.mkdirs();
        return dir;
    }

    public boolean deleteFile(String fileName) {
        return new File(sdPath + fileName).delete();
    }

    /**
     * 把输入流写入 SD 卡上的文件，失败返回 null
     */
    public File write2SDFromInput(String fileName, InputStream input) {
        // The parent directory is not created here. Call createSDDir first, or opening the file
        // fails and null is returned.
        File file = new File(sdPath + fileName);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int length;
            // Copies in 4 KB chunks until read returns -1 at end of stream.
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Any read or write failure returns null, though a partly written file can remain on
            // disk. The input stream is left open for the caller to close.
            file = null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
