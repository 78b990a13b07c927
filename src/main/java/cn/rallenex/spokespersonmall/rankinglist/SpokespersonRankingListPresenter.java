/*
 * Fetches the spokesperson ranking and reports back to the view. Each call reads the device id,
 * the stored user id and token, and the view's current ranking type, so a tab change made before
 * the call is picked up. Results are observed on the Android main thread, which lets the callbacks
 * touch views. On error only the refresh stops, and the list already shown stays.
 */
package cn.rallenex.spokespersonmall.rankinglist;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.SpokespersonRanking;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class SpokespersonRankingListPresenter {
    private ISpokespersonRankingListView view;
    private Context context;

    public SpokespersonRankingListPresenter(Context context, ISpokespersonRankingListView view) {
        this.context = context;
        this.view = view;
    }

    void req() {
        NetServices
                .getSpokespersonRankingList(
                        MainApplication.getDeviceId_2(),
                        MySharedPrefs.getUserId(),
                        MySharedPrefs.getToken(),
                        view.getRankingType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<SpokespersonRanking>>() {
                    @Override
                    public void onError() {
                        view.endRefresh();
                    }

                    @Override
                    public void onNext(List<SpokespersonRanking> spokespersonRankings) {
                        view.endRefresh();
                        view.showRankingList(spokespersonRankings);
                    }
                });
    }
}
