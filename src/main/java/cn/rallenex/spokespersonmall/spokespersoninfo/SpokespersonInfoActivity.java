/*
 * Shows one spokesperson's profile: a photo gallery, a large logo image, a star total and a
 * three-row star rating form, plus buttons to chat and to add or cancel the spokesperson for a
 * mall. onCreate binds UserDataService, and once it connects, the user id, token and device id are
 * read over AIDL, shown in three text views, and the presenter is asked for the profile and the
 * user's evaluation. The presenter answers through the ISpokespersonInfoView methods, which use
 * the adapter, star helpers and views that afterViews sets up. After a successful add or cancel,
 * the screen starts SMerchantListActivity_ with NEW_TASK and CLEAR_TOP flags.
 */
package cn.rallenex.spokespersonmall.spokespersoninfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonInfoPhoto;
import cn.rallenex.net.model.SpokespersonMyEvaluationInfo;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.aidl.IUserDataAidlInterface;
import cn.rallenex.rmt.service.UserDataService;
import cn.rallenex.rmt.view.SimpleDraweeViewUtils;
import cn.rallenex.spokespersonmall.smerchant.SMerchantListActivity_;
import cn.rallenex.util.AppShow;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.spokesperson_info_activity)
public class SpokespersonInfoActivity extends BaseActivity implements ISpokespersonInfoView {

    @ViewById
    protected SimpleDraweeView sdvSpokespersonLogo;
    @ViewById
    protected TextView tvNickName;
    @ViewById
    protected TextView tvStarCount;
    @ViewById
    protected TextView tvAssessmentNickName;
    /**
     * Rating form panel: it is shown together with viewShadow by the assessment button and hidden
     * by the close icon or after a successful save.
     */
    @ViewById
    protected View rlAssessmentContainer;

    @ViewById
    protected ImageView ivAssessmentClose;

    @ViewById
    protected TextView tvUserid;
    @ViewById
    protected TextView tvUsertoken;
    @ViewById
    protected TextView tvDeviceId;


    @ViewById
    protected View viewShadow;

    @ViewById
    protected RecyclerView rvGallery;
    /**
     * Created in afterViews; setInfo hands it the profile photos.
     */
    private GalleryItemAdapter adapter;



    @ViewById(R.id.iv_response_star_1)
    protected ImageView ivResponseStar1;
    @ViewById(R.id.iv_response_star_2)
    protected ImageView ivResponseStar2;
    @ViewById(R.id.iv_response_star_3)
    protected ImageView ivResponseStar3;
    @ViewById(R.id.iv_response_star_4)
    protected ImageView ivResponseStar4;
    @ViewById(R.id.iv_response_star_5)
    protected ImageView ivResponseStar5;
    /**
     * Each helper drives one row of five star images; submit sends the value each getSelectCount
     * returns, and showEvaluationInfo sets the rows from the server.
     */
    private Star5SelectHelper responseStarHelper;

    @ViewById(R.id.iv_product_star_1)
    protected ImageView ivProductStar1;
    @ViewById(R.id.iv_product_star_2)
    protected ImageView ivProductStar2;
    @ViewById(R.id.iv_product_star_3)
    protected ImageView ivProductStar3;
    @ViewById(R.id.iv_product_star_4)
    protected ImageView ivProductStar4;
    @ViewById(R.id.iv_product_star_5)
    protected ImageView ivProductStar5;
    private Star5SelectHelper productStarHelper;

    @ViewById(R.id.iv_satisfaction_star_1)
    protected ImageView ivSatisfactionStar1;
    @ViewById(R.id.iv_satisfaction_star_2)
    protected ImageView ivSatisfactionStar2;
    @ViewById(R.id.iv_satisfaction_star_3)
    protected ImageView ivSatisfactionStar3;
    @ViewById(R.id.iv_satisfaction_star_4)
    protected ImageView ivSatisfactionStar4;
    @ViewById(R.id.iv_satisfaction_star_5)
    protected ImageView ivSatisfactionStar5;
    private Star5SelectHelper satisfactionStarHelper;


    /**
     * Filled from the launching intent: spokespersonId selects whose data loads, mallId goes with
     * add and cancel requests, nickName titles the screen and the cancel dialog, and
     * isSelectSpokes picks whether the button adds or cancels.
     */
    @Extra
    protected int spokespersonId;
    @Extra
    protected int mallId;
    @Extra
    protected String nickName;
    @Extra
    protected boolean isSelectSpokes;

    @ViewById(R.id.btn_spokesperson)
    protected Button btnSpokesperson;

    @Override
    protected boolean isCheckProcessName() {
        return false;
    }

    private IUserDataAidlInterface userDataAidlInterface;

    private SpokespersonInfoPresenter presenter;


    /**
     * Copied from the service on connect and returned by the view getters; until then they hold 0
     * and null.
     */
    private int userId;
    private String userToken;
    private String deviceId;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            userDataAidlInterface = IUserDataAidlInterface.Stub.asInterface(iBinder);
            // A RemoteException from any of the three reads skips both presenter requests and the
            // text updates, so the screen shows no profile data.
            try {
                userId = userDataAidlInterface.getUserId();
                userToken = userDataAidlInterface.getUserToken();
                deviceId = userDataAidlInterface.getDeviceId();

                // The requests come after the three reads, so the view getters already return the
                // service's values when the requests are issued.
                presenter.getSpokesperson(spokespersonId);
                presenter.getMyEvaluation(spokespersonId);
                tvUserid.setText(String.valueOf(userId));
                tvUsertoken.setText(userToken);
                tvDeviceId.setText(deviceId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the interface reference is dropped; the stored id, token and device id keep
            // their last values.
            userDataAidlInterface = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected runs later on the main
        // thread, and that is where data loading begins.
        bindService(new Intent(this, UserDataService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bind in onCreate so the connection does not outlive the activity.
        unbindService(serviceConnection);

    }

    @AfterViews
    protected void afterViews() {
        tvNickName.setText(nickName);
        rvGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGallery.setHasFixedSize(true);
        adapter = new GalleryItemAdapter();
        rvGallery.setAdapter(adapter);

        // Built here because the star image views exist only after injection.
        responseStarHelper = new Star5SelectHelper(ivResponseStar1, ivResponseStar2, ivResponseStar3, ivResponseStar4, ivResponseStar5);
        productStarHelper = new Star5SelectHelper(ivProductStar1, ivProductStar2, ivProductStar3, ivProductStar4, ivProductStar5);
        satisfactionStarHelper = new Star5SelectHelper(ivSatisfactionStar1, ivSatisfactionStar2, ivSatisfactionStar3, ivSatisfactionStar4, ivSatisfactionStar5);

        SimpleDraweeViewUtils.setProgressBar(sdvSpokespersonLogo);

        // The presenter exists only from here on, and the connection callback and every click
        // handler call it.
        presenter = new SpokespersonInfoPresenter(this, this);

        // The background follows the extra alone and is not updated afterwards; both add and
        // cancel success leave for SMerchantListActivity_.
        if (isSelectSpokes) {
            btnSpokesperson.setBackgroundResource(R.drawable.cancle_spokesman);
        } else {
            btnSpokesperson.setBackgroundResource(R.drawable.add_spokesman);
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick() {
        onBackPressed();
    }

    @Click(R.id.btn_assessment)
    protected void onBtnAssessmentClick() {
        viewShadow.setVisibility(View.VISIBLE);
        rlAssessmentContainer.setVisibility(View.VISIBLE);
    }

    @Click(R.id.iv_assessment_close)
    protected void onIvAssessmentCloseClick() {
        viewShadow.setVisibility(View.GONE);
        rlAssessmentContainer.setVisibility(View.GONE);
    }

    @Click(R.id.btn_assessment_submit)
    protected void onBtnAssessmentSubmit() {
        // Sends the three counts in response, product, satisfaction order; the form stays open
        // until saveMyEvaluationSuccess closes it.
        presenter.saveMyEvaluation(spokespersonId,
                responseStarHelper.getSelectCount(),
                productStarHelper.getSelectCount(),
                satisfactionStarHelper.getSelectCount());
    }

    @Click(R.id.btn_send_msg)
    protected void onBtnSendMsgClick() {
        ChatActivity.start(this, nickName, spokespersonId);
    }


    @Click(R.id.btn_spokesperson)
    protected void onBtnMallClick() {
        // Cancelling first asks for confirmation, with the nickname as title; adding goes straight
        // to the presenter. The null listener on the negative button only dismisses the dialog.
        if (isSelectSpokes) {
            new AlertDialogWrapper.Builder(this)
                    .setTitle(nickName)
                    .setMessage(R.string.delete_spokes_alert_msg)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                        presenter.cancelSpokesperson(mallId);
                    })
                    .show();
        } else {
            presenter.addSpokesperson(mallId, spokespersonId);
        }
    }


    @Override
    public void setInfo(SpokespersonInfo info) {
        // A null info leaves the screen unchanged. The first photo, when its URL is not empty,
        // becomes the large logo, matching the gallery's initial selection at position 0.
        if (info != null) {
            adapter.setPhotos(info.Photos);

            if (info.Photos.size() > 0 && !TextUtils.isEmpty(info.Photos.get(0).ImageUrl)) {
                sdvSpokespersonLogo.setImageURI(Uri.parse(info.Photos.get(0).ImageUrl));
            }

            tvAssessmentNickName.setText(nickName);
        }
    }

    @Override
    public void showEvaluationInfo(SpokespersonMyEvaluationInfo info) {
        // The total is shown as plain text, and each row is set from the star value returned for
        // it.
        tvStarCount.setText(String.valueOf(info.SpokespersonTotalStars));
        responseStarHelper.setSelect(info.ResponseStars);
        productStarHelper.setSelect(info.ProductStars);
        satisfactionStarHelper.setSelect(info.SatisfactionStars);
    }

    @Override
    public void saveMyEvaluationSuccess() {
        // Closes the form, then reloads the evaluation so the total and the star rows reflect what
        // was saved.
        onIvAssessmentCloseClick();
        presenter.getMyEvaluation(spokespersonId);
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

    @Override
    public void showLoadingDialog() {
        AppShow.showProgress(this, R.string.loading);
    }

    @Override
    public void hideLoadingDialog() {
        AppShow.hideProgress(this);
    }

    @Override
    public void addSpokespersonSuccess() {
        // NEW_TASK with CLEAR_TOP removes activities above an existing SMerchantListActivity_ in
        // its task before it receives this spokespersonId.
        SMerchantListActivity_.intent(this)
                .spokespersonId(spokespersonId)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    @Override
    public void cancelSpokespersonSuccess() {
        // After cancelling, the list screen gets spokespersonId -1 and jumpAddSpokesperson true.
        SMerchantListActivity_.intent(this)
                .spokespersonId(-1)
                .jumpAddSpokesperson(true)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }

    /**
     * Shows the photos as thumbnails and highlights one position; tapping another thumbnail moves
     * the border and swaps the large logo image.
     */
    private class GalleryItemAdapter extends RecyclerView.Adapter<GalleryItemViewHolder> {

        /**
         * Replaces the list reference and redraws every item; positionSelected is kept, so a new
         * list shows the border at the same index.
         */
        public void setPhotos(List<SpokespersonInfoPhoto> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }

        private List<SpokespersonInfoPhoto> photos = new ArrayList<>();

        // Border of the currently highlighted gallery item
        private ImageView ivSelectedBorder;

        /**
         * Index of the highlighted photo; it starts at 0, the same photo that setInfo puts into
         * the logo.
         */
        private int positionSelected = 0;

        @Override
        public GalleryItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.spokesperson_info_gallery_item, viewGroup, false);
            return new GalleryItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GalleryItemViewHolder itemViewHolder, final int position) {
            final String imageUrl = photos.get(position).ImageUrl;

            // An empty or null URL clears the image instead of being parsed.
            if (TextUtils.isEmpty(imageUrl)) {
                itemViewHolder.sdvImg.setImageURI((Uri) null);
            } else {
                itemViewHolder.sdvImg.setImageURI(Uri.parse(imageUrl));
            }

            // Binding the selected position records its border view so a later click can hide it;
            // a recycled holder bound to any other position gets its border hidden.
            if (positionSelected == position) {
                itemViewHolder.ivSelectedBorder.setVisibility(View.VISIBLE);
                ivSelectedBorder = itemViewHolder.ivSelectedBorder;
            } else {
                itemViewHolder.ivSelectedBorder.setVisibility(View.GONE);
            }

            // The listener captures this bind's position and URL. Example: with item 0 selected,
            // tapping item 2 shows item 2's image in the logo, sets positionSelected to 2, hides
            // item 0's border and shows item 2's. Tapping the selected item does nothing.
            itemViewHolder.rootView.setOnClickListener((view)-> {
                if (position != positionSelected) {
                    if (TextUtils.isEmpty(imageUrl)) {
                        sdvSpokespersonLogo.setImageURI((Uri) null);
                    } else {
                        sdvSpokespersonLogo.setImageURI(Uri.parse(imageUrl));
                    }
                    positionSelected = position;
                    ivSelectedBorder.setVisibility(View.GONE);
                    ivSelectedBorder = itemViewHolder.ivSelectedBorder;
                    ivSelectedBorder.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

    }

    /**
     * Keeps the item root so the adapter can attach the click listener; ButterKnife.bind fills
     * sdvImg and ivSelectedBorder, and the image then gets a progress bar.
     */
    protected class GalleryItemViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        @Bind(R.id.sdv_img)
        SimpleDraweeView sdvImg;

        @Bind(R.id.iv_selected_border)
        ImageView ivSelectedBorder;

        public GalleryItemViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
            SimpleDraweeViewUtils.setProgressBar(sdvImg);
        }



    }
}
