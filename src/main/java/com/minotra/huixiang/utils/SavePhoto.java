/*
 * Renders a view into a bitmap and writes it as a JPEG in a huixiang folder under the public
 * Pictures directory, then asks the media scanner to index it so it shows in the gallery. Success
 * and failure are reported with toasts.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.minotra.huixiang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把界面保存成图片到相册
 */
public class SavePhoto {

    private Context context;

    public SavePhoto(Context context) {
        this.context = context;
    }

    public void SaveBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out has zero size and cannot be drawn, so the failure toast is shown
        // at once.
        if (width <= 0 || height <= 0) {
            ToastUtils.showToast(context, context.getString(R.string.bcsb));
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent parts do not turn black in the JPEG, which has no
        // alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The current time in milliseconds names the file, so repeated saves get distinct names
        // unless made within the same millisecond.
        saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
    }

    private void saveBitmap(Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "huixiang");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            // 通知相册更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.showToast(context, context.getString(R.string.bccg));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(context, context.getString(R.string.bcsb));
        }
    }
}
