/*
 * Receives recording state callbacks from the Qiniu short-video SDK on behalf of
 * RecordVideoActivity. Callbacks that touch the activity pass their work to runOnUiThread, so the
 * recorder and the toasts are used from the main thread. An error and a stop both call
 * record.stop() on the activity, a recording that is too short only shows a warning, and
 * completion calls EndRecording. The section callbacks are ignored.
 */
package com.minotra.huixiang.listener;

import android.app.Activity;
import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.upload_video.RecordVideoActivity;

public class MyPLRecordStateListener implements PLRecordStateListener {

    private RecordVideoActivity activity;

    /**
     * The activity is stored only when it is a RecordVideoActivity. Any other Activity leaves the
     * field null, and the callbacks that use it then throw a NullPointerException.
     */
    public MyPLRecordStateListener(Activity activity) {
        if (activity instanceof RecordVideoActivity) {
            this.activity = (RecordVideoActivity) activity;
        }

    }

    @Override
    public void onReady() {                  // 可以开始拍摄了
        Log.d("VOID", "可以开始拍摄");
    }

    @Override
    public void onError(final int errorCode) {              // 拍摄过程中出错
        // The numeric error code is only logged; the user sees a fixed message.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.record.stop();
                activity.showToast(activity.getString(R.string.lzspcw));
                Log.e("VOID", "错误" + errorCode);
            }
        });
    }

    @Override
    public void onDurationTooShort() {       // 拍摄时长太短
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(activity.getString(R.string.sptdl));
            }
        });

    }

    @Override
    public void onRecordStarted() {           // 开始拍摄
    }

    @Override
    public void onRecordStopped() {          // 已经停止拍摄
        // Stopping the recorder runs on the UI thread, the same as the error path above.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.record.stop();
            }
        });
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {           // 分段拍摄中，某一段视频已经完成回调,其中参数：incDuration表示这一段视频段时长，totalDuration表示目前总共拍摄时长（ms）, sectionCount表示目前已拍摄段数
        return;
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {     // 分段拍摄中，某一段视频已经删掉
        return;
    }

    @Override
    public void onRecordCompleted() {         // 录制完成
        // Completion passes control to the activity's EndRecording and then confirms with a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.EndRecording();
                activity.showToast(activity.getString(R.string.yddpszsc));
            }
        });
    }

    @Override
    public void onSectionRecording(long l, long l1, int i) {        // 正在拍摄某一段视频
        return;
    }

}
