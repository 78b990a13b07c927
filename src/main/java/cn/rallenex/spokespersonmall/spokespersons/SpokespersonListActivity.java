/*
 * Shows a searchable, sortable, area-filtered two-column list of spokespersons with
 * pull-to-refresh and page-by-page load-more. The filter state (search text, sort type, location
 * id) lives in this activity's fields. Every change writes a field and then starts a refresh; the
 * refresh delegate calls the presenter, which reads the fields back through the view interface.
 * Results come back through showFirstPage and showMorePage, and the next page number is worked out
 * from how many items the adapter holds, ten per page. A location comes from the area selector or
 * from a one-shot device fix; the presenter resolves either into an id, and that triggers another
 * refresh.
 */
package cn.rallenex.spokespersonmall.spokespersons;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.model.Spokesperson;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.view.areaselector.AreaSelectorPopupWindow;
import cn.rallenex.spokespersonmall.rankinglist.SpokespersonRankingListActivity_;
import cn.rallenex.spokespersonmall.spokespersoninfo.SpokespersonInfoActivity_;
import cn.rallenex.util.AppShow;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.spokesperson_list_activity)
public class SpokespersonListActivity extends BaseActivity implements ISpokespersonListView {
    /**
     * Built with this activity as both context and view. The presenter only stores these
     * references, so creating it before the views are injected is fine.
     */
    private SpokespersonListPresenter presenter = new SpokespersonListPresenter(this, this);

    @ViewById protected RecyclerView rvSpokespersonList;
    @ViewById protected BGARefreshLayout bgarl;
    private SpokespersonListAdapter adapter;

    @ViewById protected EditText etSearch;
    @ViewById protected ImageView ivSearchCancel;

    @ViewById protected TextView tvHighPraise, tvNewPerson, tvArea, tvUserid, tvUsertoken, tvDeviceId, tvRankingList;
    @ViewById protected RelativeLayout container;

    @Extra protected int mallId;

    private AreaSelectorPopupWindow areaSelectorPopupWindow;

    /**
     * Filter state the presenter reads on every request; sortType "1" is the high-praise order and
     * "2" the newest-person order, as set in tvClick.
     */
    private String searchCondition = "";
    private String sortType = "1";
    /**
     * "0" means all areas, the same id the area selector sets when province 0 is picked.
     */
    private String locationId = "0";

    @AfterViews
    protected void afterViews() {
        // Shows the stored user id, token and device id, the same three values the presenter sends
        // with each search.
        tvUserid.setText(String.valueOf(MySharedPrefs.getUserId()));
        tvUsertoken.setText(MySharedPrefs.getToken());
        tvDeviceId.setText(MainApplication.getDeviceId_2());

        // 设置垂直方向的交错的StaggeredGrid流式布局
        rvSpokespersonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // 设置适配器
        adapter = new SpokespersonListAdapter(rvSpokespersonList);
        rvSpokespersonList.setAdapter(adapter);

        // 设置下拉刷新和上拉加载更多的监听
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        bgarl.setRefreshViewHolder(stickinessRefreshViewHolder);
        rvSpokespersonList.setEnabled(false);
        // Pull-down always reloads page 1; pull-up goes through reqMore, which may decide not to
        // load.
        bgarl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });

        // 设置列表项的点击监听
        adapter.setOnRVItemClickListener((ViewGroup parent, View itemView, int position) -> {
            Spokesperson spokesperson = adapter.getItem(position);
            SpokespersonInfoActivity_.intent(this).mallId(mallId)
                    .spokespersonId(spokesperson.SpokespersonId).nickName(spokesperson.NickName)
                    .isSelectSpokes(false)
                    .start();
        });

        // 设置EditText的文字变化监听
        RxTextView.afterTextChangeEvents(etSearch)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((TextViewAfterTextChangeEvent afterTextChangeEvent) -> {
                    // Every keystroke starts a fresh refresh; the subscription lasts until DESTROY
                    // so it keeps working when the screen returns.
                    searchCondition = afterTextChangeEvent.editable().toString();
                    bgarl.beginRefreshing();
                });

        // 默认选中高赞推荐
        tvHighPraise.setSelected(true);

        // 地区选择弹窗
        areaSelectorPopupWindow = new AreaSelectorPopupWindow(this, (provinceId, provinceName, cityId, cityName) -> {
            // provinceId为0时表示全部地区
            if (provinceId == 0) {
                setLocationId("0", getResources().getString(R.string.area_selector_all));
            } else {
                // Other provinces are sent to the server to be resolved into a location id. On
                // success the presenter calls setLocationId, which refreshes the list.
                presenter.getLocationBasedOnGpsInfo("中国", provinceName, cityName);
            }
        });
        areaSelectorPopupWindow.setPwTitle(R.string.select_conversant_area);

        // The first load uses the defaults: sort "1", location "0" and an empty search. After it,
        // a one-shot device fix starts; if it succeeds, it is resolved like an area pick and
        // refreshes the list again.
        bgarl.beginRefreshing();


        // 初始化高德定位SDK
        initAMap();
    }

    @Click(R.id.iv_back)
    protected void ivBackClick() {
        onBackPressed();
    }

    @Click(R.id.iv_search_cancel)
    protected void ivSearchCancelClick() {
        // Clearing the field with setText also fires the text-change subscription, which sets the
        // same empty condition.
        searchCondition = "";
        etSearch.setText("");
        bgarl.beginRefreshing();
    }

    @Click(R.id.tv_ranking_list)
    protected void tvRankingListClick() {
        SpokespersonRankingListActivity_.intent(this).mallId(mallId).start();
    }

    @Click(R.id.tv_area)
    protected void tvAreaClick() {
        areaSelectorPopupWindow.showAtBottom(container);
    }

    @Click({R.id.tv_high_praise, R.id.tv_new_person})
    protected void tvClick(View view) {
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        // Switching flips both selections so exactly one tab stays highlighted.
        if (view.getId() == R.id.tv_high_praise) {
            if (!tvHighPraise.isSelected()) {
                sortType = "1";
                tvHighPraise.setSelected(true);
                tvNewPerson.setSelected(false);
                bgarl.beginRefreshing();
            }
        } else if (view.getId() == R.id.tv_new_person) {
            if (!tvNewPerson.isSelected()) {
                sortType = "2";
                tvNewPerson.setSelected(true);
                tvHighPraise.setSelected(false);
                bgarl.beginRefreshing();
            }
        }
    }
    @Override
    public void endRefresh() {
        bgarl.endRefreshing();
    }

    @Override
    public void endLoadMore() {
        bgarl.endLoadingMore();
    }

    @Override
    public void showFirstPage(List<Spokesperson> spokespersons) {
        // Replaces the list rather than appending to it, so the adapter size starts again from
        // this page's count, which reqMore uses for paging.
        adapter.clear();
        adapter.setDatas(spokespersons);
    }

    /**
     * 执行下一页
     *
     * @return 是否确实执行了加载更多的操作
     */
    private boolean reqMore() {
        boolean isReqMore = false;

        // Pages hold ten items, so a count that is not a multiple of ten means the last page was
        // short. For example, 27 items shows the toast and returns false, while 20 items asks for
        // page 20 / 10 + 1 = 3.
        int count = adapter.getDatas().size();
        if (count % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = count / 10 + 1;
            presenter.reqMorePage(page);
            isReqMore = true;
        }
        // The flag goes back to the refresh layout's delegate so it knows whether a load-more
        // actually started.
        return isReqMore;
    }

    @Override
    public void showMorePage(List<Spokesperson> spokespersons) {
        // An empty page adds nothing, so the count stays a multiple of ten and a later pull-up
        // asks for the same page number again.
        if (spokespersons.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            // A short page is the last one. Appending it, e.g. 20 + 7 = 27 items, makes the next
            // reqMore stop on its own without sending a request.
            if (spokespersons.size() < 10) {
                AppShow.toastShow(R.string.already_load_all);
                adapter.addMoreDatas(spokespersons);
            } else {
                adapter.addMoreDatas(spokespersons);
            }
        }
    }

    @Override
    public String getSortType() {
        return sortType;
    }

    @Override
    public String getLocationId() {
        return locationId;
    }

    @Override
    public void setLocationId(String locationId, String locationName) {
        // The id must be written before the refresh starts, because the first-page request reads
        // it back through getLocationId. Both the all-areas pick and the presenter's location
        // lookup land here.
        this.locationId = locationId;
        tvArea.setText(locationName);
        bgarl.beginRefreshing();
    }

    @Override
    public String getSearchCondition() {
        return searchCondition;
    }

    @Override
    public boolean isVipInd() {
        // mallId为3时为VIP
        return 3 == mallId;
    }





    /**
     * The location client and its options are built in initAMap; the listener below receives the
     * fix.
     */
    public AMapLocationClientOption mLocationOption = null;
    // 声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location or a non-zero error code only gets logged, and the current location
            // filter stays as it is.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // 定位成功，回调逻辑
                    String country = amapLocation.getCountry();// 国家信息
                    String province = amapLocation.getProvince();// 省信息
                    String city = amapLocation.getCity();// 城市信息
                    presenter.getLocationBasedOnGpsInfo(country, province, city);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Asks for a single high-accuracy fix that includes address details, which the listener needs
     * for country, province and city; mock locations are refused.
     */
    private void initAMap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
