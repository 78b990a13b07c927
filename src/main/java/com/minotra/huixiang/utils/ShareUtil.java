/*
 * Shares a WeChat mini-program card with a single chat contact. The constructor stores the texts
 * and starts loading the cover image through Glide at 500 by 400; when the image arrives, or fails
 * to load, share builds the message and sends it, attaching a thumbnail only if a bitmap was
 * obtained. The share therefore happens asynchronously after construction and needs no further
 * call.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.network.ApiService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享微信小程序给好友，封面为 img
 */
public class ShareUtil {

    // 小程序原始id，换成注册的id后才能分享
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    private Context context;
    private String title;
    private String desc;
    private String path;

    public ShareUtil(Context context, String img, String title, String desc, String path) {
        this.context = context;
        this.title = title;
        this.desc = desc;
        this.path = path;
        // Both callbacks end in share, so a missing cover image still sends the card, only without
        // a thumbnail.
        Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>(500, 400) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                share(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                share(null);
            }
        });
    }

    private void share(Bitmap thumb) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = ApiService.BASE_URL_3; // 低版本微信打开的网页
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = MINI_PROGRAM_ID;
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.thumbData = compress(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string only needs to be unique per request; the timestamp prefix
        // provides that.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; // 小程序只能分享给好友
        // The API object is created and registered with the app id on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(context, MyApplication.WeixinAppid);
        api.registerApp(MyApplication.WeixinAppid);
        api.sendReq(req);
    }

    /**
     * 小程序封面不能超过128k
     */
    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: if quality 90 yields 200 KB, the loop retries at 80, 70 and so on until the
        // output fits 131072 bytes or quality reaches 10; at 10 the last output is returned even
        // if still larger.
        while (out.size() > 128 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
