/*
 * Lets me change my nickname and avatar. The avatar comes from PhotoPopWindow once RxPermissions
 * grants camera and storage access, and the picked image's compressed path is held in imgPath and
 * previewed. Saving checks the nickname and shows a loading dialog. It then saves directly, or,
 * when imgPath is set, first fetches an upload token, uploads the file with UpQiNiu and saves with
 * the returned URL. A successful save writes the new values to MySP and closes the screen, while
 * every failure hides the loading dialog.
 */
package com.minotra.huixiang.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.PersonalPresenter;
import com.minotra.huixiang.network.view.PersonalView;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.utils.UpQiNiu;
import com.minotra.huixiang.widget.NiceImageView;
import com.minotra.huixiang.widget.PhotoPopWindow;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 个人资料
 * Edit my nickname and avatar. A newly picked avatar is uploaded to Qiniu first, then the profile
 * is saved with its URL.
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, PersonalView {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private NiceImageView mUserImg;
    private EditText mEtNickname;
    private TextView mTvBaoCun;

    private PersonalPresenter presenter;
    /**
     * Last result from the picker, handed to the pop-up window each time it opens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The URL that will be saved. It starts as the current avatar and is replaced by the uploaded
     * URL.
     */
    private String member_img = "";
    private String member_nick_name = "";
    /**
     * Local path of a newly picked image. An empty value means the avatar did not change and no
     * upload is needed.
     */
    private String imgPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.grzl);

        // The mine tab passes the avatar it shows; settings passes nothing.
        member_img = getIntent().getStringExtra("userImg");
        // Falls back to the stored avatar when the extra is missing or empty.
        if (TextUtils.isEmpty(member_img)) {
            member_img = MySP.getMemberImg();
        }
        Glide.with(this).load(member_img).into(mUserImg);
        mEtNickname.setText(MySP.getMemberNickName());

        presenter = new PersonalPresenter(this, this);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mUserImg = findViewById(R.id.user_img);
        mUserImg.setOnClickListener(this);
        mEtNickname = findViewById(R.id.et_nickname);
        mTvBaoCun = findViewById(R.id.tv_bao_cun);
        mTvBaoCun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.user_img:
                go();
                break;
            case R.id.tv_bao_cun:
                // Trimmed, so a name made only of spaces counts as empty and is rejected before
                // any request is sent.
                member_nick_name = mEtNickname.getText().toString().trim();
                if (TextUtils.isEmpty(member_nick_name)) {
                    ToastUtils.showToast(this, getString(R.string.qsrnc));
                    return;
                }
                // The loading dialog stays up across both steps of the upload path. It is hidden
                // in getUpdateUserInfoBean, in the upload error callback or in showError.
                LoadingUtil.showLoading(this, getString(R.string.zztj));
                if (TextUtils.isEmpty(imgPath)) {
                    updateUserInfo();
                } else {
                    // Sent with an empty parameter map; the token that comes back in
                    // getQiniuTokenBean starts the upload.
                    presenter.getQiniuToken(new HashMap<String, Object>());
                }
                break;
        }
    }

    public void go() {
        // Asks for camera and both storage permissions together. The consumer receives a single
        // Boolean that is true only when all three were granted, and nothing happens on denial.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(this));
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PhotoPopWindow menuWindow = new PhotoPopWindow(MyApplication.context, PersonalDataActivity.this);
                            // Limits the picker to one image, since only the first result is used.
                            menuWindow.maxChooseNum = 1;
                            menuWindow.setmSelected(selectList);
                            menuWindow.show(mTopTopView);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picture picker's request code is handled. A cancel
        // leaves imgPath and the preview unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Uses the compressed file, which is the one uploaded on save.
                imgPath = selectList.get(0).getCompressPath();
                Glide.with(this).load(imgPath).into(mUserImg);
            }
        }
    }

    /**
     * Sends member_img as it is at call time: the old URL on the direct path, or the uploaded URL
     * after an upload.
     */
    private void updateUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("member_token", MySP.getToken());
        map.put("member_id", MySP.getMemberId());
        map.put("member_nick_name", member_nick_name);
        map.put("member_img", member_img);
        presenter.updateUserInfo(map);
    }

    /**
     * On success, member_img is replaced before updateUserInfo so the save carries the new URL. On
     * error the save is skipped and imgPath is kept, so pressing save again repeats the token
     * request and the upload.
     */
    private void uploadimg(String tocken, String head_url, String path) {
        File file = new File(path);
        UpQiNiu.upQiNiuInstance(file, head_url, tocken, new UpQiNiu.onStateListener() {
            @Override
            public void success(String url) {
                member_img = url;
                LogUtils.e("uploadimg", url);
                updateUserInfo();
            }

            @Override
            public void error(String message) {
                LogUtils.e("uploadimg", message + "");
                ToastUtils.showToast(PersonalDataActivity.this, getString(R.string.scsb));
                LoadingUtil.hideLoading();
            }
        });
    }

    @Override
    public void getQiniuTokenBean(GetQiniuTokenBean bean) {
        // bean.getData() is the upload token. The fixed second argument goes to UpQiNiu as
        // head_url.
        uploadimg(bean.getData(), "http://img.example/", imgPath);
    }

    @Override
    public void getUpdateUserInfoBean(SuccessBean bean) {
        // The local copies in MySP are updated only after the server accepts the save. imgPath is
        // cleared so the same image is not uploaded again.
        LoadingUtil.hideLoading();
        MySP.setMemberNickName(member_nick_name);
        MySP.setMemberImg(member_img);
        imgPath = "";
        ToastUtils.showToast(this, getString(R.string.bccg));
        finish();
    }

    @Override
    public void showProgressDialog() {
        // The save button is disabled while the presenter reports progress.
        mTvBaoCun.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvBaoCun.setEnabled(true);
    }

    @Override
    public void showError(String code, String msg) {
        // Hides the loading dialog first, since an error can end either the token request or the
        // save.
        LoadingUtil.hideLoading();
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
