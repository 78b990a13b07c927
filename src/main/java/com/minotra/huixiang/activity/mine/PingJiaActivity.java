/*
 * Lets a signed-in member review one ordered product with a star rating, required text and up to
 * six photos, sent through PingJiaOrderPresenter. onCreate reads order_product_id and product_img
 * from the launching Intent, builds a three-column photo grid and asks the presenter for an upload
 * token, which arrives in getQiniuTokenBean. Picked photos flow from go() and onActivityResult
 * into selectList and imgPath, which the grid and its delete and preview callbacks index in step.
 * On submit each photo is uploaded through UpQiNiu, and the review is posted only once every
 * upload has returned a key. The presenter's view callbacks then close the screen or report
 * errors.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.mine.ImagePingJiaAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.PingJiaOrderPresenter;
import com.minotra.huixiang.network.view.PingJiaOrderView;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.utils.UpQiNiu;
import com.minotra.huixiang.widget.PhotoPopWindow;
import com.minotra.huixiang.widget.RatingBar;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PingJiaActivity extends BaseActivity implements View.OnClickListener, ImagePingJiaAdapter.OnItemChildClickListener, PingJiaOrderView {
    private android.support.constraint.ConstraintLayout mTopBarLayout;
    /**
     * 返回
     */
    private android.widget.ImageView mTopBack;
    private android.view.View mTopTopView;
    /**
     * 标题设置
     */
    private android.widget.TextView mTopTitle;
    private android.widget.TextView mTopRight;
    private RecyclerView mRecyclerView;
    private ImagePingJiaAdapter adapter;

    private PingJiaOrderPresenter presenter;
    /**
     * Picked media as returned by the picker, kept index-aligned with imgPath so that grid
     * position i names the same photo in both lists; the delete and preview callbacks rely on
     * this.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cap handed to PhotoPopWindow in go() on how many photos may be chosen.
     */
    private int maxChooseNum = 6;
    /**
     * Compressed local file paths shown in the grid and uploaded on submit; its size also marks
     * the grid position that opens the picker.
     */
    private List<String> imgPath;
    private String assessment_desc = "";
    private String assessment_imgs = "";
    /**
     * Sent as the rating when the star bar is never touched; the star listener overwrites it with
     * a 1-based count.
     */
    private String assessment_star1 = "5";
    private String order_product_id = "";
    /**
     * Upload keys gathered from UpQiNiu success callbacks; cleared at each submit so its size
     * counts finished uploads of the current round.
     */
    private List<String> listimg = new ArrayList<>();
    /**
     * Filled asynchronously by getQiniuTokenBean after the token request made in onCreate; uploads
     * use whatever value it holds when submit is tapped.
     */
    private String uploadToken = "";
    private String domain = "http://images.example/";
    private String product_img = "";
    private TextView mBtnQueDing;
    private ImageView mImgProduct;
    private RatingBar mRatingbar;
    private EditText mEtContent;

    /**
     * 入口方法;
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_jia);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        EventBus.getDefault().register(this);
        mTopTitle.setText(R.string.pj);
        Intent intent = getIntent();
        order_product_id = intent.getStringExtra("order_product_id");
        product_img = intent.getStringExtra("product_img");
        Glide.with(this).load(product_img).into(mImgProduct);
        presenter = new PingJiaOrderPresenter(this, this);
        imgPath = new ArrayList<>();
        adapter = new ImagePingJiaAdapter(imgPath, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // Removes the same index from both lists so they stay aligned, then refreshes the grid.
        adapter.setmOnItemDeleteChildClickListener(new ImagePingJiaAdapter.OnItemDeleteChildClickListener() {
            @Override
            public void onItemDeleteChildClick(View view, int position) {
                selectList.remove(position);
                imgPath.remove(position);
                adapter.setData(imgPath);
            }
        });
        // The token request takes no parameters; the reply lands in getQiniuTokenBean.
        HashMap<String, Object> HashMap = new HashMap<>();
        presenter.getQiniuToken(HashMap);
    }

    /**
     * Posts the review with the current field values; assessment_imgs stays empty when no photos
     * were picked.
     */
    private void pingJiaOrder() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("member_token", MySP.getToken());
        parmas.put("member_id", MySP.getMemberId());
        parmas.put("assessment_desc", assessment_desc);
        parmas.put("assessment_imgs", assessment_imgs);
        parmas.put("assessment_star1", assessment_star1);
        parmas.put("order_product_id", order_product_id);
        presenter.pingJiaOrder(parmas);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // 返回顶部仅仅是准备了空间，这里可以不设置点击事件;
        mTopTopView = findViewById(R.id.top_top_view);
        // 返回键
        mTopBack = (ImageView) findViewById(R.id.top_back);
        // 为返回键设置点击事件
        mTopBack.setOnClickListener(this);
        // 标题
        mTopTitle = (TextView) findViewById(R.id.top_title);
        // 右侧文字
        mTopRight = (TextView) findViewById(R.id.top_right);
        // 整个标题所在布局
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);

        mBtnQueDing = (TextView) findViewById(R.id.btn_queDing);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mBtnQueDing.setOnClickListener(this);
        mImgProduct = (ImageView) findViewById(R.id.img_product);
        mRatingbar = (RatingBar) findViewById(R.id.ratingbar);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mRatingbar.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float mark, int position) {
                // The callback's position is 0-based, so position 2 stores "3".
                assessment_star1 = "" + (position + 1);
                LogUtils.e("星星", assessment_star1 + "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        //唯一或者组合匹配分发的点击事件
        int resId = view.getId();
        switch (resId) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_queDing:
                // The text is not trimmed, so only a truly empty field is rejected here.
                assessment_desc = mEtContent.getText().toString();
                if (TextUtils.isEmpty(assessment_desc)) {
                    ToastUtils.showToast(this, getString(R.string.srndpj));
                    return;
                }
                LoadingUtil.showLoading(this, getString(R.string.zzbc));
                // With photos, submission is deferred to the upload callbacks; each path starts
                // its own upload, and listimg is reset first so keys from an earlier failed round
                // are not counted.
                if (imgPath.size() > 0) {
                    listimg.clear();
                    for (int i = 0; i < imgPath.size(); i++) {
                        uploadimg(uploadToken, domain, imgPath.get(i));
                    }
                } else {
                    pingJiaOrder();
                }
                break;
        }
    }

    /**
     * Uploads one file with the given token; success appends the returned key and, when the key
     * count matches the image count, joins the keys and submits.
     */
    private void uploadimg(String token, String domain, String path) {
        UpQiNiu.upQiNiuInstance(new File(path), domain, token, new UpQiNiu.onStateListener() {
                    @Override
                    public void success(String key) {
                        LogUtils.e("sss", key);
                        listimg.add(key);
                        if (listimg.size() == imgPath.size()) {
                            // Strips the brackets from List.toString: keys a and b give "[a, b]"
                            // and then "a, b".
                            assessment_imgs = (listimg.toString()).substring(1, (listimg.toString()).length() - 1);
                            pingJiaOrder();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        LogUtils.e("sss", msg + "");
                        ToastUtils.showToast(PingJiaActivity.this, getString(R.string.bcsb));
                        LoadingUtil.hideLoading();
                    }
                }
        );
    }

    @Override
    public void onItemChildClick(View view, int position) {
        // A position equal to the image count is one past the last photo: with two photos,
        // position 2 opens the picker through go(), while 0 or 1 previews that photo from
        // selectList.
        if (position == imgPath.size()) {
            go();
        } else {
            PictureSelector.create(this)
                    .externalPicturePreview(position, selectList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("close")) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void go() {

        // RxPermissions emits true only when all three permissions are granted; otherwise nothing
        // is shown. The popup receives the cap and the current selection and is anchored on the
        // top spacer view.
        new RxPermissions(Objects.requireNonNull(this)).request(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PhotoPopWindow popWindow = new PhotoPopWindow(PingJiaActivity.this, PingJiaActivity.this);
                            popWindow.maxChooseNum = maxChooseNum;
                            popWindow.setmSelected(selectList);
                            popWindow.show(mTopTopView);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case 188:
                    // The returned list replaces the selection rather than adding to it; only a
                    // non-empty result rebuilds the grid.
                    selectList.clear();
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        uploadImg(selectList);
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds imgPath from each item's compressed path in selection order, so its indexes match
     * selectList.
     */
    private void uploadImg(List<LocalMedia> mSelectList) {
        imgPath.clear();
        for (int i = 0; i < mSelectList.size(); i++) {
            String uploadImgPath = mSelectList.get(i).getCompressPath();
            imgPath.add(uploadImgPath);
        }
        adapter.setData(imgPath);
    }

    @Override
    public void getQiniuTokenBean(GetQiniuTokenBean bean) {
        // Stores the token used by every later uploadimg call.
        uploadToken = bean.getData();
    }

    @Override
    public void getPingJiaOrderResult(SuccessBean bean) {
        // Reached after the presenter accepts the review; the screen closes.
        ToastUtils.showToast(this, getString(R.string.tjcg));
        this.finish();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
        // Hides the loading dialog opened when submit was tapped.
        LoadingUtil.hideLoading();
    }

    @Override
    public void showError(String code, String message) {
        ToastUtils.showToast(this, message);
        // Besides showing the message, a token failure or the other matched text opens
        // LoginActivity with isFinish set to 1; this screen is not finished here.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
