/*
 * Shows a refreshable, paged list of a mall's merchants with a header holding category tabs, the
 * current address and the chosen spokesperson. Tab choice, search text and the device position are
 * handed to SMerchantListPresenter, and each change starts a refresh of BGARefreshLayout, whose
 * delegate asks the presenter for the first or next page. The presenter answers through the
 * ISMerchantListView callbacks, which replace or append the adapter's data and end the refresh
 * animations. A one-shot AMap location fix feeds the presenter's coordinates and a reverse-geocode
 * lookup that fills the address label. The spokespersonId field decides whether tapping a merchant
 * opens its product list or first asks the user to add a spokesperson.
 */
package cn.rallenex.spokespersonmall.smerchant;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.net.model.MerchantInfo;
import cn.rallenex.net.model.mall.spokesperson.MallSpokespersonInfo;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.spokespersonmall.smproductlist.SMProductListActivity_;
import cn.rallenex.spokespersonmall.spokespersoninfo.SpokespersonInfoActivity_;
import cn.rallenex.spokespersonmall.spokespersons.SpokespersonListActivity_;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.PermissionUtils;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EActivity(R.layout.s_merchant_list_activity)
public class SMerchantListActivity extends BaseActivity implements ISMerchantListView {

    /**
     * Sentinel meaning no spokesperson is selected; it is compared against spokespersonId before
     * any navigation that needs one.
     */
    private final static int INVALID = -1;

    @Extra
    protected int mallId;
    /**
     * Keeps INVALID when the starting intent carries no spokespersonId extra.
     */
    @Extra
    protected int spokespersonId = INVALID;
    @Extra
    protected boolean jumpAddSpokesperson;
    @ViewById(R.id.bgarl_s_merchants)
    protected BGARefreshLayout bgarlSMerchants;
    @ViewById(R.id.rv_s_merchants)
    protected RecyclerView rvSMerchants;
    /**
     * Not injected: these two views live in the header layout, which is inflated by hand in
     * afterViews.
     */
    protected TabLayout tablClasses;
    protected TextView tvAddress;
    @ViewById
    protected ImageView ivBack;
    @ViewById
    protected ImageView ivSearchCancel;
    @ViewById
    protected EditText etSearch;
    @ViewById
    protected ImageView ivCart;
    @ViewById
    protected TextView tvUserid;
    @ViewById
    protected TextView tvUsertoken;
    @ViewById
    protected TextView tvDeviceId;

    private SMerchantListPresenter presenter;
    private SMerchantListAdapter adapter;
    /**
     * Must be inflated before SMerchantListAdapter is built, because the adapter's constructor
     * wraps this view in its header holder.
     */
    protected View headerView;
    private GeocodeSearch geocoderSearch;

    @AfterViews
    protected void afterViews() {
        tvUserid.setText(String.valueOf(MySharedPrefs.getUserId()));
        tvUsertoken.setText(MySharedPrefs.getToken());
        tvDeviceId.setText(MainApplication.getDeviceId_2());
        // Inflated with no parent, so the layout params are set by hand below as match-parent
        // width and wrap-content height.
        headerView = View.inflate(this, R.layout.s_merchant_list_header, null);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        tablClasses = (TabLayout) headerView.findViewById(R.id.tabl_classes);
        tvAddress = (TextView) headerView.findViewById(R.id.tv_address);
        headerView.findViewById(R.id.spokesman_icon).setOnClickListener(view -> jumpSpokesperson());
        headerView.findViewById(R.id.iv_address_refresh).setOnClickListener(view -> {
            startLocation();
        });
        // The first tab is added already selected, before the listener exists, so no selection
        // callback fires here; the matching merchant type 0 is set on the presenter further down.
        tablClasses.addTab(tablClasses.newTab().setCustomView(createTableView(
                R.drawable.s_merchant_list_class_all, R.string.s_merchant_list_all)), true);
        tablClasses.addTab(tablClasses.newTab().setCustomView(createTableView(
                R.drawable.s_merchant_list_class_wine, R.string.s_merchant_list_wine)));
        tablClasses.addTab(tablClasses.newTab().setCustomView(createTableView(
                R.drawable.s_merchant_list_class_foods, R.string.s_merchant_list_food)));
        tablClasses.addTab(tablClasses.newTab().setCustomView(createTableView(
                R.drawable.s_merchant_list_class_yule, R.string.s_merchant_list_yule)));
        // Tab positions 0 to 3 are passed straight to the presenter as merchant types, so the
        // order of the addTab calls above fixes that mapping.
        tablClasses.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.setMerchantType(tab.getPosition());
                // Starting the refresh triggers the delegate below, which reloads the first page
                // with the new type.
                bgarlSMerchants.beginRefreshing();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Created after the tab listener is attached; this is safe only because that listener
        // reads presenter when a tab is tapped, not when it is attached.
        presenter = new SMerchantListPresenter(this, this);
        rvSMerchants.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SMerchantListAdapter(rvSMerchants);
        rvSMerchants.setAdapter(adapter);
        // Starts the adapter with an empty list, so getDatas is non-null when addMerchantList
        // later checks it for duplicates.
        adapter.setDatas(new ArrayList<>());
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        bgarlSMerchants.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgarlSMerchants.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.loadFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true keeps the layout in its loading-more state until stopLoadMore
                // ends it.
                presenter.loadMorePage();
                return true;
            }
        });
        // Typing is debounced by 500 ms, and skip(1) drops the first debounced event so no search
        // refresh runs without user input; debounce emits off the main thread, hence observeOn
        // before touching the presenter and views.
        RxTextView.afterTextChangeEvents(etSearch).debounce(500, TimeUnit.MILLISECONDS).skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textViewAfterTextChangeEvent -> {
                    presenter.setSearchWord(textViewAfterTextChangeEvent.editable()
                            .toString());
                    bgarlSMerchants.beginRefreshing();
                });
        // Seeds the presenter's query state (mall, the first tab's type, empty search) before any
        // refresh can use it.
        presenter.setMallId(mallId);
        presenter.setMerchantType(0);
        presenter.setSearchWord("");
        // Must precede startLocation, because the location listener sends its reverse-geocode
        // query through geocoderSearch.
        initGeocoderSearch();
        presenter.requestSpokespersonInfo();
        // Location starts here only when coarse location is already granted.
        if (PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 17 is the only one handled; for it location is started on both branches.
        if (requestCode == 17) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                // 用户名点不允许权限，还是继续定位吧
                startLocation();
            }
        }
    }

    /**
     * Reverse-geocode results arrive here asynchronously and only ever write to tvAddress; forward
     * geocoding is ignored.
     */
    private void initGeocoderSearch() {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Any result code other than 1000, or a result missing its formatted address,
                // shows the address-failed text.
                if (rCode == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        String address;
                        // Adds the suffix only when the formatted address does not already end
                        // with it, so it never appears twice.
                        if (addressName.endsWith("附近")) {
                            address = addressName;
                        } else {
                            address = String.format("%s附近", addressName);
                        }
                        AppLog.i(String.format("Address:%s", address));
                        tvAddress.setText(address);
                    } else {
                        // 定位成功，请求地址接口失败
                        tvAddress.setText(R.string.s_merchant_list_address_get_failed);
                    }
                } else { // 请求地址接口失败
                    tvAddress.setText(R.string.s_merchant_list_address_get_failed);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    private View createTableView(int iconResId, int titleResId) {
        // Inflated against tablClasses without attaching, so layout params come from the tab strip
        // while TabLayout itself adds the view as the tab's custom view.
        View view = getLayoutInflater().inflate(R.layout.s_merchant_list_tablayout_item, tablClasses, false);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(iconResId);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(titleResId);
        return view;
    }

    @Click(R.id.ivBack)
    protected void onIvBackClick() {
        onBackPressed();
    }

    @Click(R.id.ivSearchCancel)
    protected void onIvSearchCancelClick() {
        // Clearing the field also raises a text-change event that reaches the debounced search
        // later; the search word is set here directly so the refresh starts at once.
        etSearch.setText("");
        presenter.setSearchWord("");
        bgarlSMerchants.beginRefreshing();
    }

    @Click(R.id.ivCart)
    protected void onIvCartClick() {
        Intent intent = new Intent(this, ListCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh state started by beginRefreshing.
        bgarlSMerchants.endRefreshing();
    }

    @Override
    public void stopLoadMore() {
        bgarlSMerchants.endLoadingMore();
    }

    @Override
    public void setMerchantList(List<MerchantInfo> merchantInfoList) {
        // Replaces the whole list, as for a first page.
        adapter.setDatas(merchantInfoList);
    }

    @Override
    public void addMerchantList(List<MerchantInfo> merchantInfoList) {
        // Drops incoming merchants that adapter.getDatas already contains (by equals), so
        // overlapping pages add no duplicates; an empty input appends an empty list.
        Observable.from(merchantInfoList)
                .filter(merchantInfo -> !adapter.getDatas().contains(merchantInfo))
                .toList()
                .subscribe(merchantInfos -> {
                    adapter.addMoreDatas(merchantInfos);
                });
    }

    /**
     * Puts the shared headerView at position 0 and shifts every merchant down by one; for example
     * 3 merchants give getItemCount 4 and position 2 shows merchant index 1.
     */
    class SMerchantListAdapter extends BGARecyclerViewAdapter<MerchantInfo> {

        /**
         * View type returned only for position 0, which onCreateViewHolder maps to the single
         * prebuilt header holder.
         */
        private static final int TYPE_HEADER = 16;
        /**
         * One holder wrapping headerView, returned every time a header view is requested instead
         * of inflating a new one.
         */
        private BGARecyclerViewHolder headerHolder;

        public SMerchantListAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.s_merchant_list_item);
            headerHolder = new BGARecyclerViewHolder(recyclerView, headerView, null, null);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public MerchantInfo getItem(int position) {
            // Position 0 is the header and has no merchant, so null is returned and fillData skips
            // it.
            if (position == 0) {
                return null;
            } else {
                return super.getItem(position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_HEADER ? headerHolder :
                    super.onCreateViewHolder(parent, viewType);
        }

        @Override
        protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, MerchantInfo merchantInfo) {
            // Guards the header position, where merchantInfo is null from getItem.
            if (position == 0) {
                return;
            }
            SimpleDraweeView simpleDraweeView = bgaViewHolderHelper.getView(R.id.sdv_image);
            // An empty or null image URL clears the image rather than keeping a picture from a
            // recycled row.
            if (TextUtils.isEmpty(merchantInfo.ImageUrl)) {
                simpleDraweeView.setImageURI((Uri) null);
            } else {
                simpleDraweeView.setImageURI(Uri.parse(merchantInfo.ImageUrl));
            }
            bgaViewHolderHelper.setText(R.id.tv_merchant_name, merchantInfo.MerchantName);
            // An empty distance is shown as an empty string, so a recycled row does not keep an
            // old value.
            if (TextUtils.isEmpty(merchantInfo.Distance)) {
                bgaViewHolderHelper.setText(R.id.tv_merchant_distance, "");
            } else {
                bgaViewHolderHelper.setText(R.id.tv_merchant_distance, merchantInfo.Distance);
            }
            bgaViewHolderHelper.setText(R.id.tv_address, merchantInfo.Address);
            // The click listener is set on each bind, so it reads the spokespersonId current at
            // click time and the merchant bound last.
            bgaViewHolderHelper.getConvertView().setOnClickListener(view -> {
                // Without a spokesperson the product list is not opened; the dialog offers the way
                // to pick one first.
                if(spokespersonId == INVALID){
                    alertSpokesDialog();
                }else{
                    SMProductListActivity_.intent(SMerchantListActivity.this)
                            .merchantId(merchantInfo.MerchantId)
                            .spokespersonId(spokespersonId)
                            .mallId(mallId)
                            .start();
                }
            });
        }
    }

    @Override
    public void setSpokesperson(MallSpokespersonInfo spokesperson) {
        // A null spokesperson resets the header to the default avatar and add prompt and clears
        // spokespersonId, so merchant taps show the dialog again.
        if (spokesperson == null) {
            bindSpokesman(R.drawable.default_avatars, getString(R.string.s_merchant_list_add_spokesman));
            spokespersonId = INVALID;
        } else {
            bindSpokesman(spokesperson.ImageUrl, spokesperson.NickName);
            spokespersonId = spokesperson.SpokespersonId;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client so no location callback reaches this activity after it is
        // destroyed.
        stopLocation();
    }

    /**
     * Re-reads the spokesperson extras from the new intent; a missing spokespersonId falls back to
     * INVALID, clearing the current choice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        jumpAddSpokesperson = intent.getBooleanExtra("jumpAddSpokesperson", false);
        spokespersonId = intent.getIntExtra("spokespersonId", INVALID);
        if (spokespersonId == INVALID) {
            setSpokesperson(null);
            // When asked to, opens the spokesperson list at once, since spokespersonId is INVALID
            // at this point.
            if(jumpAddSpokesperson){
                jumpSpokesperson();
            }
        } else {
            // With a valid id the header is refreshed by asking the presenter for the spokesperson
            // details again.
            presenter.requestSpokespersonInfo();
        }
    }

    /**
     * Takes either a drawable resource id (Integer) or a value whose string form is an image URI;
     * a null icon leaves the current image unchanged while the name is still set.
     */
    private void bindSpokesman(Object icon, String name) {
        SimpleDraweeView iconView = (SimpleDraweeView) headerView.findViewById(R.id.spokesman_icon);
        TextView nameView = (TextView) headerView.findViewById(R.id.spokesman);
        if (icon instanceof Integer) {
            iconView.setImageResource((int) icon);
        } else if (icon != null) {
            iconView.setImageURI(Uri.parse(icon.toString()));
        }
        nameView.setText(name);
    }

    /**
     * With no spokesperson this opens the spokesperson list for the mall; otherwise it opens the
     * selected one's details, and does nothing if the presenter has not loaded them yet.
     */
    private void jumpSpokesperson() {
        if (spokespersonId == INVALID) {
            SpokespersonListActivity_.intent(SMerchantListActivity.this)
                    .mallId(mallId)
                    .start();
        } else {
            if (presenter.getSpokespersonInfo() != null) {
                SpokespersonInfoActivity_.intent(this)
                        .mallId(mallId)
                        .spokespersonId(presenter.getSpokespersonInfo().SpokespersonId)
                        .nickName(presenter.getSpokespersonInfo().NickName)
                        .isSelectSpokes(true)
                        .start();
            }
        }
    }

    /**
     * Built lazily by startLocation and set back to null by stopLocation, so a later start builds
     * a fresh client.
     */
    private AMapLocationClient aMapLocationClient = null;

    /**
     * Error code 0 is the success case; only then are the coordinates sent to the presenter, the
     * list refreshed and a reverse-geocode lookup started.
     */
    private AMapLocationListener aMapLocationListener = aMapLocation -> {
        if (aMapLocation.getErrorCode() == 0) {
            CustomLatLng customLatLng = new CustomLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            presenter.setLatLng(customLatLng);
            bgarlSMerchants.beginRefreshing();
            LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Reverse-geocodes the fix with a radius of 50 and the "autonavi" coordinate type; the
            // answer comes back in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, "autonavi");
            geocoderSearch.getFromLocationAsyn(query);
        } else {
            // 定位失败
            tvAddress.setText(R.string.s_merchant_list_location_failed);
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
        }
    };

    private void startLocation() {
        // Client and options are set up once; later calls, such as from the address refresh
        // button, reuse the client and just request a new fix.
        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(this);
            aMapLocationClient.setLocationListener(aMapLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 该方法默认为false，true表示只定位一次
            mLocationOption.setOnceLocation(true);
            aMapLocationClient.setLocationOption(mLocationOption);
        }
        // With once-location on, each call produces a single callback to aMapLocationListener.
        aMapLocationClient.startLocation();
    }

    /**
     * Stops, unregisters and destroys the client in that order, and is a no-op when no client was
     * ever created.
     */
    private void stopLocation() {
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.unRegisterLocationListener(aMapLocationListener);
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = null;
    }

    /**
     * The cancel button just closes the dialog; confirm leads to jumpSpokesperson, which, with
     * spokespersonId INVALID, opens the spokesperson list.
     */
    private void alertSpokesDialog() {
        new AlertDialogWrapper.Builder(this)
                .setTitle(R.string.add_spokes_alert_title)
                .setMessage(R.string.add_spokes_alert_msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    jumpSpokesperson();
                })
                .show();
    }

}
