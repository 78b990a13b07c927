/*
 * Merchant profile screen that loads the merchant record through MyProfilePresent, shows it in
 * labelled rows, and lets the user edit one field at a time or replace the avatar. A row tap opens
 * MyProfileEditActivity, and the returned value is shown at once, sent by the presenter and
 * written into the presenter's MerchantInfo. If the server refuses, the presenter restores that
 * record and calls updateFieldFailed to rebind. Avatar changes go from picker to system crop to
 * upload, and each step comes back through onActivityResult by request code.
 */
package cn.rallenex.mynew.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.ImageData;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageUtils;
import cn.rallenex.widget.LabelTextRow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.my_new_profile1)
public class MyProfileActivity extends BaseActivity implements IMyProfileView,
		View.OnClickListener {

	@ViewById(R.id.tv_title)
	protected TextView tvTitle;
	@ViewById(R.id.content_container)
	protected ViewGroup contentView;
	@ViewById(R.id.sdv_profileIcon)
	protected SimpleDraweeView userIcon;

	private static final String BIRTHDAY_PATTERN = "yyyy-MM-dd";
	/**
	 * Request code for the image picker; the crop step uses 301 and the edit screen uses 0, which
	 * is how onActivityResult tells the three apart.
	 */
	private static final int REQUEST_IMAGE = 16;
	private static final int RESULT_CAMERA_CROP_PATH_RESULT = 301;
	/**
	 * Output file of the current crop, created in cropImg and read back when the crop result
	 * arrives.
	 */
	private File mTmpCropFile;

	private MyProfilePresent present = new MyProfilePresent(this);

	@AfterViews
	protected void afterViews() {
		tvTitle.setText(R.string.shop_stting_title);

		// Only direct children of content_container that are LabelTextRow get this activity as
		// click listener; onClick then dispatches by row id.
		for (int i = 0; i < contentView.getChildCount(); i++) {
			View child = contentView.getChildAt(i);
			if (child instanceof LabelTextRow) {
				child.setOnClickListener(this);
			}
		}
		findViewById(R.id.layout_profileIcon).setOnClickListener(this);

		// Shows the cached avatar at once; bindProfile replaces it if the server record has an
		// image URL.
		userIcon.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));

		// The presenter hides this dialog when the request finishes, whether it succeeded or
		// failed.
		showLoadingDialog();
		present.requestProfileInfo();
	}

	@Click(R.id.iv_back)
	protected void onIvBack() {
		onBackPressed();
	}

	@Override
	public void bindProfile(MerchantInfo info) {
		if (!TextUtils.isEmpty(info.getImageUrl()))
			userIcon.setImageURI(Uri.parse(info.getImageUrl()));

		bindTextRowValue(R.id.tr_MerchantName, info.MerchantName);
		bindTextRowValue(R.id.tr_MerchantDescription, info.MerchantDescription);
		MySharedPrefs.setMerchantDescription(info.MerchantDescription);
		bindTextRowValue(R.id.tr_MerchantContactMobileNumber,
				info.MerchantContactMobileNumber);
		// The address row shows MerchantAddress2, the same field the presenter sends when this row
		// is edited.
		bindTextRowValue(R.id.tr_MerchantAddress, info.MerchantAddress2);
		bindTextRowValue(R.id.tr_MerchantContactWechatNumber,
				info.MerchantContactWechatNumber);
		bindTextRowValue(R.id.tr_MerchantContactQQNumber,
				info.MerchantContactQQNumber);
		bindTextRowValue(R.id.tr_MerchantContactPhoneNumber,
				info.MerchantContactPhoneNumber);
	}

	@Override
	public void showLoadingDialog() {
		AppShow.showProgress(this, R.string.loading);
	}

	@Override
	public void hideLoadingDialog() {
		AppShow.hideProgress(MyProfileActivity.this);
	}

	@Override
	public void updateFieldFailed(int targetId) {
		// The presenter restores its pre-edit copy before calling this, so rebinding takes the
		// rejected value back out of the row.
		MerchantInfo info = present.getAccountInfo();
		if (info != null)
			bindProfile(info);
	}

	private void bindTextRowValue(int id, String... value) {
		LabelTextRow row = (LabelTextRow) contentView.findViewById(id);
		// One value is shown as is; several are joined with ", ", so ("a", "b", "c") shows "a, b,
		// c".
		if (value.length == 1)
			row.setText(value[0]);
		else {
			StringBuffer values = new StringBuffer();
			for (int i = 0; i < value.length; i++) {
				values.append(value[i]);
				if (i != value.length - 1)
					values.append(", ");
			}
			row.setText(values);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE && data != null) {
			List<String> imagePaths = data
					.getStringArrayListExtra("select_result");
			// Only the first selected path is used; the picker is opened with max_select_count 1.
			final String imagePath = imagePaths.get(0);
			if (!TextUtils.isEmpty(imagePath)) {
				cropImg(new File(imagePath));
			}
		} else if (requestCode == RESULT_CAMERA_CROP_PATH_RESULT) {
			if (resultCode == RESULT_OK) {
				if (mTmpCropFile != null) {
					AppShow.showProgress(this, R.string.loading);
					// The cropped file goes through ImageUtils.reduceImage, and the path it
					// returns is what gets uploaded.
					String imagePath = ImageUtils.reduceImage(
							mTmpCropFile.getPath(), 1000);
					HttpClientUtils
							.updateAvatar(
									imagePath,
									new HttpFinishedCallBack<GeneralRsp<ImageData>>() {

										@Override
										public void finished(
												GeneralRsp<ImageData> result) {
											AppShow.hideAllProgress();
											if (result.getStatus().equals(
													"failed"))
												AppShow.toastShow(result
														.getErrorMessage());
											else {
												// The new URL is stored before being shown, so the
												// account fragment reads it from MySharedPrefs on
												// its next resume.
												MySharedPrefs.setHeadImgPath(result.getData().getImageUrl());
												userIcon.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));
											}
										}
									});
				} else {
					Toast.makeText(this, "图片裁剪失败，请重拍！", Toast.LENGTH_SHORT)
							.show();
				}

			}
		} else if (resultCode == RESULT_OK && data != null) {
			// Any other request code with RESULT_OK is the edit screen, started with code 0; its
			// extras name the row and carry the new text.
			int targetId = data.getIntExtra("targetId", 0);
			String value = data.getStringExtra("result");
			// The row shows the new value before the server answers.
			bindTextRowValue(targetId, value);
			// Must run before the field is patched below: updateProfile copies accountInfo for
			// rollback, so patching first would save the new value as the earlier state.
			present.updateProfile(targetId, value);

			MerchantInfo info = present.getAccountInfo();
			// Keeps the presenter's record in step with the rows, so reopening the editor starts
			// from the new value; this switch, getFieldName in MyProfilePresent, onClick and
			// bindProfile must list the same rows.
			switch (targetId) {
			case R.id.tr_MerchantName:
				info.MerchantName = value;
				break;
			case R.id.tr_MerchantDescription:
				info.MerchantDescription = value;
				break;
			case R.id.tr_MerchantContactMobileNumber:
				info.MerchantContactMobileNumber = value;
				break;
			case R.id.tr_MerchantAddress:
				info.MerchantAddress2 = value;
				break;
			case R.id.tr_MerchantContactWechatNumber:
				info.MerchantContactWechatNumber = value;
				break;
			case R.id.tr_MerchantContactQQNumber:
				info.MerchantContactQQNumber = value;
				break;
			case R.id.tr_MerchantContactPhoneNumber:
				info.MerchantContactPhoneNumber = value;
				break;
			}
		}
	}

	public void cropImg(File tmpFile) {
		// Asks a system crop activity for a 1:1 crop scaled to 500 by 500, written as JPEG into a
		// new temp file through the output extra instead of being returned in the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(tmpFile), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", false);
		mTmpCropFile = FileUtils.createTmpFile(this);
		intent.putExtra("output", Uri.fromFile(mTmpCropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, RESULT_CAMERA_CROP_PATH_RESULT);
	}

	private void iconClick() {
		// Opens the multi-image picker with the camera shown and a single selection; its result
		// comes back under REQUEST_IMAGE.
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", true);
		intent.putExtra("max_select_count", 1);
		intent.putExtra("select_count_mode", 1);
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	@Override
	public void onClick(View v) {
		// Until the profile has loaded there is no record to edit, so every tap, the avatar
		// included, is ignored.
		if (present.getAccountInfo() == null)
			return;
		if (v.getId() == R.id.layout_profileIcon) {
			iconClick();
		} else {
			int id = v.getId();
			MerchantInfo info = present.getAccountInfo();
			switch (id) {
			// Each row passes a title, hint, current value, maximum length and help text; the
			// maximum becomes the edit field's length filter, so the name row accepts at most 10
			// characters.
			case R.id.tr_MerchantName:
				toEditActivity(id, "店铺名称", "请输入店铺名称", info.MerchantName, 10,
						"昵称不能超过10个汉字或20个英文字符，支持中英文、数字、下划线");
				break;
			case R.id.tr_MerchantDescription:
				toEditActivity(id, "商家公告", "请输入商家公告",
						info.MerchantDescription, 80, "商家公告不能超过40个汉字或80个英文字符");
				break;
			case R.id.tr_MerchantContactMobileNumber:
				toEditActivity(id, "手机号", "请输入手机号",
						info.MerchantContactMobileNumber, 11, "");
				break;
			case R.id.tr_MerchantAddress:
				toEditActivity(id, "所在地", "请输入所在地", info.MerchantAddress2, 80,
						"");
				break;
			case R.id.tr_MerchantContactWechatNumber:
				toEditActivity(id, "客服微信号", "请输入客服微信号",
						info.MerchantContactWechatNumber, 20, "");
				break;
			case R.id.tr_MerchantContactQQNumber:
				toEditActivity(id, "客服QQ", "请输入客服QQ",
						info.MerchantContactQQNumber, 15, "");
				break;
			case R.id.tr_MerchantContactPhoneNumber:
				toEditActivity(id, "客服电话", "请输入客服电话",
						info.MerchantContactPhoneNumber, 15, "");
				break;
			}
		}
	}

	private void toEditActivity(int targetId, String Title, String Hint,
			String Content, int TextSize, String Description) {
		// Request code 0 matches neither REQUEST_IMAGE nor the crop code, so onActivityResult
		// handles the reply in its final branch.
		MyProfileEditActivity_.intent(this).extra("targetId", targetId)
				.extra("Title", Title).extra("Hint", Hint)
				.extra("Content", Content).extra("TextSize", TextSize)
				.extra("Description", Description).startForResult(0);
	}
}
