package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.MyApplication;

import java.util.List;

/**
 * Bottom popup offering image sources; it is built once in the constructor and reused on every
 * show, and results come back to the host's onActivityResult.
 */
public class PhotoPopWindow {

	private PopupWindow popupWindow;
	/**
	 * Resolved once per instance from the application context, so both labels follow the locale
	 * active when the popup is constructed.
	 */
	String text1 = MyApplication.context.getString(R.string.cxcxz);
	String text2 = MyApplication.context.getString(R.string.paizhao);
	private String[] data = { text1, text2 };
	private String[] data1 = { "从相册选取", "拍照","从手机内存选取" };
	/**
	 * Static and shared by all instances: set it to anything other than 1 before constructing to
	 * get the three-entry list, and init resets it to 1 so only that one popup sees the longer
	 * list.
	 */
	public static int type = 1;
	private Context mContext;
	private Activity mActivity;
	private Fragment mFragment;
	/**
	 * These three fields are read when the picker opens, not at construction, so changing them
	 * after construction still takes effect.
	 */
	public int maxChooseNum = 1;
	public int minChooseNum = 1;
	public int single = 2;
	public List<LocalMedia> mSelected;

	/**
	 * Exactly one of activity or fragment is kept; every later branch checks only whether
	 * mActivity is null, so the fragment path needs mActivity to be null.
	 */
	public PhotoPopWindow(Context mContext, Activity mActivity) {
		this.mContext = mContext;
		this.mActivity = mActivity;
		init();
		initListener();
	}

	public PhotoPopWindow(Context context, Fragment mFragment2) {
		this.mContext = context;
		this.mFragment = mFragment2;
		init();
		initListener();
	}

	public void setmSelected(List<LocalMedia> selected){
		this.mSelected=selected;
	}


	private OnBackLitener onBackLitener;
	public interface OnBackLitener{
		void onBackClick(String str1);
	}

	/**
	 * 相册
	 */
	private void OpenXiangce() {
		// Both branches differ only in the host passed to create, so the result goes to the
		// fragment or the activity that opened the popup.
		if(mActivity==null){
			PictureSelector.create(mFragment)
					.openGallery(PictureMimeType.ofImage())// 相册 媒体类型
					.maxSelectNum(maxChooseNum)// 最大图片选择数量 int
					.minSelectNum(minChooseNum)// 最小选择数量 int
					.imageSpanCount(3)// 每行显示个数 int
					.selectionMode(single)// 单选 or 多选
					.previewImage(true)//是否可预览图片
					.previewVideo(false)// 是否可预览视频 true or false
					.enablePreviewAudio(false)// 是否可播放音频 true or false
					.compressGrade(4)// 压缩档次
					.isCamera(false)// 是否显示拍照按钮 true or false
					.isZoomAnim(true)// 图片列表点击 缩放效果
					.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
					.enableCrop(false)// 是否裁剪 true or false
					.compress(true)// 是否压缩 true or false
					.compressMode(1)// 压缩模式
					.freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
					.selectionMedia(mSelected)// 是否传入已选图片
					.cropCompressQuality(90)// 裁剪压缩质量 int
					.compressMaxKB(100)//压缩最大值kb int
					.scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
					.forResult(188);//结果回调onActivityResult code
		}else {
			PictureSelector.create(mActivity)
					.openGallery(PictureMimeType.ofImage())// 相册 媒体类型
					.maxSelectNum(maxChooseNum)// 最大图片选择数量 int
					.minSelectNum(minChooseNum)// 最小选择数量 int
					.imageSpanCount(3)// 每行显示个数 int
					.selectionMode(single)// 单选 or 多选
					.previewImage(true)//是否可预览图片
					.previewVideo(false)// 是否可预览视频 true or false
					.enablePreviewAudio(false)// 是否可播放音频 true or false
					.compressGrade(4)// 压缩档次
					.isCamera(false)// 是否显示拍照按钮 true or false
					.isZoomAnim(true)// 图片列表点击 缩放效果
					.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
					.enableCrop(false)// 是否裁剪 true or false
					.compress(true)// 是否压缩 true or false
					.compressMode(1)// 压缩模式
					.freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
					.selectionMedia(mSelected)// 是否传入已选图片
					.cropCompressQuality(90)// 裁剪压缩质量 int
					.compressMaxKB(100)//压缩最大值kb int
					.scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
					.forResult(188);//结果回调onActivityResult code
		}
	}
	/**
	 * 拍照
	 */
	private void OpenXiangji() {
		// Uses the same request code 188 as the gallery, so the host cannot tell camera results
		// from gallery results by code.
		if(mActivity==null){
			PictureSelector.create(mFragment)
					.openCamera(PictureMimeType.ofImage())// 拍照 媒体类型
					.theme(R.style.picture_QQ_style)// 主题样式设置
					.maxSelectNum(maxChooseNum)// 最大图片选择数量 int
					.minSelectNum(minChooseNum)// 最小选择数量 int
					.imageSpanCount(3)// 每行显示个数 int
					.selectionMode(single)// 单选 or 多选
					.previewImage(false)//是否可预览图片
					.previewVideo(false)// 是否可预览视频 true or false
					.enablePreviewAudio(false)// 是否可播放音频 true or false
					.compressGrade(4)// 压缩档次
					.isCamera(false)// 是否显示拍照按钮 true or false
					.isZoomAnim(true)// 图片列表点击 缩放效果
					.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
					.enableCrop(false)// 是否裁剪 true or false
					.compress(true)// 是否压缩 true or false
					.compressMode(1)// 压缩模式
					.freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
					.cropCompressQuality(90)// 裁剪压缩质量 int
					.compressMaxKB(300)//压缩最大值kb int
					.scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
					.forResult(188);//结果回调onActivityResult code
		}else{
			PictureSelector.create(mActivity)
					.openCamera(PictureMimeType.ofImage())// 拍照 媒体类型
					.theme(R.style.picture_QQ_style)// 主题样式设置
					.maxSelectNum(maxChooseNum)// 最大图片选择数量 int
					.minSelectNum(minChooseNum)// 最小选择数量 int
					.imageSpanCount(3)// 每行显示个数 int
					.selectionMode(single)// 单选 or 多选
					.previewImage(false)//是否可预览图片
					.previewVideo(false)// 是否可预览视频 true or false
					.enablePreviewAudio(false)// 是否可播放音频 true or false
					.compressGrade(4)// 压缩档次
					.isCamera(false)// 是否显示拍照按钮 true or false
					.isZoomAnim(true)// 图片列表点击 缩放效果
					.sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
					.enableCrop(false)// 是否裁剪 true or false
					.compress(true)// 是否压缩 true or false
					.compressMode(1)// 压缩模式
					.freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
					.cropCompressQuality(90)// 裁剪压缩质量 int
					.compressMaxKB(300)//压缩最大值kb int
					.scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
					.forResult(188);//结果回调onActivityResult code
		}
	}

	private void initListener() {
		// Restores full window opacity on every dismissal, whether it comes from an item tap, the
		// dismiss area or an outside touch, undoing the 0.5 dimming set on each show.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mActivity != null){
					WindowManager.LayoutParams lp = mActivity.getWindow()
							.getAttributes();
					lp.alpha = 1f;
					mActivity.getWindow().setAttributes(lp);
				}else{
					// The fragment must still be attached here, because getActivity returns null
					// once it is detached.
					WindowManager.LayoutParams lp = mFragment.getActivity().getWindow()
							.getAttributes();
					lp.alpha = 1f;
					mFragment.getActivity().getWindow().setAttributes(lp);
				}

			}
		});
	}

	private void init() {
		View vContent = LayoutInflater.from(mContext).inflate(
				R.layout.listview, null);
		ListView lv = (ListView) vContent.findViewById(R.id.pop_lv);
		RelativeLayout pop_dismiss = (RelativeLayout) vContent.findViewById(R.id.pop_dismiss);
		ArrayAdapter<String> arrayAdapter;
		// The list is fixed at construction; changing type afterwards does not affect an existing
		// popup.
		if (type == 1) {
			arrayAdapter = new ArrayAdapter<String>(mContext,
					R.layout.text_item, R.id.text_photo, data);
		}else{
			arrayAdapter = new ArrayAdapter<String>(mContext,
					R.layout.text_item, R.id.text_photo, data1);
			type=1;
		}
		lv.setAdapter(arrayAdapter);
		// Focusable set to true, so the popup takes key events and Back dismisses it.
		popupWindow = new PopupWindow(vContent,FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT,true);
		// 允许点击外部区域关闭
		popupWindow.setOutsideTouchable(true);


		int glo = Color.alpha(R.color.transparent);
		ColorDrawable cd = new ColorDrawable(glo);
		popupWindow.setBackgroundDrawable(cd);


		pop_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The position matches the order of entries in data or data1; position 2 exists
				// only in the three-entry list.
				if (position == 0) {
					OpenXiangce();
				} else if (position == 1) {
					OpenXiangji();
				}else if(position==2){
					// Offers only PDF documents; the result comes back with request code 1.
					intent =new Intent(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
					intent.setType("application/pdf");

					// The result goes to the fragment or the activity that opened the popup.
					if(mActivity!=null){
						mActivity.startActivityForResult(intent,1);
					}else{
						mFragment.startActivityForResult(intent,1);
					}
				}
				// Runs after every tap, which triggers the opacity restore in the dismiss
				// listener.
				popupWindow.dismiss();
			}
		});
	}

	public void show(LinearLayout ll) {
		dimBackground();
		popupWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void show(View ll) {
		dimBackground();
		popupWindow.showAtLocation(ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Overload resolution picks this one for a RelativeLayout argument, which uses bottom gravity
	 * without horizontal centering.
	 */
	public void show(RelativeLayout card_paid) {
		dimBackground();
		popupWindow.showAtLocation(card_paid, Gravity.BOTTOM, 0, 0);
	}

	// 影响背景的透明度，数字范围为0.0~1.0
	private void dimBackground() {
		if(mActivity!=null){
			WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
			lp.alpha = 0.5f;
			mActivity.getWindow().setAttributes(lp);
		}else{
			WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
			lp.alpha = 0.5f;
			mFragment.getActivity().getWindow().setAttributes(lp);
		}
	}

	public void setOnItemClickLitener(OnBackLitener onBackLitener){
		this.onBackLitener=onBackLitener;
	}

}
