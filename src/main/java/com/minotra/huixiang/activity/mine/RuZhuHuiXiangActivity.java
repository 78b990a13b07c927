/*
 * Lets a signed-in member apply to open a shop: four text fields and one logo image are collected
 * and checked, and then a chain of async calls sends them. A save click asks the presenter for an
 * upload token. getQiniuTokenBean then passes that token to uploadimg, whose success callback
 * stores the image URL in shop_img and calls insertShop. getInsertShopBean finally closes the
 * screen. The logo comes from a permission request, then a picker popup, then onActivityResult,
 * and the chosen path is kept in imgPath. The loading dialog opened on save is closed by the
 * insert result, an upload error or showError.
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
import com.minotra.huixiang.network.presenter.RuZhuHuiXiangPresenter;
import com.minotra.huixiang.network.view.RuZhuHuiXiangView;
import com.minotra.huixiang.utils.CheckFormat;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.utils.UpQiNiu;
import com.minotra.huixiang.widget.PhotoPopWindow;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 入驻惠乡
 */
public class RuZhuHuiXiangActivity extends BaseActivity implements View.OnClickListener, RuZhuHuiXiangView {

    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private EditText mEtShangJiaName;
    private EditText mEtShangJiaAddress;
    private EditText mEtLianXiRen;
    private EditText mEtPhone;
    private ImageView mImgLogo;
    private TextView mTvBaoCun;
    private RuZhuHuiXiangPresenter presenter;
    /**
     * Passed to the picker popup as the current selection, and replaced by whatever list the
     * picker returns.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local compressed path of the chosen logo. Empty means no logo has been picked, and the save
     * click stops on it. It is reset to empty after a shop is inserted.
     */
    private String imgPath = "";
    private String shop_name = "";
    private String shop_address = "";
    private String shop_account = "";
    private String shop_phone = "";
    /**
     * Stays empty until the upload succeeds and writes the returned URL here, just before
     * insertShop reads it.
     */
    private String shop_img = "";
    private View mTopTopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ru_zhu_hui_xiang);
        initView();
        updateStatusBar();
        // Adds the screen to the shared activity list so the logout flow in SheZhiActivity can
        // finish it along with the others.
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.rzhx);
        presenter = new RuZhuHuiXiangPresenter(this, this);
    }

    /**
     * Runs only from the upload success callback, so shop_img already holds the uploaded URL. The
     * other shop values are the ones captured at the last save click.
     */
    private void insertShop() {
        Map<String, Object> paramas = new HashMap<>();
        paramas.put("member_token", MySP.getToken());
        paramas.put("member_id", MySP.getMemberId());
        paramas.put("shop_name", shop_name);
        paramas.put("shop_address", shop_address);
        paramas.put("shop_account", shop_account);
        paramas.put("shop_phone", shop_phone);
        paramas.put("shop_img", shop_img);
        presenter.insertShop(paramas);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mEtShangJiaName = (EditText) findViewById(R.id.et_shangJiaName);
        mEtShangJiaAddress = (EditText) findViewById(R.id.et_shangJiaAddress);
        mEtLianXiRen = (EditText) findViewById(R.id.et_lianXiRen);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        mImgLogo.setOnClickListener(this);
        mTvBaoCun = (TextView) findViewById(R.id.tv_baoCun);
        mTvBaoCun.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.img_logo:
                go();
                break;
            case R.id.tv_baoCun:
                // Reads the fields again on every click. The checks below run in order: name,
                // address, contact, phone empty, phone format, logo. The first one that fails
                // shows its own toast and returns, so no request is made.
                shop_name = mEtShangJiaName.getText().toString();
                shop_address = mEtShangJiaAddress.getText().toString();
                shop_account = mEtLianXiRen.getText().toString();
                shop_phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(shop_name)) {
                    ToastUtils.showToast(this, getString(R.string.srsjmc));
                    return;
                }
                if (TextUtils.isEmpty(shop_address)) {
                    ToastUtils.showToast(this, getString(R.string.srsjdz));
                    return;
                }
                if (TextUtils.isEmpty(shop_account)) {
                    ToastUtils.showToast(this, getString(R.string.srlxr));
                    return;
                }
                if (TextUtils.isEmpty(shop_phone)) {
                    ToastUtils.showToast(this, getString(R.string.srlxdh));
                    return;
                }
                // The phone passes the empty check before this format check, which uses
                // CheckFormat.isPhone.
                if (!CheckFormat.isPhone(shop_phone)) {
                    ToastUtils.showToast(this, getString(R.string.qsrzqsjh));
                    return;
                }
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.showToast(this, getString(R.string.scsjlg));
                    return;
                }
                // The dialog stays open across the token request, the upload and the insert. Only
                // getInsertShopBean, the upload error callback or showError closes it.
                LoadingUtil.showLoading(this, getString(R.string.zztj));
                // The token request takes no parameters, and its reply arrives in
                // getQiniuTokenBean.
                presenter.getQiniuToken(new HashMap<>());
                break;
        }
    }

    /**
     * Asks for camera and storage read/write together. RxPermissions emits true only when all of
     * them are granted, and on a denial nothing is shown.
     */
    public void go() {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(this));
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Limited to one image, and the previous selection is handed in so the
                            // popup can show it.
                            PhotoPopWindow menuWindow = new PhotoPopWindow(MyApplication.context, RuZhuHuiXiangActivity.this);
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
        // Handles only a successful picker result. Other request codes and cancellations leave
        // imgPath as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // An empty result keeps any logo that was picked before.
            if (selectList.size() > 0) {
                showImg(selectList);
            }
        }
    }

    private void showImg(List<LocalMedia> selectList1) {
        // Uses the compressed copy of the first item, since only one image can be chosen. The same
        // path is later read from disk for the upload.
        imgPath = selectList1.get(0).getCompressPath();
        Glide.with(this).load(imgPath).into(mImgLogo);
    }

    /**
     * Uploads the file at path with the given token and base URL. Success continues into
     * insertShop, and an error ends the chain.
     */
    private void uploadimg(String tocken, String head_url, String path) {
        File file = new File(path);
        UpQiNiu.upQiNiuInstance(file, head_url, tocken, new UpQiNiu.onStateListener() {
            @Override
            public void success(String url) {
                // Must be set before insertShop, which copies shop_img into the request map.
                shop_img = url;
                LogUtils.e("sss", url);
                insertShop();
            }

            @Override
            public void error(String message) {
                // Closes the loading dialog and keeps the form as it is, so the user can press
                // save again.
                LogUtils.e("sss", message + "");
                ToastUtils.showToast(RuZhuHuiXiangActivity.this, getString(R.string.tjsb));
                LoadingUtil.hideLoading();
            }
        });
    }

    @Override
    public void getQiniuTokenBean(GetQiniuTokenBean getQiniuTokenBean) {
        // The token string from the reply is paired with a fixed base URL and the current imgPath.
        uploadimg(getQiniuTokenBean.getData(), "http://img.example/", imgPath);
    }

    @Override
    public void getInsertShopBean(SuccessBean successBean) {
        ToastUtils.showToast(this, getString(R.string.tjcg));
        LoadingUtil.hideLoading();
        // Clears the logo path before the activity closes.
        imgPath = "";
        finish();
    }

    @Override
    public void showProgressDialog() {
        // Disables the save button while the presenter's request is running.
        mTvBaoCun.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvBaoCun.setEnabled(true);
    }

    @Override
    public void showError(String errCode, String msg) {
        // Closes any loading dialog left open by the save chain. If the message contains either of
        // the two account-error substrings, the login screen opens with isFinish 1, but this
        // activity stays open.
        LoadingUtil.hideLoading();
        ToastUtils.showToast(this, msg);
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }


}
