/*
 * Lets the user link a mall product to a recorded video and then publish it. On start it reads the
 * video path and description from the intent, grabs a frame as a cover bitmap and asks the
 * presenter for recommended products, which fill a two-column grid. Searching by name replaces the
 * grid with paged results. Tapping a card makes it the single selection in selectGoods and fills
 * the preview row. Pressing upload fetches an upload token, uploads the cover, then the video,
 * then posts both URLs with the product id and closes the earlier recording screens.
 */
package com.minotra.huixiang.activity.upload_video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.adapter.mall.GuanLianGoddsAdapter;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.GetQiniuTokenBean;
import com.minotra.huixiang.network.bean.MallProductListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.GuanLianGoodsPresenter;
import com.minotra.huixiang.network.view.GuanLianGoodsView;
import com.minotra.huixiang.utils.DataFormatTool;
import com.minotra.huixiang.utils.GetNetVideoBitmapUtil;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LoadingUtil;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.utils.UpQiNiu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuanLianGoodsActivity extends BaseActivity implements View.OnClickListener, GuanLianGoodsView, OnRefreshListener, OnLoadMoreListener {

    private ImageView mTopBack;
    private ImageView mImgSearch;
    private EditText mEtSearch;
    private RecyclerView mRecyclerProduct;
    private ImageView mImgProduct;
    private TextView mTvProductName;
    private TextView mTvProductPrice;
    private TextView mTvUploadVideo;
    private SmartRefreshLayout mMarketRefresh;
    private TextView mTvNodata;

    private GuanLianGoodsPresenter presenter;
    private GuanLianGoddsAdapter adapter;

    /**
     * Sent unchanged as challenge_resource in every publish request.
     */
    private String challenge_resource = "other";
    /**
     * Filled with the returned URL once the video file upload succeeds, and empty until then.
     */
    private String video = "";
    private String product_id = "";
    private String challenge_desc = "";
    /**
     * Holds the cover image URL set by uploadimg, not typed text; it is posted under the title
     * key.
     */
    private String title = "";
    /**
     * Frame taken from video_path in onCreate; getFile compresses it into the cover JPEG.
     */
    private Bitmap video_img = null;
    private String video_path = "";

    private String uploadToken = "";
    /**
     * Passed to both UpQiNiu uploads along with the token.
     */
    private String domain = "http://media.example/";

    /**
     * Search results page number, starting at 1; onLoadMore increments it and an empty or failed
     * load steps it back.
     */
    private int page = 1;
    /**
     * Tells the search callback and showError whether the pending request appends a page or
     * replaces the list.
     */
    private boolean isLoadMore = false;
    private String product_name = "";

    /**
     * Holds its own copy of the recommended products; resetData clears only dataSearch, so this
     * list survives searches and feeds the random fallback in the upload click.
     */
    private List<MallProductListBean.DataBean> dataRecommend;
    /**
     * The list the grid currently shows; it is reassigned to each first-page response, so
     * adapter.setData must follow every reassignment.
     */
    private List<MallProductListBean.DataBean> dataSearch;

    /**
     * Maps grid position to a selected flag. A tap leaves at most one entry true, and each shown
     * position gets an entry so the adapter can look it up.
     */
    private Map<Integer, Boolean> selectGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guan_lian_goods);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(GuanLianGoodsActivity.this);
        // Registered here and unregistered in onDestroy so the bus holds no reference once the
        // screen is gone.
        EventBus.getDefault().register(this);

        challenge_desc = getIntent().getStringExtra("challenge_desc");
        video_path = getIntent().getStringExtra("video_path");
        // The cover is built now, so it is ready when the upload token arrives.
        video_img = GetNetVideoBitmapUtil.getNetVideoBitmap(video_path);

        presenter = new GuanLianGoodsPresenter(GuanLianGoodsActivity.this, this);
        selectGoods = new LinkedHashMap<>();

        dataRecommend = new ArrayList<>();
        dataSearch = new ArrayList<>();
        // The adapter starts on the empty list; the recommend and search callbacks later hand it
        // the real data through setData.
        adapter = new GuanLianGoddsAdapter(dataSearch);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerProduct.setLayoutManager(manager);
        mRecyclerProduct.setAdapter(adapter);
        mRecyclerProduct.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new GuanLianGoddsAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Reads the field at tap time, so it indexes whichever list is shown, recommended
                // or search results.
                MallProductListBean.DataBean dataBean = dataSearch.get(position);
                product_id = dataBean.getProduct_id();
                // Rewrites every position so only the tapped one is true. With 4 items and a tap
                // on position 2, the map becomes 0 false, 1 false, 2 true, 3 false.
                for (int i = 0; i < dataSearch.size(); i++) {
                    if (i == position) {
                        selectGoods.put(i, true);
                    } else {
                        selectGoods.put(i, false);
                    }
                }
                adapter.setSelectGoods(selectGoods);
                Glide.with(GuanLianGoodsActivity.this).load(dataBean.getProduct_img()).into(mImgProduct);
                mTvProductName.setText(dataBean.getProduct_name());
                // Prefixes the price formatted by DataFormatTool with the yuan sign.
                mTvProductPrice.setText("¥" + DataFormatTool.formatPrice(dataBean.getProduct_now_price()));
            }
        });

        getProductByRecommend();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //处理订阅消息的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeMessage message) {
        // A "guan_lian" message is received but triggers no action.
        switch (message.getTag()) {
            case "guan_lian":
                break;
        }
    }

    private void getProductByRecommend() {
        HashMap<String, Object> map = new HashMap<>();
        // The recommend request takes no parameters, so the map stays empty.
        presenter.getProductsByRecommand(map);
    }

    private void getQiniuToken() {
        HashMap<String, Object> map = new HashMap<>();
        presenter.getQiniuToken(map);
    }

    private void userUploadVideo() {
        // Builds the publish request from state set earlier in the flow: video and title by the
        // two upload callbacks, product_id by a tap or the random fallback, and challenge_desc
        // from the intent.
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

    private void getGoodsSearchList() {
        Map<String, Object> map = new HashMap<>();
        // product_name is the trimmed search text, and page selects which slice of results to
        // fetch.
        map.put("product_name", product_name);
        map.put("page", page);
        presenter.getGoodsChildClassList(map);
    }

    private void initView() {
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mImgSearch = findViewById(R.id.img_search);
        mImgSearch.setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerProduct = findViewById(R.id.recycler_product);
        mImgProduct = findViewById(R.id.img_product);
        mTvProductName = findViewById(R.id.tv_product_name);
        mTvProductPrice = findViewById(R.id.tv_product_price);
        mTvUploadVideo = findViewById(R.id.tv_upload_video);
        mTvUploadVideo.setOnClickListener(this);
        mMarketRefresh = findViewById(R.id.market_refresh);
        mTvNodata = findViewById(R.id.tv_nodata);
        mMarketRefresh.setOnRefreshListener(this);
        mMarketRefresh.setOnLoadMoreListener(this);
        // Pull-to-refresh and load-more stay off until a search result arrives, because both
        // re-run the search with product_name, which is empty before the first search.
        mMarketRefresh.setEnableLoadMore(false);
        mMarketRefresh.setEnableRefresh(false);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's send action or a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter arrives as a down and an up event. Acting only on ACTION_UP, or on an
                    // IME action with no event, runs the search once per press.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            // getCurrentFocus supplies the window token needed to close the
                            // keyboard.
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                        product_name = mEtSearch.getText().toString().trim();
                        // Empty search text only shows a hint; the grid and the selection are left
                        // as they were.
                        if (TextUtils.isEmpty(product_name)) {
                            ToastUtils.showToast(GuanLianGoodsActivity.this, getString(R.string.srnxxzdsp));
                        } else {
                            resetData();
                            getGoodsSearchList();
                        }
                    }
                    // Returning true consumes both halves of the press so the text field does not
                    // handle them too.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Clears the page, selection, preview row and list before a new search. This keeps results
     * from an earlier query out of the new list and stops a stale product_id from being posted.
     */
    private void resetData() {
        page = 1;
        isLoadMore = false;
        product_id = "";
        // Loading an empty string clears the preview image.
        Glide.with(GuanLianGoodsActivity.this).load("").into(mImgProduct);
        mTvProductName.setText("");
        mTvProductPrice.setText("");
        dataSearch.clear();
        selectGoods.clear();
        adapter.setData(dataSearch);
        adapter.setSelectGoods(selectGoods);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.img_search:
                product_name = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(product_name)) {
                    ToastUtils.showToast(GuanLianGoodsActivity.this, getString(R.string.srnxxzdsp));
                } else {
                    resetData();
                    getGoodsSearchList();
                }
                break;
            case R.id.tv_upload_video:
                // Without recommendations there is no fallback product, so the tap is ignored.
                if (dataRecommend.size() == 0) {
                    return;
                }
                // Picks a random index among the first six recommendations, or fewer if the list
                // is shorter: 0 to 5 with 10 items, 0 to 2 with 3 items.
                int item = (int) (Math.random() * Math.min(6, dataRecommend.size()));
                // The random pick is used only when no product was tapped.
                if (TextUtils.isEmpty(product_id)) {
                    product_id = dataRecommend.get(item).getProduct_id();
                }
                LogUtils.e("product_id", product_id + "   " + item);
                // The loading dialog stays up across the whole token, cover, video and publish
                // chain; each failure path and the final success hide it.
                LoadingUtil.showLoading(GuanLianGoodsActivity.this, getString(R.string.spzzsc));
                // The upload starts with a token request, and getQiniuTokenBean continues the
                // chain.
                getQiniuToken();
                break;
        }
    }

    /**
     * First step after the token: uploads the cover file, stores its URL in title, then starts the
     * video upload with the same token and domain. On error the chain stops with a toast.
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
                ToastUtils.showToast(GuanLianGoodsActivity.this, getString(R.string.scsb));
                LoadingUtil.hideLoading();
            }
        });
    }

    /**
     * Second step: uploads the file at video_path, stores its URL in video and only then posts the
     * publish request, so both URLs are set before userUploadVideo reads them.
     */
    private void uploadvideo(String uploadToken, String domain, String video_path) {
        File file1 = new File(video_path);
        UpQiNiu.upQiNiuInstance(file1, domain, uploadToken, new UpQiNiu.onStateListener() {
            @Override
            public void success(String url) {
                video = url;
                LogUtils.e("uploadvideo", url);
                userUploadVideo();
            }

            @Override
            public void error(String error) {
                LogUtils.e("uploadvideo", "" + error);
                ToastUtils.showToast(GuanLianGoodsActivity.this, getString(R.string.scsb));
                LoadingUtil.hideLoading();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Marks the request as an append so the callback adds to the list instead of replacing it.
        isLoadMore = true;
        page++;
        getGoodsSearchList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh re-runs the current search from page 1 and replaces the list.
        isLoadMore = false;
        page = 1;
        getGoodsSearchList();
    }

    @Override
    public void getProductsByRecommandBean(MallProductListBean bean) {
        List<MallProductListBean.DataBean> data = bean.getData();
        // An empty response keeps whatever list was already there.
        if (data.size() > 0) {
            dataRecommend.clear();
            // Copies into dataRecommend, while dataSearch takes the response list itself, so
            // clearing dataSearch later leaves the recommendations intact.
            dataRecommend.addAll(data);
            dataSearch = data;
            adapter.setData(dataSearch);
            // Seeds an unselected entry for each position.
            for (int i = 0; i < data.size(); i++) {
                selectGoods.put(i, false);
            }
            adapter.setSelectGoods(selectGoods);
        }
    }

    @Override
    public void getQiniuTokenBean(GetQiniuTokenBean bean) {
        // The token's data field is the upload token used for both files.
        uploadToken = bean.getData();
        File file = getFile(video_img);
        uploadimg(uploadToken, domain, file);
    }

    @Override
    public void getUploadVideoBean(SuccessBean bean) {
        ToastUtils.showToast(GuanLianGoodsActivity.this, getString(R.string.sccg));
        LoadingUtil.hideLoading();
        // Clears the stored product id once the video is published.
        MySP.setProductId("");
        // Closes the recording, preview and upload screens whose static instances are set, so the
        // user returns past the whole capture flow.
        if (RecordVideoActivity.RecordVideoActivityInstance != null) {
            RecordVideoActivity.RecordVideoActivityInstance.finish();
        }
        if (PreviewActivity.PreviewActivityInstance != null) {
            PreviewActivity.PreviewActivityInstance.finish();
        }
        if (UploadVideoActivity.UploadVideoInstance != null) {
            UploadVideoActivity.UploadVideoInstance.finish();
        }
        finish();
    }

    @Override
    public void getGoodsChildClassListBean(MallProductListBean bean) {

        List<MallProductListBean.DataBean> data = bean.getData();
        // Turns on refresh and load-more now that a search has produced results to page through.
        mMarketRefresh.setEnableLoadMore(true);
        mMarketRefresh.setEnableRefresh(true);
        if (isLoadMore) {
            isLoadMore = false;
            // Adds unselected entries for the new positions, counted from the size before addAll:
            // 10 shown plus 10 loaded gives keys 10 to 19.
            for (int i = dataSearch.size(); i < dataSearch.size() + data.size(); i++) {
                selectGoods.put(i, false);
            }
            dataSearch.addAll(data);
            adapter.setData(dataSearch);
            adapter.setSelectGoods(selectGoods);
            // An empty page means the end was reached. page is stepped back so the next load-more
            // asks for the same number again; if page 3 returns nothing, page drops to 2.
            if (data.size() == 0) {
                page--;
                ToastUtils.showToast(GuanLianGoodsActivity.this, getString(R.string.yjddl));
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            // A first page or refresh replaces the shown list with the response.
            dataSearch = data;
            adapter.setData(dataSearch);
            for (int i = 0; i < dataSearch.size(); i++) {
                selectGoods.put(i, false);
            }
            adapter.setSelectGoods(selectGoods);
            // Shows the empty hint and disables load-more when the search found nothing.
            if (data.size() > 0) {
                mTvNodata.setVisibility(View.GONE);
                mMarketRefresh.setEnableLoadMore(true);
            } else {
                mTvNodata.setVisibility(View.VISIBLE);
                mMarketRefresh.setEnableLoadMore(false);
            }
            mMarketRefresh.finishRefresh(true);
        }

    }

    @Override
    public void showProgressDialog() {
        // Disables the upload button instead of showing a dialog; hideProgressDialog re-enables
        // it.
        mTvUploadVideo.setEnabled(false);
    }

    @Override
    public void hideProgressDialog() {
        mTvUploadVideo.setEnabled(true);
    }

    @Override
    public void showError(String errorCode, String msg) {
        // Also hides the upload loading dialog, so a failed token or publish request does not
        // leave it showing.
        LoadingUtil.hideLoading();
        // A token failure or blocked-account message opens the login screen with isFinish set to
        // 1.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            ToastUtils.showToast(GuanLianGoodsActivity.this, msg);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
        // Ends whichever refresh state the failed request started. A failed load-more steps page
        // back so it is retried, but never below 1.
        if (isLoadMore) {
            isLoadMore = false;
            if (page > 1) {
                page--;
            }
            mMarketRefresh.finishLoadMore(true);
        } else {
            mMarketRefresh.finishRefresh(true);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 in memory, then copies the bytes into temp.jpg
     * at the external storage root in 100 KB chunks. A write error is only printed, and the File
     * is returned either way.
     */
    public File getFile(Bitmap mBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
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

    /**
     * Shows a centred confirm/cancel popup 70% of the screen wide over a half-dimmed window. Both
     * buttons only dismiss it, and dismissing restores full brightness.
     */
    protected void guanLianGoods() {

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_guan_lian_goods_skip, null);

        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        TextView tvQueDing = popView.findViewById(R.id.tv_que_ding);

        int height = getWindowManager().getDefaultDisplay().getHeight();
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.70);

        final PopupWindow popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Dims the window behind the popup. The dismiss listener undoes this however the popup
        // closes, including an outside touch.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

}
