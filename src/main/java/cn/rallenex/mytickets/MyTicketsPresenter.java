/*
 * Fetches the signed-in user's tickets of a given type and passes the outcome to an ITicketsView.
 * The request carries the device id, user id and token from app-wide storage. Results are observed
 * on the Android main thread so the view can update widgets directly. Both outcomes stop the
 * refresh indicator, but only success delivers a list.
 */
package cn.rallenex.mytickets;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.cart.my_tickets.MyTickets;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MyTicketsPresenter {
    private Context mContext;
    private ITicketsView view;

    public MyTicketsPresenter(Context context, ITicketsView view) {
        mContext = context;
        this.view = view;
    }

    public void reqMyTickets(int ticketType) {
        NetServices.getMyTickets(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken(), ticketType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<MyTickets>>() {
                    @Override
                    public void onError() {
                        // On failure only the indicator stops, and the list keeps its previous
                        // contents.
                        view.endRefreshing();
                    }

                    @Override
                    public void onNext(List<MyTickets> tickets) {
                        // Refreshing ends before the data is set, so the indicator closes even if
                        // setting the data throws.
                        view.endRefreshing();
                        view.setTickets(tickets);
                    }
                });
    }
}
