/*
 * Shows the current user's spokesperson profile and lets them manage its photos, choose a default
 * photo and an area, then request a share link. onCreate binds to UserDataService, and once
 * connected the activity reads user id, token and device id over AIDL before asking the presenter
 * for the profile. The presenter is given this activity as its view, and it updates the screen
 * through the IToSpokespersonView callbacks. PhotoAdapter holds the photo list and shares
 * defaultPhoneId with the submit check, which decides whether a share link may be requested.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonInfoPhoto;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.aidl.IUserDataAidlInterface;
import cn.rallenex.rmt.service.UserDataService;
import cn.rallenex.rmt.view.SimpleDraweeViewUtils;
import cn.rallenex.rmt.view.areaselector.AreaSelectorPopupWindow;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@EActivity(R.layout.to_spokesperson_activity)
public class ToSpokespersonActivity extends BaseActivity implements IToSpokespersonView {
    /**
     * Created in afterViews and must exist before onServiceConnected runs, because that callback
     * calls it straight away.
     */
    private ToSpokespersonPresenter presenter;

    @ViewById
    protected RelativeLayout rlContainer;
    @ViewById(R.id.tv_to_spokesperson_info)
    protected TextView tvToSpokespersonInfo;
    @ViewById
    protected RecyclerView rvPhotos;

    private PhotoAdapter adapter;

    @ViewById
    protected TextView tvAreaName;
    /**
     * Starts as "0" and is replaced by the profile's LocationId in setInfo or by the presenter's
     * lookup in setLocationId.
     */
    private String locationId = "0";

    @ViewById(R.id.btn_submit)
    protected Button btnSubmit;
    /**
     * Tags the image picker request so onActivityResult handles only that result.
     */
    private static final int REQUEST_CODE_PHOTO = 1;

    /**
     * Filled only in onServiceConnected. Until then the getters below return 0 and null.
     */
    private int userId;
    private String userToken, deviceId;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            userDataAidlInterface = IUserDataAidlInterface.Stub.asInterface(service);
            try {
                userId = userDataAidlInterface.getUserId();
                userToken = userDataAidlInterface.getUserToken();
                deviceId = userDataAidlInterface.getDeviceId();
                // Called only after the three credentials are stored, so the presenter can read
                // them back through the getters when it loads the profile.
                presenter.getMySpokespersonInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is dropped. The cached userId, userToken and deviceId keep their
            // last values.
            userDataAidlInterface = null;
        }
    };
    private IUserDataAidlInterface userDataAidlInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE creates the service if it is not running. The matching unbindService is
        // in onDestroy.
        bindService(new Intent(this, UserDataService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    @AfterViews
    protected void afterViews() {
        presenter = new ToSpokespersonPresenter(this, this);

        rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adapter = new PhotoAdapter();
        rvPhotos.setAdapter(adapter);

        // The callback shows only the city name, then asks the presenter to resolve province and
        // city names to an id. That result arrives in setLocationId, which saves the profile.
        areaSelectorPopupWindow = new AreaSelectorPopupWindow(this, (provinceId, provinceName, cityId, cityName) -> {
            tvAreaName.setText(cityName);
            presenter.getLocationId(provinceName, cityName);
        });
        selectDefaultPhotoPopup = new SelectDefaultPhotoPopup(this);

        areaSelectorPopupWindow.setIncludeAll(false);
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick() {
        onBackPressed();
    }

    private AreaSelectorPopupWindow areaSelectorPopupWindow;

    @Click(R.id.rl_conversant_area)
    protected void onRlConversantAreaClick() {
        areaSelectorPopupWindow.setPwTitle(R.string.select_conversant_area);
        areaSelectorPopupWindow.showAtBottom(rlContainer);
    }

    private SelectDefaultPhotoPopup selectDefaultPhotoPopup;

    /**
     * The checks run in order: with no photos the user is asked to upload one, and with no default
     * chosen (MIN_VALUE) they are asked to pick one. Only when both pass is a share link requested
     * for the default photo's id.
     */
    @Click(R.id.btn_submit)
    protected void onBtnSubmitClick() {
        if (adapter.photos.size() == 0) {
            selectDefaultPhotoPopup.setMsg(R.string.to_spokesperson_upload_photo);
            selectDefaultPhotoPopup.showAtCenter(rlContainer);
        } else if (defaultPhoneId == Integer.MIN_VALUE) {
            selectDefaultPhotoPopup.setMsg(R.string.to_spokesperson_select_default_photo);
            selectDefaultPhotoPopup.showAtCenter(rlContainer);
        } else
            presenter.getShareLink(defaultPhoneId);
    }

    /**
     * Does nothing when info or its Photos list is null. Status 2 switches the button and info
     * text to their success variants.
     */
    @Override
    public void setInfo(SpokespersonInfo info) {
        if (info != null && info.Photos != null) {
            if (!TextUtils.isEmpty(info.LocationName))
                tvAreaName.setText(info.LocationName);
            if (info.Status == 2) {
                btnSubmit.setText(R.string.to_spokesperson_find_friend_more);
                tvToSpokespersonInfo.setText(R.string.to_spokesperson_info_success);
            } else {
                btnSubmit.setText(R.string.to_spokesperson_find_friend);
                tvToSpokespersonInfo.setText(R.string.to_spokesperson_info);
            }
            locationId = String.valueOf(info.LocationId);

            // Group photos by image type; only those of type 1 are shown
            Observable.from(info.Photos)
                    .toMultimap(new Func1<SpokespersonInfoPhoto, Integer>() {
                        @Override
                        public Integer call(SpokespersonInfoPhoto photo) {
                            return photo.ImageType;
                        }
                    })
                    .subscribe(new Action1<Map<Integer, Collection<SpokespersonInfoPhoto>>>() {
                        @Override
                        public void call(Map<Integer, Collection<SpokespersonInfoPhoto>> integerCollectionMap) {
                            // The multimap is keyed by ImageType. When no type-1 photos exist, the
                            // adapter keeps its previous list. With no scheduler applied, this
                            // runs synchronously inside setInfo.
                            Collection<SpokespersonInfoPhoto> photos = integerCollectionMap.get(1);
                            // The copy gives the adapter a mutable List it can add to and remove
                            // from.
                            if (photos != null)
                                adapter.setPhotos(new ArrayList<>(photos));
                        }
                    });
        }
    }

    /**
     * Storing the id and saving right away means choosing an area persists the profile with no
     * further action.
     */
    @Override
    public void setLocationId(String locationId) {
        this.locationId = locationId;

        presenter.saveSpokespersonInfo(locationId);
    }

    @Override
    public void addPhoto(SpokespersonInfoPhoto photo) {
        adapter.addPhoto(photo);
    }

    @Override
    public void deletePhoto(SpokespersonInfoPhoto photo) {
        adapter.deletePhoto(photo);
    }

    @Override
    public void showUploadProgress() {
        AppShow.showProgress(this, R.string.to_spokesperson_upload_info);
    }

    @Override
    protected boolean isCheckProcessName() {
        return false;
    }

    @Override
    public void hideUploadProgress() {
        AppShow.hideAllProgress();
    }

    /**
     * Opens the share helper screen with the link the presenter returned for the default photo.
     */
    @Override
    public void onGetShareLink(String shareLink) {
        System.out.println(shareLink);
        ToSpokespersonShareHelperActivity_.intent(this).shareUrl(shareLink).start();
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getUserToken() {
        return userToken;
    }

    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    /**
     * Opens the picker with the camera option and a limit of one image. The result comes back to
     * onActivityResult under the given request code.
     */
    private void toSelectImage(int request_code) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);

        startActivityForResult(intent, request_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result is used, and only its first path. An empty path is
        // ignored. The presenter uploads the file and then calls addPhoto back on this view.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO) {
                List<String> imagePaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

                if (imagePaths.size() > 0) {
                    String imagePath = imagePaths.get(0);
                    AppLog.d(String.format("imagePath:%s", imagePath));

                    if (!TextUtils.isEmpty(imagePath)) {
                        presenter.addPhoto(new File(imagePath));
                    }
                }
            }
        }
    }

    /**
     * Holds one photo row. rootView keeps the whole item so a tap anywhere on the row can open the
     * image viewer.
     */
    protected class PhotoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        View rootView;
        @Bind(R.id.iv_photo_delete)
        ImageView ivPhotoDelete;
        @Bind(R.id.iv_photo_add)
        ImageView ivPhotoAdd;
        @Bind(R.id.iv_photo_default)
        ImageView ivPhotoDefault;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            SimpleDraweeViewUtils.setProgressBar(sdvPhoto);

            rootView = itemView;
        }
    }

    /**
     * Id of the chosen default photo, where Integer.MIN_VALUE means none is chosen yet.
     * PhotoAdapter writes it during binding and clicks, and onBtnSubmitClick reads it.
     */
    private int defaultPhoneId = Integer.MIN_VALUE;

    /**
     * Shows each photo followed by one trailing add cell. For example, 3 photos give 4 items, and
     * position 3 is the add button.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
        private List<SpokespersonInfoPhoto> photos = new ArrayList<>();

        public void setPhotos(List<SpokespersonInfoPhoto> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }

        public void addPhoto(SpokespersonInfoPhoto photo) {
            this.photos.add(photo);
            notifyDataSetChanged();
        }

        /**
         * Removal goes by equals. If the removed photo was the default, the default moves to the
         * first remaining photo.
         */
        public void deletePhoto(SpokespersonInfoPhoto photo) {
            photos.remove(photo);
            if (photo.Id == defaultPhoneId)
                defaultPhoneId = photos.get(0).Id;
            notifyDataSetChanged();
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.to_spokesperson_photo_item, null);

            PhotoViewHolder viewHolder = new PhotoViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // A position equal to the list size can only be the trailing add cell, so only the add
            // button is shown there.
            if (position == photos.size()) {
                holder.sdvPhoto.setVisibility(View.GONE);
                holder.ivPhotoDelete.setVisibility(View.GONE);
                holder.ivPhotoDefault.setVisibility(View.GONE);
                holder.ivPhotoAdd.setVisibility(View.VISIBLE);
                holder.ivPhotoAdd.setOnClickListener(v -> {
                    toSelectImage(REQUEST_CODE_PHOTO);
                });
            } else {
                holder.sdvPhoto.setVisibility(View.VISIBLE);
                final SpokespersonInfoPhoto photo = photos.get(position);
                String imageUrl = photo.ImageUrl;
                String imagePath = String.format("imageUrl:%s", imageUrl);
                AppLog.d(String.format("imagePath:%s", imagePath));

                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        holder.sdvPhoto.setImageURI(Uri.parse(imageUrl));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else
                    holder.sdvPhoto.setImageURI((Uri) null);

                // Delete is hidden when just one photo is left, so the UI never offers removing
                // the last photo.
                if (photos.size() == 1) holder.ivPhotoDelete.setVisibility(View.GONE);
                else holder.ivPhotoDelete.setVisibility(View.VISIBLE);
                holder.ivPhotoAdd.setVisibility(View.GONE);
                holder.ivPhotoDefault.setVisibility(View.VISIBLE);

                // Deletion goes through the presenter by id. The list changes only when the
                // presenter calls deletePhoto back.
                holder.ivPhotoDelete.setOnClickListener(v -> presenter.deletePhoto(photo.Id));

                // While no default is chosen, the first photo bound with PrimaryInd becomes the
                // default. For example, with defaultPhoneId at MIN_VALUE and photo 7 marked
                // primary, binding photo 7 sets it to 7. After that, only photo 7 shows as
                // selected.
                if ((defaultPhoneId == Integer.MIN_VALUE && photo.PrimaryInd) || defaultPhoneId == photo.Id) {
                    defaultPhoneId = photo.Id;
                    holder.ivPhotoDefault.setImageResource(R.drawable.to_spokesperson_photo_default_selected);
                } else holder.ivPhotoDefault.setImageResource(R.drawable.to_spokesperson_photo_default_unselected);
                // A tap makes this photo the default and rebinds every row, so only one row shows
                // the selected icon.
                holder.ivPhotoDefault.setOnClickListener(v -> {
                    defaultPhoneId = photo.Id;
                    notifyDataSetChanged();
                });

                // Tapping the row opens the image viewer for this photo's URL.
                holder.rootView.setOnClickListener(v -> {
                    ImageShowActivity_.intent(ToSpokespersonActivity.this).imageUrl(photo.ImageUrl).start();
                });
            }
        }

        @Override
        public int getItemCount() {
            // The extra 1 is the trailing add cell, so an empty list still shows the add button.
            return photos.size() + 1;
        }
    }
}
