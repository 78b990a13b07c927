/*
 * Gets a video into the upload flow: the user either records one with the camera, capped at 30
 * seconds, or picks one local video from the gallery. Both paths first request camera and storage
 * permissions, then open PictureSelector with request code 188. onActivityResult takes the first
 * returned path. A recording goes straight to PreviewActivity, while a local video is measured
 * with MediaPlayer and rejected when longer than 31 seconds; vieoFrom tells the handler which path
 * was taken.
 */
package com.minotra.huixiang.activity.upload_video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PSRecordVideoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mLine;
    private ImageView mRed;
    private CountdownView mCountdown;
    private ImageView mImgLuZhi;
    private LinearLayout mLlLocalSelcet;
    private ImageView mPreview;

    /**
     * Host for PictureSelector inside the permission callbacks.
     */
    private Activity context;

    private List<LocalMedia> selectList = new ArrayList<>();
    private String path;
    /**
     * "0" for camera recording and "1" for local selection; set on each tap before the picker
     * opens.
     */
    private String vieoFrom = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_psrecord_video);
        initView();

        // Set after initView but before any click can run, so the permission callbacks always see
        // it assigned.
        context = PSRecordVideoActivity.this;
    }

    private void initView() {
        mPreview = findViewById(R.id.preview);
        mIvClose = findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mRed = findViewById(R.id.red);
        mCountdown = findViewById(R.id.countdown);
        mLine = findViewById(R.id.line);
        mImgLuZhi = findViewById(R.id.img_luZhi);
        mImgLuZhi.setOnClickListener(this);
        mLlLocalSelcet = findViewById(R.id.ll_local_selcet);
        mLlLocalSelcet.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.img_luZhi:
                vieoFrom = "0";
                openCamera();
                break;
            case R.id.ll_local_selcet:
                vieoFrom = "1";
                selectLocalVideo();
                break;
        }
    }

    protected void selectLocalVideo() {
        RxPermissions rxPermission = new RxPermissions(Objects.requireNonNull(PSRecordVideoActivity.this));
        // RxPermissions emits true only when all three permissions are granted. If any is refused,
        // nothing opens and no message is shown.
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Opens a video-only gallery that requires exactly one pick and
                            // returns under request code 188, the code onActivityResult checks.
                            PictureSelector.create(context)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .isCamera(false)
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .compressGrade(4)
                                    .compressMode(1)
                                    .forResult(188);
                        }
                    }
                });
    }

    protected void openCamera() {
        RxPermissions rxPermission = new RxPermissions(Objects.requireNonNull(PSRecordVideoActivity.this));
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Opens the camera in video mode with recording capped at 30 seconds,
                            // returning under the same request code 188.
                            PictureSelector.create(context)
                                    .openCamera(PictureMimeType.ofVideo())
                                    .isCamera(false)
                                    .recordVideoSecond(30)
                                    .forResult(188);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            //视频回调
            if (requestCode == 188) {
                selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is used, which matches the single selection allowed.
                path = selectList.get(0).getPath();

                // Recordings are already capped by the camera, so only local videos get a duration
                // check.
                if (vieoFrom.equals("0")) {
                    toUpload();
                } else {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                        // If the file cannot be opened or prepared, the exception is swallowed, so
                        // nothing is uploaded and no message appears.
                        player.setDataSource(path);
                        player.prepare();
                        // Converts the duration from milliseconds to seconds: 31500 ms gives 31.5
                        // and is rejected, while 30999 ms gives 30.999 and is allowed.
                        double duration = (double) (player.getDuration()) / 1000;
                        // 时长超过31秒的本地视频不允许上传
                        if (duration > 31) {
                            ToastUtils.showToast(this, getString(R.string.qxzssmyndsp));
                        } else {
                            toUpload();
                        }
                    } catch (Exception ignored) {

                    } finally {
                        // Releases the player on every path, since it was needed only to read the
                        // duration.
                        player.release();
                    }
                }
            }
        }
    }

    /**
     * Passes the chosen path to PreviewActivity with the "type_video" tag and 4, the next step
     * after picking.
     */
    private void toUpload() {
        PreviewActivity.start(context, path, "type_video", 4);
    }
}
