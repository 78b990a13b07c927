/*
 * Uploads a file to Qiniu storage on a background thread and reports the resulting URL or an error
 * on the main thread. The object key is a random UUID without dashes plus the file's extension,
 * and the URL is the domain with that key appended, or a files address on the configured server.
 * Listener callbacks always run on the main looper.
 */
package com.minotra.huixiang.utils;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.common.Config;
import com.qiniu.common.QiniuException;
import com.qiniu.common.Zone;
import com.qiniu.http.Response;
import com.qiniu.storage.UploadManager;

import java.io.File;
import java.util.UUID;

/**
 * 上传文件到七牛，成功返回 domain + key
 */
public class UpQiNiu {

    public interface onStateListener {
        void success(String url);

        void error(String msg);
    }

    public static void upQiNiuInstance(final File file, final String domain, final String token, final onStateListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The setting points the upload host and the file URLs at the stand-in server.
        final String server = System.getProperty("huixiang.server");
        if (server != null) {
            // Config.zone is static, so this affects every later upload in the process, not just
            // this one.
            Config.zone = new Zone(server, server);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // Example: "clip.mp4" becomes 32 hex characters followed by ".mp4"; a name without
                // a dot gets no extension.
                final String key = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
                String error;
                try {
                    Response response = new UploadManager().put(file, key, token);
                    // A non-OK response and a thrown QiniuException are both reduced to a message
                    // string, so the listener sees one error path.
                    error = response.isOK() ? null : String.valueOf(response.error);
                } catch (QiniuException e) {
                    error = String.valueOf(e.getMessage());
                }
                final String msg = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            // The domain is joined directly to the key, so any separator must
                            // already be part of it.
                            listener.success((server != null ? server + "/files?key=" : domain) + key);
                        } else {
                            listener.error(msg);
                        }
                    }
                });
            }
        }).start();
    }
}
