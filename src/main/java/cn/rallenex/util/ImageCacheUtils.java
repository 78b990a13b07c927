/*
 * Resolves a remote image to a local file path, looked up either by user id (head images) or by
 * URL (general images). Each lookup reads the database record first and downloads only when no
 * usable cached file exists. Results go to an HttpFinishedCallBack: at once on a cache hit or an
 * empty URL, or later from the HTTP handler after a download. A download is decoded, re-encoded as
 * JPEG into the application image cache directory under the URL's last path segment, and its
 * record is inserted or updated before the callback gets the path. A failure along the way gives
 * "" instead.
 */
package cn.rallenex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.rallenex.bean.ImageCache;
import cn.rallenex.db.DBManager;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.MainApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片缓存工具类
 * <p/>
 * 1.缓存网络图片到本地
 * 2.根据用户id取出本地图片路径
 */
public class ImageCacheUtils {

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static ImageCacheUtils instance;

    /**
     * Sets up a client with a 30-second timeout and the accepted image content types; the download
     * handlers below read allowedContentTypes from here.
     */
    private ImageCacheUtils() {
        client = HttpClientUtils.createNewClient();
        client.setTimeout(30000);
        // BinaryHttpResponseHandler reports responses whose Content-Type is not in this list
        // through onFailure, so only PNG and JPEG bodies reach onSuccess.
        allowedContentTypes = new String[]{"image/png", "image/jpeg"};
    }

    public final String IMAGE_NAME_BANNER_IMAGE_1 = "bannerImage1";

    public final String IMAGE_NAME_BANNER_IMAGE_2 = "bannerImage2";

    public final String IMAGE_NAME_BANNER_IMAGE_3 = "bannerImage3";

    /**
     * The first call builds the instance; later calls return the same object.
     */
    public static ImageCacheUtils getInstance() {
        if (instance == null) {
            instance = new ImageCacheUtils();
        }
        return instance;
    }

    AsyncHttpClient client;

    String[] allowedContentTypes;

    /**
     * 获取用户所使用的缓存的图片地址
     *
     * @param imageUrl 如果为""，则表示只返回本地图片
     * @return 返回imagefile地址，如果没有当前用户的缓存地址，则返回""
     */
    private String getCacheImageFilePathByUserId(String imageUrl, int userId) {
        // "" is the miss value that callers test with TextUtils.isEmpty.
        String imageFilePath = "";
        DBManager dbm = new DBManager();
        ImageCache imageCache = dbm.getImageCacheByUserId(userId);
        // The database is closed before the file check, and only the fetched record is used
        // afterwards.
        dbm.close();
        // Turns null into "" so the equals call below cannot throw.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "";
        }
        // A hit needs a record for this user whose URL equals the requested one (or any URL when
        // none was requested) and a non-empty stored path. For example, stored URL ending a.png
        // with requested URL ending b.png is a miss, and the download that follows overwrites the
        // record.
        if (imageCache != null && (imageUrl.equals(imageCache.getImageUrl()) || TextUtils.isEmpty(imageUrl)) && !TextUtils.isEmpty(imageCache.getImageFilePath())) {
            File file = new File(imageCache.getImageFilePath());
            // A record whose file is gone from disk counts as a miss.
            if (file.exists()) {
                imageFilePath = imageCache.getImageFilePath();
            }
        }
        return imageFilePath;
    }

    /**
     * 根据imageurl返回缓存中的本地图片的地址，如果没有，则自动下载，并存入缓存
     */
    public void getImageFilePathByUserId(final String imageUrl, final int userId, final String nickName, final HttpFinishedCallBack<String> callBack) {
        // On a hit the callback runs before this method returns.
        String imageFilePath = getCacheImageFilePathByUserId(imageUrl, userId);
        if (!TextUtils.isEmpty(imageFilePath)) {
            callBack.finished(imageFilePath);
            AppLog.v("ImageCacheUtils dbm imageUrl:" + imageFilePath + "--->userid:" + userId + ":" + nickName);
        } else {
            AppLog.v("ImageCacheUtils imageUrl:" + imageUrl + "--->userid:" + userId + ":" + nickName);
            // Computed before the empty check; for a null or empty URL it comes back as "" and is
            // not used.
            final String fileName = getFileName(imageUrl);
            // With no URL and no cached file there is nothing to fetch, so the caller gets "".
            if (TextUtils.isEmpty(imageUrl)) {
                callBack.finished("");
            } else {
                // Each download gets its own client with the same 30-second timeout, and onFailure
                // cancels requests only on this client.
                AsyncHttpClient client = HttpClientUtils.createNewClient();
                client.setTimeout(30000);
                client.get(imageUrl, new BinaryHttpResponseHandler(allowedContentTypes) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                        AppLog.v("开始下载图片，imageUrl：" + imageUrl);
                        // 图片下载完成 1.把字节流保存为本地图片 2.存入db 3.释放callback
                        String imageFilePath = MainApplication.getImageCacheDir() + "/" + fileName;  //根据文件名获取
                        AppLog.v("ImageCacheUtils imageFilePath:" + imageFilePath);
                        // 保存图片到本地
                        Bitmap bmp = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                        // The name comes from the last URL segment, so two URLs ending in the same
                        // segment share one file in the cache directory.
                        File file = new File(imageFilePath);
                        // Whatever the source format or file suffix, the image is re-encoded as
                        // JPEG at quality 100.
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                        int quality = 100;
                        OutputStream stream = null;
                        // Set only after the record is saved, so an exception thrown by the
                        // callback itself does not lead to a second callback with "".
                        boolean saved = false;
                        try {
                            // Deleting first replaces any older image left at this path.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            stream = new FileOutputStream(file);
                            // If decodeByteArray could not decode the bytes, bmp is null and this
                            // call throws; the catch then reports "".
                            bmp.compress(format, quality, stream);
                            stream.close();
                            // 保存缓存
                            DBManager dbm = new DBManager();
                            // The user's row is looked up again when the download finishes, and
                            // its presence decides between update and insert.
                            ImageCache imageCache = dbm.getImageCacheByUserId(userId);
                            boolean isUpdate = false;
                            // An existing row keeps its user id and name and gets only the new
                            // path and URL; a new row also records the user id and nick name.
                            if (imageCache != null) {
                                isUpdate = true;
                                imageCache.setImageFilePath(imageFilePath);
                                imageCache.setImageUrl(imageUrl);
                            } else {
                                imageCache = new ImageCache();
                                imageCache.setImageFilePath(imageFilePath);
                                imageCache.setImageUrl(imageUrl);
                                imageCache.setUserId(userId);
                                imageCache.setName(nickName);
                            }
                            // Marks the row as a head image, unlike TYPE_GENERAL_IMG used by the
                            // URL-based lookup.
                            imageCache.setType(ImageCache.TYPE_HEAD_IMG);
                            // isUpdate tells saveImageCache whether to update the fetched row or
                            // insert a new one.
                            dbm.saveImageCache(imageCache, isUpdate);
                            dbm.close();
                            saved = true;
                            // 返回filepath
                            callBack.finished(imageFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any file, decode or database error raised before saved is set
                            // becomes a "" result.
                            if (!saved) {
                                callBack.finished("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                        // Network errors, HTTP error statuses and rejected content types all end
                        // here with "".
                        callBack.finished("");
                        // Cancels anything else pending on this per-download client.
                        client.cancelAllRequests(true);
                    }
                });
            }
        }
    }

    /**
     * 根据图片url获取缓存的图片地址
     *
     * @return 返回imagefile地址，如果没有该url的缓存地址，则返回""
     */
    private String getCacheImageFilePathByUrl(String imgUrl) {
        // Uses the same "" miss convention as the user-id lookup.
        String imageFilePath = "";
        DBManager dbm = new DBManager();
        ImageCache imageCache = dbm.getImageCacheByUrl(imgUrl);
        dbm.close();
        // No URL comparison is needed because the record was found by URL; the stored file must
        // still exist.
        if (imageCache != null && !TextUtils.isEmpty(imageCache.getImageFilePath())) {
            File file = new File(imageCache.getImageFilePath());
            if (file.exists()) {
                imageFilePath = imageCache.getImageFilePath();
            }
        }
        return imageFilePath;
    }

    /**
     * 根据imageurl返回缓存中的本地图片的地址，如果没有，则自动下载，并存入缓存
     * 如果imageurl为空，则返回""
     *
     * @param imageUrl 图片的网络url
     */
    public void getImageFilePathByUrl(final String imageUrl, final HttpFinishedCallBack<String> callBack) {
        // A null or empty URL is answered at once with "" and never reaches the database.
        if (TextUtils.isEmpty(imageUrl)) {
            callBack.finished("");
        } else {
            // On a hit the callback runs before this method returns.
            String imageFilePath = getCacheImageFilePathByUrl(imageUrl);
            if (!TextUtils.isEmpty(imageFilePath)) {
                callBack.finished(imageFilePath);
                AppLog.v("ImageCacheUtils dbm imageUrl:" + imageFilePath + "--->imageUrl:" + imageUrl);
            } else {
                final String fileName = getFileName(imageUrl);
                if (TextUtils.isEmpty(imageUrl)) {
                    callBack.finished("");
                } else {
                    // This client keeps the library's default timeout, unlike the 30 seconds set
                    // in the user-id path.
                    AsyncHttpClient client = HttpClientUtils.createNewClient();
                    client.get(imageUrl, new BinaryHttpResponseHandler(allowedContentTypes) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            AppLog.v("开始下载图片，imageUrl：" + imageUrl);
                            // 图片下载完成 1.把字节流保存为本地图片 2.存入db 3.释放callback
                            String imageFilePath = MainApplication.getImageCacheDir() + "/" + fileName;  //根据文件名获取
                            AppLog.v("ImageCacheUtils getImageFilePathByUrl imageFilePath:" + imageFilePath);
                            // 保存图片到本地
                            Bitmap bmp = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                            File file = new File(imageFilePath);
                            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                            int quality = 100;
                            OutputStream stream = null;
                            boolean saved = false;
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                                file.createNewFile();
                                stream = new FileOutputStream(file);
                                bmp.compress(format, quality, stream);
                                stream.close();
                                // 保存缓存
                                DBManager dbm = new DBManager();
                                // Looked up by URL; when there is no row, a new one stores only
                                // path and URL, with no user id or name.
                                ImageCache imageCache = dbm.getImageCacheByUrl(imageUrl);
                                boolean isUpdate = false;
                                if (imageCache != null) {
                                    isUpdate = true;
                                    imageCache.setImageFilePath(imageFilePath);
                                    imageCache.setImageUrl(imageUrl);
                                } else {
                                    imageCache = new ImageCache();
                                    imageCache.setImageFilePath(imageFilePath);
                                    imageCache.setImageUrl(imageUrl);
                                }
                                // Marks the row as a general image so it is kept apart from head
                                // images.
                                imageCache.setType(ImageCache.TYPE_GENERAL_IMG);
                                dbm.saveImageCache(imageCache, isUpdate);
                                dbm.close();
                                saved = true;
                                // 返回filepath
                                callBack.finished(imageFilePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Errors before the record is saved become a "" result; a throw
                                // from the callback itself is not reported a second time.
                                if (!saved) {
                                    callBack.finished("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            // Any failed or rejected response gives "" and cancels other requests
                            // on this client.
                            callBack.finished("");
                            client.cancelAllRequests(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the text after the last '/', so "a/b/c.png" gives "c.png". A URL without '/' comes
     * back whole because lastIndexOf returns -1, and any query string stays part of the name. A
     * null URL throws inside the try and gives "".
     */
    private String getFileName(String imageUrl) {
        String fileName = "";
        try {
            int begin = imageUrl.lastIndexOf("/");
            fileName = imageUrl.substring(begin + 1, imageUrl.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName;
    }

}
