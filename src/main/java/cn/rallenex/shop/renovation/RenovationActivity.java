/*
 * Shows and edits the merchant's shop profile: name, description, avatar and cover image. On start
 * it shows cached images, then asks RenovationPresenter for the profile, which calls back
 * bindProfile. The avatar is picked with an image selector and cropped by the system crop activity
 * into a temp file. It is then uploaded at once, apart from saving. The cover is chosen in
 * CoverActivity and only written into the presenter's MerchantInfo. Saving sends the name, the
 * description and that cover id through the presenter, whose success callback closes the screen
 * with RESULT_OK.
 */
package cn.rallenex.shop.renovation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.ImageData;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.renovation.bean.MerchantCoverImages;
import cn.rallenex.shop.renovation.cover.CoverActivity_;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_renovation)
public class RenovationActivity extends BaseActivity implements IRenovationView {

    /**
     * Request code for the image selector; onActivityResult routes on it.
     */
    private static final int REQUEST_IMAGE = 16;
    /**
     * Request code for the crop activity started by cropImg.
     */
    private static final int RESULT_CAMERA_CROP_PATH_RESULT = 301;
    //内部资源
    @ViewById(R.id.tv_title)
	protected TextView tvTitle;
	@ViewById(R.id.tv_submit)
	protected TextView tvSubmit;
	@ViewById(R.id.sdv_image)
	protected SimpleDraweeView userIcon;
	@ViewById(R.id.sdv_shop_renovation_cover)
	protected SimpleDraweeView sdvCouver;
    @ViewById(R.id.et_MerchantName)
    protected EditText etMerchantName;
    @ViewById(R.id.et_MerchantDescription)
    protected EditText etMerchantDescription;
	@AfterViews
	protected void afterViews() {
		tvTitle.setText(R.string.shop_renovation_title);
		tvSubmit.setText(R.string.action_save);
		// The presenter must exist before requestProfileInfo, and it keeps the MerchantInfo that
		// onSubmit and the cover result later change.
		presenter = new RenovationPresenter(this,this);
		// These are placeholders from the cached head image path and the app-wide cover URL;
		// bindProfile replaces them once the profile arrives.
		userIcon.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));
		sdvCouver.setImageURI(Uri.parse(MainApplication.CoverImageUrl));
		// The presenter's callback hides this dialog on both success and failure.
		showLoadingDialog();
		presenter.requestProfileInfo();
	}

	@Click(R.id.tv_back)
	protected void onIvBack() {
		onBackPressed();
	}

    @Click(R.id.tv_submit)
    protected void onSubmit() {
        String MerchantName = etMerchantName.getText().toString();
        if(TextUtils.isEmpty(MerchantName)){
            AppShow.toastShow("请输入店铺昵称");
            return;
        }
        // This is null until the profile request has succeeded, so saving before that, or after a
        // failed load, does nothing.
        MerchantInfo info = presenter.getAccountInfo();
        if(info==null){
            return;
        }
        // A cover id of 0 means no cover is set, so it falls back to id 1 with the app-wide cover
        // URL. This writes into the presenter's own object, so the fallback stays for later saves.
        int CoverImageId =info.CoverImageId;
        if(CoverImageId==0){
            info.CoverImageId=1;
            info.CoverImageUrl= MainApplication.CoverImageUrl;
        }
        String MerchantDescription = etMerchantDescription.getText().toString();
        // An empty description keeps the value loaded from the server instead of sending an empty
        // one.
        if(TextUtils.isEmpty(MerchantDescription)){
            MerchantDescription = info.MerchantDescription;
        }
        presenter.updateMerchantCoverImageInfo(info,MerchantName,MerchantDescription);

    }
	
	@Click(R.id.sdv_image)
	protected void onIconClick() {
        // The selector is asked for a single image with a camera option; the chosen paths come
        // back under select_result.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
	}

    @Click(R.id.ll_cover)
    protected void onCoverClick() {
        CoverActivity_.intent(this).startForResult(10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selector result: the first chosen path is handed to cropImg.
        if (requestCode == REQUEST_IMAGE && data != null) {
            ArrayList<String> selectPath = data
                    .getStringArrayListExtra("select_result");
            String imagePath = selectPath.get(0);
            if (!TextUtils.isEmpty(imagePath)) {
                cropImg(new File(imagePath));
            }
        } else if (requestCode == RESULT_CAMERA_CROP_PATH_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpCropFile != null) {
                    AppShow.showProgress(this, R.string.loading);
                    // The cropped file is shrunk before upload, and the avatar is uploaded right
                    // away, separate from the save button.
                    String imagePath = ImageUtils.reduceImage(mTmpCropFile.getPath(), 1000);
                    HttpClientUtils.updateAvatar(imagePath,
                            new HttpFinishedCallBack<GeneralRsp<ImageData>>() {
                                @Override
                                public void finished(GeneralRsp<ImageData> result) {
                                    AppShow.hideAllProgress();
                                    if (result.getStatus().equals("failed")) {
                                        AppShow.toastShow(result.getErrorMessage());
                                    } else {
                                        // On success the server's URL replaces the cached head
                                        // image path and is displayed.
                                        MySharedPrefs.setHeadImgPath(result.getData().getImageUrl());
                                        userIcon.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));

                                    }

                                }
                            });
                } else {
                    AppShow.toastShow("图片裁剪失败，请重拍！");
                }
            }
        }else if(requestCode == 10001){
            if (resultCode == Activity.RESULT_OK) {
                MerchantCoverImages mci = (MerchantCoverImages) data.getSerializableExtra("MerchantCoverImages");
                if(mci!=null){
                    MerchantInfo accountInfo=    presenter.getAccountInfo();
                    if(accountInfo!=null){
                        accountInfo.CoverImageId = mci.CoverImageId;
                        accountInfo.CoverImageUrl = mci.CoverImageUrl;
                        sdvCouver.setImageURI(Uri.parse(accountInfo.CoverImageUrl));
                    }
                }
            }
        }
    }

    /**
     * Output file of the current crop, created in cropImg before the crop starts and read when its
     * result returns; onActivityResult treats null as a failed crop.
     */
    private File mTmpCropFile;

    /**
     * Launches the system crop action on the selected file, asking for a square 500 by 500 JPEG
     * written to a fresh temp file.
     */
    public void cropImg(File tmpFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(tmpFile), "image/*");
        //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//这两项为裁剪框的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);//这两项为裁剪后输出图片的尺寸
        intent.putExtra("outputY", 500);
        // With return-data false the crop writes to EXTRA_OUTPUT, which is why the result branch
        // reads mTmpCropFile.
        intent.putExtra("return-data", false);
        mTmpCropFile = FileUtils.createTmpFile(this);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpCropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
    }


	private RenovationPresenter presenter;

	@Override
	public void bindProfile(MerchantInfo info) {
		if(!TextUtils.isEmpty(info.getImageUrl())){
			userIcon.setImageURI(Uri.parse(info.getImageUrl()));
		}
		MySharedPrefs.setHeadImgPath(info.getImageUrl());
        etMerchantName.setText(info.MerchantName);
		MySharedPrefs.setMerchantName(info.MerchantName);
        etMerchantDescription.setText(info.MerchantDescription);
		MySharedPrefs.setMerchantDescription(info.MerchantDescription);
		if(!TextUtils.isEmpty(info.getCoverImageUrl())){
			sdvCouver.setImageURI(Uri.parse(info.getCoverImageUrl()));
		}
	}

	@Override
	public void showLoadingDialog() {
		AppShow.showProgress(this, R.string.loading);	
	}

	@Override
	public void hideLoadingDialog() {
		AppShow.hideProgress(this);
	}

	@Override
	public void success() {
		AppShow.toastShow("保存成功");
		setResult(RESULT_OK);
		finish();
	}
}
