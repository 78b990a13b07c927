// Stand-in for Qiniu PLDroidShortVideo (com.qiniu.pili.droid.shortvideo), not the library's code.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A sectioned recorder with the SDK's calls and callbacks, but no camera or encoder: sections are
 * timed, recording stops by itself at the maximum duration, and concatSections writes an MP4 file
 * of the recorded length that holds no tracks.
 */
public class PLShortVideoRecorder {

    private static final int ERROR_NO_VIDEO_TRACK = -1;
    private static final int ERROR_IO = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopAtMax = this::endSection;
    private Context context;
    private PLRecordSetting recordSetting;
    private PLRecordStateListener recordStateListener;
    private PLFocusListener focusListener;
    private long sectionStart = -1;
    private long totalDuration;
    private int sectionCount;

    /** The camera, microphone, encoder and beauty settings have no counterpart here. */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.context = preview.getContext().getApplicationContext();
        this.recordSetting = recordSetting;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.recordStateListener = listener;
    }

    /** No camera, so no focus events are ever reported. */
    public void setFocusListener(PLFocusListener listener) {
        this.focusListener = listener;
    }

    public void resume() {
        if (recordSetting != null && recordStateListener != null) {
            // Called before resume returns, where the SDK reports onReady later, once the camera
            // and microphone are open.
            recordStateListener.onReady();
        }
    }

    public void pause() {
        endSection();
    }

    public boolean beginSection() {
        if (recordSetting == null || sectionStart >= 0 || totalDuration >= recordSetting.maxRecordDuration) {
            return false;
        }
        // No onSectionRecording progress is sent while a section runs, unlike the SDK.
        sectionStart = SystemClock.elapsedRealtime();
        handler.postDelayed(stopAtMax, recordSetting.maxRecordDuration - totalDuration);
        if (recordStateListener != null) {
            recordStateListener.onRecordStarted();
        }
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        handler.removeCallbacks(stopAtMax);
        long increase = Math.min(SystemClock.elapsedRealtime() - sectionStart, recordSetting.maxRecordDuration - totalDuration);
        sectionStart = -1;
        totalDuration += increase;
        sectionCount++;
        if (recordStateListener != null) {
            recordStateListener.onSectionIncreased(increase, totalDuration, sectionCount);
            recordStateListener.onRecordStopped();
            if (totalDuration >= recordSetting.maxRecordDuration) {
                recordStateListener.onRecordCompleted();
            }
        }
        return true;
    }

    public void concatSections(PLVideoSaveListener listener) {
        // All of this runs on the calling thread before concatSections returns, with a single
        // progress call of 1, where the SDK joins sections in the background and reports progress
        // as it goes.
        endSection();
        if (sectionCount == 0) {
            listener.onSaveVideoFailed(ERROR_NO_VIDEO_TRACK);
            return;
        }
        File file = recordSetting.videoFilepath != null ? new File(recordSetting.videoFilepath)
                : new File(recordSetting.videoCacheDir != null ? new File(recordSetting.videoCacheDir) : context.getCacheDir(),
                "record_" + System.currentTimeMillis() + ".mp4");
        try {
            writeMp4(file, totalDuration);
        } catch (IOException e) {
            listener.onSaveVideoFailed(ERROR_IO);
            return;
        }
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(file.getAbsolutePath());
    }

    public void destroy() {
        handler.removeCallbacks(stopAtMax);
        sectionStart = -1;
    }

    /** An ISO base media file: an ftyp box and a moov box whose mvhd carries the duration. */
    private static void writeMp4(File file, long durationMs) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(1000);
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000);
            out.writeShort(0x0100);
            out.write(new byte[10]);
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int value : matrix) {
                out.writeInt(value);
            }
            out.write(new byte[24]);
            out.writeInt(1);
        }
    }
}
