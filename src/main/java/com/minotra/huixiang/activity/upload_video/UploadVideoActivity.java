/*
 * Publishing runs as a chain of asynchronous steps that pass state through fields. The click reads
 * the description and the MySP values. Member uploads then pass startChallenge. getQiniuTokenBean
 * supplies the upload token, the cover upload fills title, the video upload fills video, and
 * userUploadVideo sends everything. The loading dialog covers the chain from the token request
 * until success or any error, and each failure step hides it. On success the record and preview
 * screens are finished through their static instances.
 */
package com.minotra.huixiang.activity.upload_video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.StartChallengeBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.UploadVideoPresenter;
import com.minotra.huixiang.network.view.UploadVideoView;
import com.minotra.huixiang.utils.GetNetVideoBitmapUtil;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.utils.UpQiNiu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布视频
 * Takes the description of the video. A member's own work (video from "1") goes on to
 * GuanLianGoodsActivity to pick its product; a video for a known product (MySP product id and
 * upload type) is published here: Qiniu token, cover frame upload, video upload, then the record
 * on the server. A member challenge video is first checked against the challenge gate.
 */
public class UploadVideoActivity extends BaseActivity implements View.OnClickListener, UploadVideoView {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance.
     */
    public static UploadVideoActivity UploadVideoInstance = null;

    private ImageView mTopBack;
    private ImageView mImgCover;
    private EditText mEtDesc;
    private TextView mTvFaBu;

    private UploadVideoPresenter presenter;
    private String video_path = "";
    /**
     * The first frame read from the video, or null when none could be read. getQiniuTokenBean
     * chooses whether to upload a cover based on this field.
     */
    private Bitmap video_img = null;
    private String challenge_desc = "";
    private String challenge_resource = "";
    private String product_id = "";
    /**
     * Filled with the uploaded video's URL just before userUploadVideo reads it.
     */
    private String video = "";
    /**
     * Holds the uploaded cover's URL and is sent as "title". It stays empty when there is no
     * cover.
     */
    private String title = "";
    /**
     * Passed to UpQiNiu for both the cover upload and the video upload.
     */
    private String domain = "http://media.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        UploadVideoInstance = this;
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mImgCover = findViewById(R.id.img_cover);
        mEtDesc = findViewById(R.id.et_desc);
        mTvFaBu = findViewById(R.id.tv_fa_bu);
        mTvFaBu.setOnClickListener(this);

        video_path = getIntent().getStringExtra("video_path");
        // The frame is read on the main thread while the screen is being created.
        video_img = GetNetVideoBitmapUtil.getNetVideoBitmap(video_path);
        if (video_img != null) {
            mImgCover.setImageBitmap(video_img);
        }
        presenter = new UploadVideoPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UploadVideoInstance == this) {
            UploadVideoInstance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.tv_fa_bu:
                // An empty description is accepted here; no check follows.
                challenge_desc = mEtDesc.getText().toString().trim();
                // In this branch the path and description are handed on to GuanLianGoodsActivity,
                // and this screen stays open underneath it.
                if ("1".equals(MySP.getVideoFrom())) {
                    Intent intent = new Intent(this, GuanLianGoodsActivity.class);
                    intent.putExtra("video_path", video_path);
                    intent.putExtra("challenge_desc", challenge_desc);
                    startActivity(intent);
                    return;
                }
                product_id = MySP.getProductId();
                challenge_resource = MySP.getUploadVideoType();
                // Only "member" uploads go through the challenge gate first. Every other value
                // goes straight to the token request with the loading dialog shown.
                if ("member".equals(challenge_resource)) {
                    startChallenge();
                } else {
                    LoadingUtil.showLoading(this, getString(R.string.spzzsc));
                    getQiniuToken();
                }
                break;
        }
    }

    private void startChallenge() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        presenter.startChallenge(map);
    }

    private void getQiniuToken() {
        // The token request carries no parameters.
        presenter.getQiniuToken(new HashMap<String, Object>());
    }

    private void userUploadVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("video", video);
        map.put("product_id", product_id);
        map.put("challenge_desc", challenge_desc);
        map.put("challenge_resource", challenge_resource);
        map.put("title", title);
        presenter.UploadVideo(map);
    }

    /**
     * The cover upload comes first; on success it starts the video upload with the same token and
     * domain. On error the chain stops and the loading dialog is hidden.
     */
    private void uploadimg(final String uploadToken, final String domain, File file) {
        UpQiNiu.upQiNiuInstance(file, domain, uploadToken, new UpQiNiu.onStateListener() {
            @Override
            public void success(String url) {
                title = url;
                LogUtils.e("uploadimg", url);
                uploadvideo(uploadToken, domain, video_path);
            }

            @Override
            public void error(String error) {
                LogUtils.e("uploadimg", "" + error);
                ToastUtils.showToast(UploadVideoActivity.this, getString(R.string.scsb));
                LoadingUtil.hideLoading();
            }
        });
    }

    /**
     * The video_path parameter shadows the field of the same name; the caller passes the field's
     * value.
     */
    private void uploadvideo(String uploadToken, String domain, String video_path) {
        UpQiNiu.upQiNiuInstance(new File(video_path), domain, uploadToken, new UpQiNiu.onStateListener() {
            @Override
            public void success(String url) {
                video = url;
                LogUtils.e("uploadvideo", url);
                // This is the last step of the chain, so both title and video are already set when
                // the server record is built.
                userUploadVideo();
            }

            @Override
            public void error(String error) {
                LogUtils.e("uploadvideo", "" + error);
                ToastUtils.showToast(UploadVideoActivity.this, getString(R.string.scsb));
                LoadingUtil.hideLoading();
            }
        });
    }

    /**
     * Writes the cover frame as a JPEG to one fixed file in external storage.
     */
    public File getFile(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // The path is fixed, so every publish overwrites the same temp.jpg.
        File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void getStartChallengeBean(StartChallengeBean bean) {
        StartChallengeBean.DataBean data = bean.getData();
        if (data == null) {
            // With no data the chain ends quietly: no toast, and the loading dialog has not been
            // shown yet.
            return;
        }
        // Same gate as the heroes tab: bought, received and not yet challenged.
        if (!TextUtils.isEmpty(data.getNoOrder())) {
            ToastUtils.showToast(this, data.getNoOrder());
            return;
        }
        if (!TextUtils.isEmpty(data.getNoReceiveOrder())) {
            ToastUtils.showToast(this, data.getNoReceiveOrder());
            return;
        }
        if (!TextUtils.isEmpty(data.getHaveChallenge())) {
            ToastUtils.showToast(this, data.getHaveChallenge());
            return;
        }
        // The loading dialog appears only after the gate passes, so a refused challenge never
        // shows it.
        LoadingUtil.showLoading(this, getString(R.string.spzzsc));
        getQiniuToken();
    }

    @Override
    public void getQiniuTokenBean(GetQiniuTokenBean bean) {
        if (video_img == null) {
            // No frame could be read, so the video goes up without a cover.
            uploadvideo(bean.getData(), domain, video_path);
            return;
        }
        // bean.getData() is the upload token, and both the cover and the video are uploaded with
        // it.
        uploadimg(bean.getData(), domain, getFile(video_img));
    }

    @Override
    public void getUploadVideoBean(SuccessBean bean) {
        ToastUtils.showToast(this, getString(R.string.sccg));
        LoadingUtil.hideLoading();
        // The product id is cleared so that the next publish does not reuse the one just sent.
        MySP.setProductId("");
        // Closing the record and preview screens as well returns the user to the screen before
        // recording started.
        if (RecordVideoActivity.RecordVideoActivityInstance != null) {
            RecordVideoActivity.RecordVideoActivityInstance.finish();
        }
        if (PreviewActivity.PreviewActivityInstance != null) {
            PreviewActivity.PreviewActivityInstance.finish();
        }
        finish();
    }

    @Override
    public void showProgressDialog() {
        mTvFaBu.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvFaBu.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        // The dialog is hidden first because an error can arrive at any step of the chain while it
        // is showing.
        LoadingUtil.hideLoading();
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
