/*
 * Supplies images for Html.fromHtml: each img tag gets an empty placeholder drawable at once, and
 * Glide fills it in when the bitmap arrives, scaled to the TextView's content width with its
 * aspect ratio kept. The text is then set again so the layout picks up the new bounds.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 中的图片异步加载，按 TextView 宽度缩放
 */
public class MImageGetter implements Html.ImageGetter {

    private TextView textView;
    private Context context;

    public MImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A LevelListDrawable lets the bitmap be added later as level 1 while the returned object
        // stays the same one the text already holds.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resource);
                drawable.addLevel(1, 1, bitmapDrawable);
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Before the TextView is laid out its width is zero, so the bitmap's own width is
                // used.
                if (width <= 0) {
                    width = resource.getWidth();
                }
                // Height keeps the ratio: an 800 by 600 bitmap in a 400 px wide view becomes 400
                // by 300.
                int height = resource.getHeight() * width / resource.getWidth();
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // 重新设置文字，让图片显示出来
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
