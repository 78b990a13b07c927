/*
 * Shrinks an image file by power-of-two subsampling and writes the result as a JPEG temporary file
 * whose path is returned. reduceImage first reads only the bounds, picks a sample size, decodes,
 * then hands the bitmap to saveTempBitmap, which writes it into the file named by createTmpFile.
 */
package cn.rallenex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.rallenex.global.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {


    /**
     * 压缩图片，使用2^n的降采样方式解析图片，并返回缓存路径
     *
     * @param imgPath    图片路径
     * @param targetSize 限制图片大小尺寸
     * @return 压缩后图片的缓存路径
     */
    public static String reduceImage(String imgPath, int targetSize) {
        String cachePath = null;
        try {
            File f = new File(imgPath);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);    //获取原图大小
            int scale = 1, rate = 2;
            // Doubles scale while both sides would still be at least targetSize after one more
            // halving. For an image at least targetSize on both sides, the shorter decoded side
            // never falls below targetSize. Example: 4000x3000 with targetSize 800 gives
            // 2000/1500, which passes, so scale becomes 2; then 1000/750 fails, so the image
            // decodes at 2000x1500. targetSize must be above zero for the loop to end.
            while ((o.outWidth / scale / rate) >= targetSize &&
                    (o.outHeight / scale / rate) >= targetSize) {  //如果超过指定大小的二倍，则进行压缩
                scale *= rate;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
            cachePath = saveTempBitmap(bitmap);  //保存缓存图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // null only when the source file cannot be opened.
        return cachePath;
    }


    /**
     * Writes at JPEG quality 80 and returns the path even when the stream could not be opened.
     */
    public static  String saveTempBitmap(Bitmap bitmap) {
        File file = createTmpFile(BaseApplication.getContext());
        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getPath();
    }

    /**
     * 创建临时文件
     */
    public static File createTmpFile(Context context) {
        File tmpFile;
        // Uses the public Pictures directory when external storage is mounted, and the app's cache
        // directory otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 已挂载，有SD卡
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // Names have one-second resolution, so two calls in the same second give the same path
            // and the later write replaces the earlier file. Only a File object is built here; the
            // file itself appears when a stream is opened on it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "multi_image_" + timeStamp;
            tmpFile = new File(pictureDir, imageFileName + ".jpg");
        } else {// 未挂载，无SD卡
            File cacheDir = context.getCacheDir();
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "multi_image_" + timeStamp;
            tmpFile = new File(cacheDir, imageFileName + ".jpg");
        }
        return tmpFile;
    }

}
