/*
 * Turns the spokesperson screen's actions into NetServices requests and hands the results back to
 * an IToSpokespersonView. Each request takes its device id, user id and token from the view. Each
 * result is switched to the Android main thread before the view is touched. The three upload
 * methods share uploadPhone, which turns the progress indicator on when the request is built; each
 * caller must turn it off again in both onNext and onError. Most methods read only the success
 * value; only the upload callbacks handle errors, and getLocationId ignores them.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.content.Context;

import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.LocationBasedOnGpsInfo;
import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonInfoPhoto;
import cn.rallenex.net.model.SpokespersonShareLink;
import cn.rallenex.network.v2.NetSubscriber;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class ToSpokespersonPresenter {

    private IToSpokespersonView view;
    private Context context;

    public ToSpokespersonPresenter(Context context, IToSpokespersonView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 根据省份城市名获取地址id
     * @param provinceName
     * @param cityName
     */
    public void getLocationId(String provinceName, String cityName) {

        // The country argument is always the fixed string "中国"; only the province and city come
        // from the caller. On success, the response's Value field becomes the view's location id.
        NetServices.getLocationBasedOnGpsInfo(view.getDeviceId_2(), view.getUserId(), view.getUserToken(), "中国",
                provinceName, cityName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LocationBasedOnGpsInfo>() {
                    @Override
                    public void onNext(LocationBasedOnGpsInfo locationBasedOnGpsInfo) {
                        view.setLocationId(locationBasedOnGpsInfo.Value);
                    }

                    // Failures are swallowed, so the view never receives a location id and is not
                    // told that the lookup failed.
                    @Override
                    public void onError() {

                    }
                });

    }

    /**
     * 保存代言人信息
     * @param locationId
     */
    public void saveSpokespersonInfo(String locationId) {

        // The saved info in the response is not used, so the view is not updated or refreshed
        // after saving.
        NetServices.saveSpokespersonInfo(view.getDeviceId_2(), view.getUserId(), view.getUserToken(),
                locationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SpokespersonInfo>() {
                    @Override
                    public void onNext(SpokespersonInfo spokespersonInfo) {
                    }
                });

    }

    /**
     * 获取我的代言店信息
     */
    public void getMySpokespersonInfo() {

        NetServices.getMySpokespersonInfo(view.getDeviceId_2(), view.getUserId(), view.getUserToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SpokespersonInfo>() {
                    @Override
                    public void onNext(SpokespersonInfo spokespersonInfo) {
                        view.setInfo(spokespersonInfo);
                    }
                });

    }

    /**
     * 删除代言人图片
     * @param photoId
     */
    public void deletePhoto(final int photoId) {

        NetServices.deleteSpokespersonPhoto(view.getDeviceId_2(), view.getUserId(), view.getUserToken(), photoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The server's string reply is ignored. The view receives a new photo
                        // object with only Id filled in, taken from the captured photoId argument,
                        // so it can tell which photo went away.
                        SpokespersonInfoPhoto photo =new SpokespersonInfoPhoto();
                        photo.Id = photoId;
                        view.deletePhoto(photo);
                    }
                });

    }

    /**
     * 获取分享链接
     * @param photoId
     */
    public void getShareLink(int photoId) {

        NetServices.getSpokespersonShareLink(view.getDeviceId_2(), view.getUserId(), view.getUserToken(), photoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SpokespersonShareLink>() {
                    @Override
                    public void onNext(SpokespersonShareLink spokespersonShareLink) {
                        view.onGetShareLink(spokespersonShareLink.ShareUrl);
                    }
                });

    }

    /**
     * 添加照片
     */
    public void addPhoto(File imageFile) {

        // Type 1 with image id 0 is used for adding a new photo. Only this upload passes the
        // returned photo on to the view.
        uploadPhone(1, 0, imageFile).subscribe(new NetSubscriber<SpokespersonInfoPhoto>() {
            @Override
            public void onError() {
                view.hideUploadProgress();
            }

            @Override
            public void onNext(SpokespersonInfoPhoto photo) {
                view.hideUploadProgress();
                view.addPhoto(photo);
            }
        });

    }

    /**
     * 上传手持身份证
     * @param id
     * @param imageFile
     */
    public void uploadIdPhotoHandheld(final int id, File imageFile) {

        // Type 3 with the caller's id. The returned photo is dropped, so only the progress
        // indicator changes in the view.
        uploadPhone(3, id, imageFile).subscribe(new NetSubscriber<SpokespersonInfoPhoto>() {
            @Override
            public void onError() {
                view.hideUploadProgress();
            }

            @Override
            public void onNext(SpokespersonInfoPhoto photo) {
                view.hideUploadProgress();
            }
        });

    }

    /**
     * 上传身份证
     * @param id
     * @param imageFile
     */
    public void uploadIdPhoto(final int id, File imageFile) {

        // Same flow as the handheld upload, but with image type 2.
        uploadPhone(2, id, imageFile).subscribe(new NetSubscriber<SpokespersonInfoPhoto>() {
            @Override
            public void onError() {
                view.hideUploadProgress();
            }

            @Override
            public void onNext(SpokespersonInfoPhoto photo) {
                view.hideUploadProgress();
            }
        });

    }

    /**
     * Calls showUploadProgress right away, before anyone subscribes. The returned Observable is
     * not subscribed here; the caller's subscription starts the upload, and the caller must hide
     * the progress in both outcomes.
     */
    private Observable<SpokespersonInfoPhoto> uploadPhone(int imageType, int imageId, File imageFile) {

        view.showUploadProgress();

        return NetServices.uploadSpokespersonPhoto(view.getDeviceId_2(), view.getUserId(), view.getUserToken(),
                imageType, imageId, imageFile)
                .observeOn(AndroidSchedulers.mainThread());

    }

}
