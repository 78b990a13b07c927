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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;

/**
 * Bottom-anchored picker popup offering video sources. The host is either an Activity or a support
 * Fragment; exactly one of mActivity or mFragment is non-null. Each show() dims the host window.
 */
public class VideoPopWindow
{
    private PopupWindow popupWindow;
    private Activity mActivity;
    private Fragment mFragment;
    private Context mContext;

    private OnBackLitener onBackLitener;
    //1 从相册选择，录制    其他 从相册选取，拍照,从手机内存选取
    public static int type = 1;

    /**
     * Passed to the picker as max and min selection counts. Keep min ≤ max.
     */
    public int maxChooseNum = 1;
    public int minChooseNum = 1;
    /**
     * Passed unchanged to selectionMode for both gallery and camera.
     */
    public int single = 2;

    public VideoPopWindow(Context mContext, Activity mActivity)
    {
        this.mContext = mContext;
        this.mActivity = mActivity;
        init();
        initListener();
    }

    public VideoPopWindow(Context mContext, Fragment mFragment)
    {
        this.mContext = mContext;
        this.mFragment = mFragment;
        init();
        initListener();
    }

    //type为1时的选项
    private String[] data = {"从相册选择", "录制"};
    //type不为1时的选项
    private String[] data1 = {"从相册选取", "拍照", "从手机内存选取"};


    // 打开相册
    private void OpenXiangce()
    {
        (mActivity==null?PictureSelector.create(mFragment):PictureSelector.create(mActivity)).openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)//主题样式
                .maxSelectNum(maxChooseNum)// 最大图片选择数量
                .minSelectNum(minChooseNum)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(single)// 多选 or 单选 int
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .compressGrade(4)// luban压缩档次
                .isCamera(false)// 是否显示拍照按钮 ture or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)//压缩策略，是否调用系统压缩还是luban自带压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .compressMaxKB(3000)//压缩最大值kb int
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .recordVideoSecond(30)//视频秒数录制 int
                .forResult(188);
    }

    // 开启录像
    private void OpenXiangji()
    {
        (mActivity==null?PictureSelector.create(mFragment):PictureSelector.create(mActivity))
                .openCamera(PictureMimeType.ofVideo())// 视频
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(maxChooseNum)// 最大图片选择数量 int
                .minSelectNum(minChooseNum)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(single)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .compressGrade(4)// luban压缩档次
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(1)//压缩策略，是否调用系统压缩还是luban自带压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .recordVideoSecond(30)//视频秒数录制 int
                .forResult(188);//结果回调onActivityResult code
    }

    private void initListener()
    {

        // Restores full window opacity, undoing the 0.5 dim set on each show. This runs on every
        // dismissal path: item click, dismiss area, or outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                if (mActivity != null)
                {
                    WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    mActivity.getWindow().setAttributes(attributes);
                }
                else
                {
                    // In Fragment mode this needs the Fragment still attached. getActivity() is
                    // null once it is detached, so dismissing after that would throw.
                    WindowManager.LayoutParams attributes = mFragment.getActivity().getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    mFragment.getActivity().getWindow().setAttributes(attributes);
                }
            }
        });

    }

    private void init()
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview, null);
        ListView lv = (ListView) view.findViewById(R.id.pop_lv);

        RelativeLayout dismissLayout = (RelativeLayout) view.findViewById(R.id.pop_dismiss);
        ArrayAdapter adapter;
        // type is static and is read only here, so it must be set before construction. Any value
        // other than 1 selects the three-entry list and then resets type to 1. The choice
        // therefore applies to one instance only.
        if (type == 1)
        {
            adapter = new ArrayAdapter<String>(mContext, R.layout.text_item, R.id.text_photo, data);
        }
        else
        {
            type = 1;
            adapter = new ArrayAdapter<String>(mContext, R.layout.text_item, R.id.text_photo, data1);
        }
        lv.setAdapter(adapter);

        // Focusable true plus outside-touchable means a tap outside or the back key dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        dismissLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                popupWindow.dismiss();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Positions map onto the list from init(). Position 0 opens the gallery and
                // position 1 starts the recording activity. In the three-entry list, position 2
                // only dismisses the popup.
                if (position == 0)
                {
                    OpenXiangce();
                }
                else if (position == 1)
                {
                    // This starts from mContext rather than the Fragment, so any result goes to
                    // nothing here. The gallery path instead returns request code 188 to whichever
                    // host was passed in.
                    Intent intent = new Intent(mContext, PSRecordVideoActivity.class);
                    mContext.startActivity(intent);
                }
                popupWindow.dismiss();
            }
        });
    }

    public void show(LinearLayout layout)
    {
        dimBackground();
        popupWindow.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(View view)
    {
        dimBackground();
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(RelativeLayout layout)
    {
        // RelativeLayout overload anchors bottom without horizontal centering, unlike the other
        // two overloads.
        dimBackground();
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
    }

    // Dims the host while the popup shows; onDismiss restores it.
    private void dimBackground()
    {
        if (mActivity != null)
        {
            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            attributes.alpha = 0.5f;
            mActivity.getWindow().setAttributes(attributes);
        }
        else
        {
            WindowManager.LayoutParams attributes = mFragment.getActivity().getWindow().getAttributes();
            attributes.alpha = 0.5f;
            mFragment.getActivity().getWindow().setAttributes(attributes);
        }
    }

    /**
     * Stores the callback only; nothing in this class invokes it.
     */
    public void setOnItemClickLitener(OnBackLitener onBackLitener)
    {
        this.onBackLitener = onBackLitener;
    }

    public interface OnBackLitener
    {
        void onBackClick(String path);
    }
}
