/*
 * Contract between a view and the code that drives it: the view supplies the user id, token and
 * device id for requests, and receives profile info, location, photo additions and removals,
 * upload-progress toggles and a share link.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonInfoPhoto;

public interface IToSpokespersonView {
    int getUserId();
    String getUserToken();
    String getDeviceId_2();
    void setInfo(SpokespersonInfo info);
    void setLocationId(String locationId);
    void addPhoto(SpokespersonInfoPhoto photo);
    void deletePhoto(SpokespersonInfoPhoto photo);
    void showUploadProgress();
    void hideUploadProgress();
    void onGetShareLink(String link);
}
