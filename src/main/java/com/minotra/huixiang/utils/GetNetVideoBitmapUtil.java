/*
 * Grabs a frame from a local or remote video as a Bitmap, returning null when the source cannot be
 * read.
 */
package com.minotra.huixiang.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * 取视频的第一帧
 */
public class GetNetVideoBitmapUtil {

    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Paths starting with http go through the overload taking a header map, used for
            // network sources; videoUrl must not be null.
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            // With no time argument the retriever picks the frame position itself.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the native retriever is freed even when setDataSource or
                // frame extraction throws.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
