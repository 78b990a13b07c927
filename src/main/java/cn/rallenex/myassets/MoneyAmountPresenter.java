/*
 * Each req method starts its own request, using the device id, user id and token read at call
 * time, and forwards the reply to the view on the main thread. Failures go to NetSubscriber, which
 * shows a toast. The two page loaders also tell the view that loading has stopped. pageIndex is
 * the only state shared between calls: reqFirstPage resets it and reqMorePage advances it.
 */
package cn.rallenex.myassets;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.GetMyAccountInfo;
import cn.rallenex.net.model.GetUserBankCard;
import cn.rallenex.net.model.myaccounttransaction.GetMyAccountTransaction;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Balance, bank-card count and the paged transaction list of the logged-in user.
 */
public class MoneyAmountPresenter {
    /**
     * Rows asked for per request; sent with every page number.
     */
    private static final int PAGE_SIZE = 10;
    /** 全部交易类型 */
    private static final int TYPE_ALL = 0;

    private Context mContext;
    private IMoneyAmountView view;
    /** Last page shown; only a successful load moves it. */
    private int pageIndex = 1;

    public MoneyAmountPresenter(Context context, IMoneyAmountView view) {
        mContext = context;
        this.view = view;
    }

    /**
     * Account info goes to the view first, then its AvailableAmount as the balance.
     */
    public void reqMoneyAmount() {
        NetServices.getMyAccountInfo(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<GetMyAccountInfo>() {
                    @Override
                    public void onNext(GetMyAccountInfo accountInfo) {
                        view.setAccountInfo(accountInfo);
                        view.setMoneyAmount(accountInfo.AvailableAmount);
                    }
                });
    }

    public void reqUserBankCardNum() {
        NetServices.getUserBankCards(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(), MySharedPrefs.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<GetUserBankCard>>() {
                    @Override
                    public void onNext(List<GetUserBankCard> bankCards) {
                        // The count is only the list's size; an empty list shows 0.
                        view.setBankCardNum(bankCards.size());
                    }
                });
    }

    /**
     * Loads page 1 and replaces the list. The stop callback comes before the rows, on success and
     * on error.
     */
    public void reqFirstPage() {
        reqTransactions(1)
                .subscribe(new NetSubscriber<List<GetMyAccountTransaction>>() {
                    @Override
                    public void onError() {
                        view.onLoadFirstPageStop();
                    }

                    @Override
                    public void onNext(List<GetMyAccountTransaction> transactions) {
                        // Reset only on success, so after a failed refresh, more-page loads
                        // continue from the old page.
                        pageIndex = 1;
                        view.onLoadFirstPageStop();
                        view.setAccountTransactions(transactions);
                    }
                });
    }

    public void reqMorePage() {
        // Example: with pageIndex 2 this asks for page 3. A non-empty reply makes pageIndex 3; an
        // empty reply or an error leaves it at 2, so the next call asks for page 3 again.
        final int nextPage = pageIndex + 1;
        reqTransactions(nextPage)
                .subscribe(new NetSubscriber<List<GetMyAccountTransaction>>() {
                    @Override
                    public void onError() {
                        view.onLoadMorePageStop();
                    }

                    @Override
                    public void onNext(List<GetMyAccountTransaction> transactions) {
                        view.onLoadMorePageStop();
                        // An empty page means there is nothing further. Neither the counter nor
                        // the list changes.
                        if (!transactions.isEmpty()) {
                            pageIndex = nextPage;
                            view.addAccountTransactions(transactions);
                        }
                    }
                });
    }

    /**
     * Always asks for all transaction types and all months (null yearMonth). Replies are observed
     * on the main thread, so every view call above runs there.
     */
    private rx.Observable<List<GetMyAccountTransaction>> reqTransactions(int page) {
        return NetServices.getMyAccountTransactions(MainApplication.getDeviceId_2(), MySharedPrefs.getUserId(),
                MySharedPrefs.getToken(), TYPE_ALL, null, page, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
