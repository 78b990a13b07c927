/*
 * Shows a bottom share sheet with three targets and a cancel button, and sends a web card to the
 * chosen platform through the Umeng ShareAction API. Callers set the image URL, title,
 * description, shop id and challenge id through the setters, then call a show overload. Each show
 * inflates a fresh popup, dims the host window and registers the dismiss listener that restores
 * it. A target click passes a type key to share, which builds the URL from challenge_id and
 * shop_id and picks the SHARE_MEDIA platform. On a successful result a HomeMessage tagged
 * share_success is posted on the default EventBus.
 */
package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.minotra.huixiang.R;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享弹窗
 */

public class SharePopWindow {

    private Context mContext;
    private Activity mActivity;
    /**
     * Each constructor sets only one of mActivity and mFragment. Every window access checks
     * mActivity first and otherwise goes through mFragment.getActivity(), so that fragment must be
     * attached while the sheet is used.
     */
    private Fragment mFragment;
    private OnBackLitener onBackLitener;
    private PopupWindow popupWindow;
    /**
     * The share fields default to empty strings and are read only when share runs, so the setters
     * must be called before the user taps a target.
     */
    private String img_url = "";
    private String title = "";
    private String desc = "";
    private String shop_id = "";
    private String challenge_id = "";


    public SharePopWindow(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    public SharePopWindow(Context mContext, Fragment mFragment) {
        this.mContext = mContext;
        this.mFragment = mFragment;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setChallenge_id(String challenge_id) {
        this.challenge_id = challenge_id;
    }

    /**
     * Creates a new PopupWindow on each call and overwrites popupWindow, so the click handlers
     * here and the listener from initListener always refer to the newest window.
     */
    private void init() {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_share, null);
        //微信
        TextView tv_share_wx = contentView.findViewById(R.id.tv_share_wx);
        //朋友圈
        TextView tv_share_quan = contentView.findViewById(R.id.tv_share_quan);
        //QQ
        TextView tv_share_qq = contentView.findViewById(R.id.tv_share_qq);
        //取消
        TextView tv_cancel = contentView.findViewById(R.id.btn_cancel);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置不可外部点击
        popupWindow.setOutsideTouchable(false);
        // Dims the host window to half opacity while the sheet is up. The dismiss listener set in
        // initListener puts alpha back to 1.
        if (mActivity != null) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            mActivity.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
            lp.alpha = 0.5f;
            mFragment.getActivity().getWindow().setAttributes(lp);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Each target passes its type key to share before dismissing. The key must match one of
        // the strings tested in share, otherwise no platform is chosen and nothing is sent.
        tv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="wx";
                share(type);
                popupWindow.dismiss();
            }
        });
        tv_share_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="quan";
                share(type);
                popupWindow.dismiss();
            }
        });
        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type="qq";
                share(type);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 屏幕变亮 当 PopupWindow消失的时候，即点击PopupWindow之外的时候或者选择完之后，
     * 屏幕也要恢复明亮
     */
    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mActivity != null) {
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                } else {
                    WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    mFragment.getActivity().getWindow().setAttributes(lp);
                }
            }
        });
    }

    /**
     * Every show overload runs init and then initListener before showing, because initListener
     * needs the popupWindow that init has just created.
     */
    public void show(LinearLayout linearLayout) {
        init();
        initListener();
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public void show(View view) {
        init();
        initListener();
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Unlike the other two overloads, this one anchors with plain BOTTOM gravity, without
     * horizontal centering.
     */
    public void show(RelativeLayout relativeLayout){
        init();
        initListener();
        popupWindow.showAtLocation(relativeLayout,Gravity.BOTTOM,0,0);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickLitener(OnBackLitener onBackLitener) {
        this.onBackLitener = onBackLitener;
    }

    public interface OnBackLitener {
        void onBackClick(String type);
    }
    private void share(String type){
        UMImage umImage = new UMImage(mContext, img_url);
        // An empty or null shop_id is replaced with -1, and the field itself is overwritten. Later
        // calls therefore keep -1 until setShop_id runs again.
        if(TextUtils.isEmpty(shop_id)){
            shop_id="-1";
        }
        // challenge_id and shop_id go into a redirect parameter that is already percent-encoded.
        // The separator between them is written as %26shop_id%3d so it stays inside that
        // parameter, and the ids themselves are inserted without encoding. For example,
        // challenge_id 12 and shop_id -1 give challenge_id=12%26shop_id%3d-1.
        String url="https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fshare.example/share_live/toShare.html?challenge_id="+challenge_id+"%26shop_id%3d"+shop_id+"&response_type=code&scope=snsapi_userinfo&state=STATE&connect_redirect=1#wechat_redirect";
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(umImage);
        umWeb.setDescription(desc);
        LogUtils.e("分享链接",url);
        // The share runs against the host activity, which is taken from the fragment when no
        // activity was given.
        ShareAction shareAction = new ShareAction(mActivity != null ? mActivity : mFragment.getActivity());
        // A type that matches none of the three branches sends nothing.
        if(type.equals("wx")){
            shareAction.withMedia(umWeb)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).share();
        }else if(type.equals("quan")){
            shareAction.withMedia(umWeb)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).share();
        }else if(type.equals("qq")){
                shareAction.withMedia(umWeb)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener).share();
        }
    }
    /**
     * Only a successful result has an effect: it posts a HomeMessage tagged share_success on the
     * default EventBus so that subscribers can react. Start, error and cancel are ignored.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            HomeMessage message1 = new HomeMessage();
            message1.setTag("share_success");
            EventBus.getDefault().post(message1);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

}
