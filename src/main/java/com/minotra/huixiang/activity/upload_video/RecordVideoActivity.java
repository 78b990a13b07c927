/*
 * Runs the Qiniu short-video recorder on a full-screen camera preview and starts or stops one
 * recording section per tap. A countdown runs beside each section for the same length as the
 * recorder's limit. EndRecording can be reached both from a tap and from MyPLRecordStateListener,
 * which gets this activity. It joins the section into a file that MyPLVideoSaveListener takes
 * over. The recorder follows the lifecycle: resume in onResume, pause in onPause and destroy in
 * onDestroy.
 */
package com.minotra.huixiang.activity.upload_video;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.listener.MyPLFocusListener;
import com.minotra.huixiang.listener.MyPLRecordStateListener;
import com.minotra.huixiang.listener.MyPLVideoSaveListener;
import com.minotra.huixiang.utils.ToastUtils;

/**
 * 录制视频
 * Records up to 30 s with the Qiniu short-video recorder: tap to start, tap again (or reach the
 * limit) to stop; the saved file opens in PreviewActivity through MyPLVideoSaveListener.
 */
public class RecordVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy; UploadVideoActivity finishes this screen through
     * it after a successful upload.
     */
    public static RecordVideoActivity RecordVideoActivityInstance = null;

    /**
     * 30 * 1000 = 30000 ms. The same value caps the recorder and starts the countdown, so both run
     * out together.
     */
    private static final long MAX_DURATION = 30 * 1000;

    /**
     * Counts down the time left while a section records; the record-state listener stops it.
     */
    public CountdownView record;
    private GLSurfaceView mPreview;
    private ImageView mImgLuZhi;
    private ImageView mIvClose;

    private PLShortVideoRecorder mShortVideoRecorder;
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_record_video);
        RecordVideoActivityInstance = this;
        mPreview = findViewById(R.id.preview);
        record = findViewById(R.id.record);
        mImgLuZhi = findViewById(R.id.img_lu_zhi);
        mImgLuZhi.setOnClickListener(this);
        mIvClose = findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);

        // Falls back to the internal cache directory when getExternalCacheDir returns null, for
        // example when no external storage is mounted.
        String dir = getExternalCacheDir() != null ? getExternalCacheDir().getAbsolutePath() : getCacheDir().getAbsolutePath();
        PLRecordSetting recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(MAX_DURATION);
        recordSetting.setVideoCacheDir(dir);
        // The file name is fixed, so each new recording writes to the same record.mp4.
        recordSetting.setVideoFilepath(dir + "/record.mp4");

        mShortVideoRecorder = new PLShortVideoRecorder();
        // The listener holds this activity so that it can stop the countdown or call EndRecording
        // when the recorder reports a change of state.
        mShortVideoRecorder.setRecordStateListener(new MyPLRecordStateListener(this));
        mShortVideoRecorder.setFocusListener(new MyPLFocusListener());
        mShortVideoRecorder.prepare(mPreview, new PLCameraSetting(), new PLMicrophoneSetting(),
                new PLVideoEncodeSetting(this), new PLAudioEncodeSetting(), null, recordSetting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShortVideoRecorder.destroy();
        if (RecordVideoActivityInstance == this) {
            RecordVideoActivityInstance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.img_lu_zhi:
                // isRecording turns true only when beginSection returns true. A start that fails
                // leaves the screen idle with no countdown running.
                if (isRecording) {
                    EndRecording();
                } else if (mShortVideoRecorder.beginSection()) {
                    isRecording = true;
                    record.start(MAX_DURATION);
                }
                break;
        }
    }

    /**
     * Ends the section and joins the recording into one file; the save listener takes it from
     * there.
     */
    public void EndRecording() {
        // This guard makes a second call harmless when a tap and the duration limit both try to
        // end the same section.
        if (!isRecording) {
            return;
        }
        // The flag is cleared before the recorder calls, so any call to EndRecording that comes
        // back during them returns at the guard.
        isRecording = false;
        mShortVideoRecorder.endSection();
        record.stop();
        // Even a single section goes through concatSections, which produces the file that the save
        // listener hands on.
        mShortVideoRecorder.concatSections(new MyPLVideoSaveListener(this));
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
