package cn.rallenex.spokespersonmall.spokespersons;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.LocationBasedOnGpsInfo;
import cn.rallenex.net.model.Spokesperson;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the network requests for the list screen and delivers each result on the main thread.
 * Every search reads the view's location id, sort type, search text and VIP flag at call time,
 * along with the stored device id, user id and token, and asks for ten items per page. First-page
 * and load-more responses are matched by loadSerial so stale pages are not appended. The location
 * lookup turns country, province and city into a location id and name and hands them to the view,
 * which then refreshes.
 */
class SpokespersonListPresenter {
    private Context context;

    private ISpokespersonListView view;
    /**
     * Raised by each first-page load, so a load-more response to an earlier request is dropped.
     */
    private int loadSerial = 0;

    public SpokespersonListPresenter(Context context, ISpokespersonListView view) {
        this.context = context;
        this.view = view;
    }

    protected void reqFirstPage() {
        // The counter is raised before the request goes out, so any load-more already in flight is
        // dropped when it returns.
        loadSerial++;
        NetServices.searchSpokespersons(MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(), MySharedPrefs.getToken(),
                view.getLocationId(), view.getSortType(), view.getSearchCondition(), view.isVipInd(),
                1, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<Spokesperson>>() {
                    @Override
                    public void onError() {
                        // On failure only the indicator stops; the items already shown stay.
                        view.endRefresh();
                    }

                    @Override
                    public void onNext(List<Spokesperson> spokespersons) {
                        view.endRefresh();
                        view.showFirstPage(spokespersons);
                    }
                });
    }

    protected void reqMorePage(int page) {
        // Captures the serial at request time. For example, a page-2 request starts at serial 2,
        // then a sort change calls reqFirstPage and raises it to 3; when page 2 arrives, 2 != 3
        // and it is not shown.
        final int serial = loadSerial;
        NetServices.searchSpokespersons(MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(), MySharedPrefs.getToken(),
                view.getLocationId(), view.getSortType(), view.getSearchCondition(), view.isVipInd(), page, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<Spokesperson>>() {
                    @Override
                    public void onError() {
                        view.endLoadMore();
                    }

                    @Override
                    public void onNext(List<Spokesperson> spokespersons) {
                        // The indicator is ended even for stale responses, so it doesn't keep
                        // spinning.
                        view.endLoadMore();
                        if (serial == loadSerial) {
                            view.showMorePage(spokespersons);
                        }
                    }
                });
    }

    /**
     * Used both for the device fix and for area picks other than "all".
     */
    protected void getLocationBasedOnGpsInfo(String country, String province, String city) {
        NetServices.getLocationBasedOnGpsInfo(MainApplication.getDeviceId_2(),
                MySharedPrefs.getUserId(), MySharedPrefs.getToken(),
                country, province, city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<LocationBasedOnGpsInfo>() {
                    @Override
                    public void onError() {
                        // 忽略错误
                    }

                    @Override
                    public void onNext(LocationBasedOnGpsInfo locationBasedOnGpsInfo) {
                        view.setLocationId(locationBasedOnGpsInfo.Value, locationBasedOnGpsInfo.Name);
                    }
                });
    }
}
