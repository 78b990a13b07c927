/*
 * Builds a product share from either photos or one video, a description and a chosen product, then
 * submits it in one request. Each attach button opens PicVidChoseActivity, whose result code
 * selects capture (100) or gallery (110), and the photo/video kind kept in nType routes through
 * permission checks to the camera, a picker or a crop step, with every result coming back through
 * onActivityResult. Photos are cropped, shrunk and uploaded through HttpClientUtils; videos are
 * copied to a temp file and pushed with a thumbnail through Qiniu's UploadManager. Each finished
 * attachment becomes a tile in lstPic whose tag holds its remote URL, and onSubmitClick turns
 * those tags into ordered Resources.
 */
package cn.rallenex.shop.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Sign;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.ShopFragment;
import cn.rallenex.shop.bean.ImageDataInfo;
import cn.rallenex.shop.bean.Resources;
import cn.rallenex.shop.search.SearchAddProductActivity_;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageUtils;
import cn.rallenex.util.PermissionUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.common.Config;
import com.qiniu.common.QiniuException;
import com.qiniu.common.Zone;
import com.qiniu.http.Response;
import com.qiniu.storage.UploadManager;
import com.minotra.huixiang.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_share)
public class AddShareActivity extends BaseActivity {

    @ViewById(R.id.bn_shop_add_share_commodity)
    protected Button  bnCommodity;
    /**
     * Besides showing the chosen product, this layout's tag stores the Product object: showProduct
     * writes it and onSubmitClick reads it back.
     */
    @ViewById(R.id.ll_share_commodity_lay)
    protected LinearLayout llCommodityLay;
    @ViewById(R.id.ll_shop_add_share_lay)
    protected LinearLayout llAddSharePicLay;
    @ViewById(R.id.rl_shop_add_share_vid)
    protected RelativeLayout rlVideo;
    @ViewById(R.id.iv_shop_add_share_pic)
    protected ImageView ivPic;
    @ViewById(R.id.sdv_img)
    protected SimpleDraweeView sdvImg;
    @ViewById(R.id.et_share_content)
    protected EditText etContent;
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_submit)
    protected TextView tvSubmit;
    @ViewById(R.id.tv_name)
    protected TextView tvName;

    /**
     * Attachment tiles in display order; each tile's tag is the remote URL string, and its index
     * becomes the resource Sequence on submit.
     */
    private List<View> lstPic=new ArrayList<>();
    /**
     * 1 for photos, 2 for video. Set when a source is chosen and read by doNext, addPicView and
     * submit. takePicData and takeVideoData also use it as their request code, so it must be 1 or
     * 2 there.
     */
    private int nType;


    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.add_share);
        tvSubmit.setText(R.string.action_done);
    }

    @Click(R.id.iv_back)
    protected void onIvBack(){
        onBackPressed();
    }

    @Click(R.id.tv_submit)
    protected void onSubmitClick(){

        List<Resources> resources=new ArrayList<>();
        // The checks run in order (attachments, description, product), and only the first failing
        // one is reported before returning.
        if (lstPic == null || lstPic.size() == 0) AppShow.toastShow("请上传图片或视频");
        else {

            String des=etContent.getText().toString();
            if (TextUtils.isEmpty(des)){
                AppShow.toastShow("请输入描述");
            }
            else {
                // Null until a product has come back from the search screen through showProduct.
                Product p= (Product) llCommodityLay.getTag();
                if (p==null){
                    AppShow.toastShow("请选择商品");
                }
                else {

                    // Every resource gets the current nType. For example, two photo tiles give
                    // Sequence 0 and 1, both with ResourceType 1 and each with its tile's URL tag.
                    for (int i = 0; i < lstPic.size(); i++) {
                        View v = lstPic.get(i);
                        Resources res = new Resources();
                        res.ResourceType = nType;
                        res.Sequence = i;
                        res.ResourceUrl = (String) v.getTag();
                        resources.add(res);
                    }

                    HttpClientUtils.SaveProductShareInfo(this, p.ProductId, des, resources, new HttpFinishedCallBack<GeneralRsp<String>>() {
                        @Override
                        public void finished(GeneralRsp<String> result) {
                            // On "ok", the ShopFragment.CN_SHOP_ADD broadcast goes out before the
                            // screen closes; any other status shows the server's error message and
                            // leaves the form as it is.
                            if ("ok".equals(result.getStatus())) {

                                AppShow.toastShow("分享成功");
                                MainApplication.getContext().sendBroadcast(new Intent(ShopFragment.CN_SHOP_ADD));
                                finish();
                            } else {

                                AppShow.toastShow(result.getErrorMessage());
                            }
                        }
                    });
                }
            }

        }


    }

    @Click(R.id.bn_shop_add_share_commodity)
    protected void onAddCommodityClick(){

        // Request code 1002 is answered with result code 119 and a serialized "Product" extra,
        // which onActivityResult passes to showProduct.
        SearchAddProductActivity_.intent(this).startForResult(1002);
    }

    @Click(R.id.rl_shop_add_share_commodity)
    protected void onAddCommodity1Click(){

        // A second tap target that opens the same product search with the same request code.
        SearchAddProductActivity_.intent(this).startForResult(1002);
    }

    @Click(R.id.iv_shop_add_share_pic)
    protected void onAddSharePicClick(){

        // Type 1 asks the chooser for photo wording. The chooser returns that Type along with
        // result code 100 or 110 under request 1001.
        Intent intent=new Intent(this,PicVidChoseActivity.class);
        intent.putExtra("Type",1);
        startActivityForResult(intent,1001);
    }

    @Click(R.id.rl_shop_add_share_vid)
    protected void onAddShareVidClick(){

        // Type 2 asks the chooser for video wording.
        Intent intent=new Intent(this,PicVidChoseActivity.class);
        intent.putExtra("Type",2);
        startActivityForResult(intent,1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From the chooser, 100 means capture with the camera (gated by CAMERA) and 110 means pick
        // from storage (gated by WRITE_EXTERNAL_STORAGE). nType is stored before each permission
        // check because doNext reads it to resume the same action once a permission result
        // arrives.
        if (requestCode==1001){

            // Cancelling the chooser finishes it without a result, so data is null and nothing
            // happens.
            if (data==null) return;

            int type=data.getIntExtra("Type",0);
            if (resultCode==100){

                if (type==1) {

                    nType=1;
                    if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) takeCameraOnly();
                }
                else {

                    nType=2;
                    if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) takeVideoOnly();
                }
            }
            else if (resultCode==110){

                nType=type;
                if (type==1){

                    nType=1;
                    if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) takePicData();
                }
                else {

                    nType=2;
                    if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) takeVideoData();
                }
            }
        }
        else if (requestCode==1){

            // Request code 1 is the image picker that takePicData starts with nType 1 as the code.
            // It allows one selection, so only the first path is read and sent to cropping.
            if (resultCode == Activity.RESULT_OK) {

                List<String> arylPath=data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                String strImgaePath=arylPath.get(0);

                if (!TextUtils.isEmpty(strImgaePath)) {
                    File file = new File(strImgaePath);
                    cropImg(file);
                }
            }
        }
        else if (requestCode==2) {

            // Request code 2 is the video picker that takeVideoData starts with nType 2 as the
            // code. The content URI is copied into an .mp4 temp file in 1 KB chunks because the
            // uploader takes a File. Any failure while opening or copying shows a toast and adds
            // nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {

                try {

                    AssetFileDescriptor afd = getContentResolver()
                            .openAssetFileDescriptor(data.getData(), "r");
                    FileInputStream fis = afd.createInputStream();

                    // The same base name keys both uploads in getUploadFileSign: name.mp4 for the
                    // video and name.jpg for its thumbnail.
                    String name=FileUtils.createFileName();
                    final File tmpFile = FileUtils.createTmpFile(AddShareActivity.this,name+".mp4");
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }

                    fis.close();
                    fos.close();

                    getUploadFileSign(name, tmpFile);

                } catch (Exception e) {

                    Toast.makeText(this, "无效视频，请重新选择！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (requestCode==1002){

            // Result code 119 is the only answer from the product search that carries a product.
            if (resultCode==119){

                Product p= (Product) data.getSerializableExtra("Product");
                showProduct(p);
            }
        }
        else if (requestCode==CAMERA_WITH_DATA){
            // The camera wrote the photo into mTmpFile through EXTRA_OUTPUT, so the result intent
            // is not read here. The file goes to the square crop.
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null) {

                    cropImg(mTmpFile);

                } else {
                    Toast.makeText(this, "拍照失败，请重拍！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (requestCode == RESULT_CAMERA_CROP_PATH_RESULT) {
            // The crop wrote into mTmpCropFile. reduceImage is called with 1000 and returns an
            // empty path on failure; on success the reduced file is uploaded by addPhoto.
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpCropFile != null) {

                    String strFilePath = ImageUtils.reduceImage(mTmpCropFile.getPath(), 1000);

                    if (TextUtils.isEmpty(strFilePath)) {
                        Toast.makeText(this, "图片压缩失败，请重拍！", Toast.LENGTH_SHORT).show();
                    } else {

                        addPhoto(new File(strFilePath));
                    }
                } else {
                    Toast.makeText(this, "图片裁剪失败，请重拍！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (VIDEO_WITH_DATA==requestCode){
            // A recorded video follows the same copy-then-upload path as a picked one, with nType
            // forced to 2 because this request code is not shared with the chooser flow.
            if (resultCode == Activity.RESULT_OK) {

                try {

                    nType=2;

                    AssetFileDescriptor afd = getContentResolver()
                            .openAssetFileDescriptor(data.getData(), "r");
                    FileInputStream fis = afd.createInputStream();

                    String name=FileUtils.createFileName();
                    final File tmpFile = FileUtils.createTmpFile(AddShareActivity.this,name+".mp4");
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = fis.read(buf)) > 0) {
                        fos.write(buf, 0, len);
                    }

                    fis.close();
                    fos.close();

                    getUploadFileSign(name, tmpFile);

                } catch (Exception e) {

                    Toast.makeText(this, "录制视频失败，请重录！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Uploads one photo file. On success it adds a tile that previews the local file but is tagged
     * with the remote URL, then redraws the strip.
     */
    public void addPhoto(final File imageFile) {

        // images of 2 MB or more are rejected
        if (imageFile.exists()&&imageFile.isFile()&&2097152L <= imageFile.length()) {

            AppShow.toastShow("上传图片不能超过2M");
        }
        else {

            AppShow.toastShow("正在为您上传图片资源，请耐心等待！");


            HttpClientUtils.uploadSharePhoto(imageFile.getPath(), new HttpFinishedCallBack<GeneralRsp<ImageDataInfo>>() {
                @Override
                public void finished(GeneralRsp<ImageDataInfo> result) {

                    // Any status other than "failed" counts as success, and the upload's full
                    // image URL becomes the tile tag.
                    if (result.getStatus().equals("failed")){

                        AppShow.toastShow(result.getErrorMessage());
                    }
                    else {

                        addPicLay(imageFile.getPath(),result.getData().getImageFullUrl());
                        addPicView();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        doNext(requestCode,grantResults);
    }

    /**
     * Request code 18 resumes the storage-gated gallery actions and 16 resumes the camera-gated
     * capture actions, picked by nType. Only a first grant result of PERMISSION_GRANTED continues;
     * a denial or an empty result does nothing.
     */
    private void doNext(int requestCode, int[] grantResult){

        if (requestCode == 18) {

            if (grantResult.length > 0 && grantResult[0]==PackageManager.PERMISSION_GRANTED){

                if (nType==1)

                    takePicData();
                else if (nType==2)

                    takeVideoData();
            }

        } else if (requestCode == 16) {

            if (grantResult.length > 0 && grantResult[0]==PackageManager.PERMISSION_GRANTED){

                if (nType==1)

                    takeCameraOnly();
                else if (nType==2)

                    takeVideoOnly();
            }
        }
    }

    /**
     * Rebuilds the strip from lstPic on every change and sets the add buttons. With no tiles both
     * show. With photos the video button is hidden and the photo button hides at six, so three
     * photos leave only the photo button. With one video both are hidden.
     */
    private void addPicView(){

        // Tiles are detached before being re-added, because adding a view that already has a
        // parent throws.
        llAddSharePicLay.removeAllViews();
        if (lstPic.size()==0){
            rlVideo.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.VISIBLE);
        }
        else {

            if (nType==1){

                if (lstPic.size()==6){
                    ivPic.setVisibility(View.GONE);
                }
                else {

                    rlVideo.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                }
            }
            else {

                if (lstPic.size()==1){
                    rlVideo.setVisibility(View.GONE);
                    ivPic.setVisibility(View.GONE);
                }
            }
        }

        for (View v : lstPic) {
            llAddSharePicLay.addView(v);
        }
    }

    /**
     * Photo tile: the preview loads from the local path. Its delete control is rl_add_share_del,
     * whose tag points back to the tile so the listener removes exactly this one and redraws.
     */
    private void addPicLay(String imagePath,String imgUrl){

        View view= getLayoutInflater().inflate(R.layout.add_share_pic_item,null);
        view.setTag(imgUrl);

        ImageView img = (ImageView) view.findViewById(R.id.iv_add_share_pic);
        img.setImageURI(Uri.parse(imagePath));

        RelativeLayout del = (RelativeLayout) view.findViewById(R.id.rl_add_share_del);
        del.setTag(view);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view= (View) v.getTag();
                lstPic.remove(view);
                addPicView();
            }
        });

        lstPic.add(view);
    }

    /**
     * Thumbnail of the latest video. getUploadFileSign sets it before the video tile
     * (addPicLay(String)) and saveBitmap read it.
     */
    private Bitmap bitmapVideo;
    /**
     * Video tile: the preview is the bitmapVideo thumbnail and the delete control is
     * iv_add_share_del. Otherwise it works like the photo tile.
     */
    private void addPicLay(String imgUrl){

        View view= getLayoutInflater().inflate(R.layout.add_share_pic_item,null);
        view.setTag(imgUrl);

        ImageView img = (ImageView) view.findViewById(R.id.iv_add_share_pic);
        img.setImageBitmap(bitmapVideo);

        ImageView del = (ImageView) view.findViewById(R.id.iv_add_share_del);
        del.setTag(view);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view= (View) v.getTag();
                lstPic.remove(view);
                addPicView();
            }
        });

        lstPic.add(view);
    }

    /**
     * Swaps the add-product button for the product card and keeps the Product in the card's tag
     * for submit.
     */
    private void showProduct(Product p){

        bnCommodity.setVisibility(View.GONE);
        llCommodityLay.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(p.ImageUrl)){
            sdvImg.setImageURI(Uri.parse(p.ImageUrl));
        }
        tvName.setText(p.ProductName);
        llCommodityLay.setTag(p);
    }

    private static final int VIDEO_WITH_DATA=3024;
    /**
     * Adds the video tile at once, tagged with the URL the file will have, then asks for two
     * upload signs: one for the video and one for its thumbnail. A failed video sign or upload
     * removes the tile again; a failed thumbnail step only toasts or logs.
     */
    public void getUploadFileSign(final String fileName,final File tmpFile){

        // This must run first, because addPicLay(String) and saveBitmap both read bitmapVideo.
        bitmapVideo=ThumbnailUtils.createVideoThumbnail(tmpFile.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);

        // The setting points the upload host and the file URLs at the stand-in server.
        String server = System.getProperty("huixiang.server");
        if (server != null) {
            Config.zone = new Zone(server, server);
        }
        // With the property set to S and a file name N, the tag becomes S/files?key=N.mp4.
        // Otherwise the fixed base address is followed by N.mp4, matching the upload key.
        String path=(server != null ? server + "/files?key=" : "http://media-bucket.example/")+fileName+".mp4";
        addPicLay(path);
        // The new tile is captured before the asynchronous calls, so their failure paths remove
        // this exact tile even if more are added later.
        final View videoItem=lstPic.get(lstPic.size()-1);
        addPicView();

        AppShow.showProgress(this, R.string.apply_merchant_upload_info);
        HttpClientUtils.getUploadFileSign(new HttpFinishedCallBack<GeneralRsp<Sign>>() {
            @Override
            public void finished(final GeneralRsp<Sign> result) {

                if (result.getStatus().equals("failed")) {

                    AppShow.toastShow(result.getErrorMessage());
                    AppShow.hideAllProgress();
                    lstPic.remove(videoItem);
                    addPicView();
                } else {

                    // UploadManager.put blocks on the network, so it runs on a new thread and
                    // every UI change is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                UploadManager uploadManager = new UploadManager();
                                // The key fileName.mp4 matches the URL already stored in the
                                // tile's tag.
                                Response r = uploadManager.put(tmpFile, fileName+".mp4", result.getData().Sign);

                                // The progress dialog is hidden on a successful video upload, or on an upload error.
                                if (r.isOK()) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            AppShow.hideAllProgress();
                                            AppShow.toastShow("上传成功");
                                        }
                                    });
                                }

                            } catch (QiniuException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        AppShow.hideAllProgress();
                                        lstPic.remove(videoItem);
                                        addPicView();
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });

        // The thumbnail is written to a temp file now and uploaded under the same base name with
        // .jpg, using its own sign request.
        final String bitName=fileName+".jpg";
        final File bitFile=saveBitmap(bitName);
        HttpClientUtils.getUploadFileSign(new HttpFinishedCallBack<GeneralRsp<Sign>>() {
            @Override
            public void finished(final GeneralRsp<Sign> result) {

                if (result.getStatus().equals("failed")) {

                    AppShow.toastShow(result.getErrorMessage());
                } else {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                UploadManager uploadManager = new UploadManager();
                                uploadManager.put(bitFile,bitName, result.getData().Sign);

                            } catch (QiniuException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Writes bitmapVideo to a temp file as PNG; Android ignores the quality value 90 for PNG.
     * Write errors are only logged, and the file is returned either way.
     */
    public File saveBitmap(String name) {

        File tmpFile = FileUtils.createTmpFile(this,name);
        try {
            FileOutputStream out = new FileOutputStream(tmpFile);
            bitmapVideo.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Log.i("", "已经保存");
        } catch (FileNotFoundException e) {
            Log.i("", "FileNotFoundException");

        } catch (IOException e) {
            Log.i("", "IOException");
        }

        return tmpFile;
    }

    /**
     * Full-size camera output that takeCameraOnly sets and the CAMERA_WITH_DATA result reads.
     */
    private File mTmpFile;
    /**
     * Crop output that cropImg sets and the crop result branch reads.
     */
    private File mTmpCropFile;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int RESULT_CAMERA_CROP_PATH_RESULT = 301;
    private static final int RESULT_CAMERA_ONLY = 100;
    private Uri imageUri;
    private Uri imageCropUri;

    /**
     * resolveActivity guards against launching with no camera app. EXTRA_OUTPUT sends the
     * full-size image to mTmpFile, which is why the result branch reads that file instead of the
     * intent.
     */
    private void takeCameraOnly() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

            mTmpFile = FileUtils.createTmpFile(this);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            startActivityForResult(cameraIntent, CAMERA_WITH_DATA);

        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records with the system video recorder. The result comes back under VIDEO_WITH_DATA with the
     * video's content URI in data.
     */
    private void takeVideoOnly() {

        Intent mIntent= new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
        mIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,20*1000/*限制时长*/);
        startActivityForResult(mIntent, VIDEO_WITH_DATA);
    }

    /**
     * Single-image picker with a camera tile. Its request code is nType (1), which lands in the
     * requestCode 1 branch.
     */
    private void takePicData() {

        Intent intent=new Intent(this, MultiImageSelectorActivity.class);

        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
        startActivityForResult(intent,nType);
    }

    private void takeVideoData() {

        final Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, nType);
    }

    /**
     * Asks the crop activity for a 1:1 crop scaled to 500x500, written as JPEG to a new
     * mTmpCropFile. return-data is false, so the image arrives as that file and not as a bitmap in
     * the intent. The result comes back under RESULT_CAMERA_CROP_PATH_RESULT.
     */
    public void cropImg(File tmpFile) {
        final Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(Uri.fromFile(tmpFile), "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false);
        mTmpCropFile = FileUtils.createTmpFile(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpCropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
    }
}
