/*
 * Reports the outcome of saving a recorded video from the Qiniu short-video SDK back to
 * RecordVideoActivity. Each callback that the user sees posts to the activity's UI thread and
 * reads its strings through MyApplication.context. A successful save opens PreviewActivity on the
 * returned file path, a failure or cancellation only shows a toast, and merge progress is only
 * logged.
 */
package com.minotra.huixiang.listener;

import android.app.Activity;
import android.util.Log;

import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.upload_video.PreviewActivity;
import com.minotra.huixiang.activity.upload_video.RecordVideoActivity;
import com.minotra.huixiang.base.MyApplication;

public class MyPLVideoSaveListener implements PLVideoSaveListener {
    private RecordVideoActivity activity;

    public MyPLVideoSaveListener(Activity activity) {
        // The cast has no type check, so passing any Activity other than RecordVideoActivity
        // throws a ClassCastException here.
        this.activity=(RecordVideoActivity) activity;
    }
    @Override
    public void onSaveVideoSuccess(final String path) {// 录制成功（在onRecordCompleted之后回调），参数为最终生成的视频文件路径
        //这里要进入预览界面了
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(MyApplication.context.getString(R.string.bccg));
                Log.i("VOID", "保存成功: " + path);

                // The saved file path goes to PreviewActivity together with the "type_video" tag
                // and the value 4.
                PreviewActivity.start(activity,path, "type_video",4);
            }
        });

    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {            // 录制失败（或者因为切换到后台导致的拍摄停止），参数错误码

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw error code is appended to the failure text, so the user can see it.
                activity.showToast(MyApplication.context.getString(R.string.bcsb)+errorCode);
            }
        });

    }

    @Override
    public void onSaveVideoCanceled() {     // 当SDK内部取消了录制，在 onRecordStopped()之后触发(仅在多段录制下会发生)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(MyApplication.context.getString(R.string.cancel));
            }
        });
    }

    @Override
    public void onProgressUpdate(float videoProgress) {     // 合并视频时的进度回调
        Log.i("VOID", "进度:" + videoProgress);
    }
}
