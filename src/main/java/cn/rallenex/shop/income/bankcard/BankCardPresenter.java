/*
 * Sends the bank card screen's three network actions through HttpClientUtils: loading the cards,
 * setting a default card and unbinding a card. It reports the results back through IBankCardView.
 * Each callback first stops the view's refresh. If the status is "failed" it shows the server's
 * error message as a toast; otherwise it passes on the data or asks the view to reload.
 */
package cn.rallenex.shop.income.bankcard;

import android.content.Context;

import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class BankCardPresenter {

    private Context context;
    private IBankCardView view;

    public BankCardPresenter(Context context,IBankCardView view){
        this.context = context;
        this.view = view;
    }

    /**
     * 获取银行卡
     */
    public void getUserBankCards() {
        HttpClientUtils.getUserBankCards(new HttpFinishedCallBack<GeneralListRsp<BankCard>>() {
            @Override
            public void finished(GeneralListRsp<BankCard> result) {
                // endRefresh runs on both success and failure, so every response stops the
                // spinner.
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.showBankCards(result.getData());
                }
            }
        });
    }

    public void setDefaultBankCard(int BankCardId){
        HttpClientUtils.setDefaultBankCard(BankCardId, new HttpFinishedCallBack<GeneralRsp<String>>() {
            @Override
            public void finished(GeneralRsp<String> result) {
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // This response carries no card list, so success asks the view to refresh and
                    // fetch the list again.
                    view.upDateView();
                }
            }
        });
    }

    /**
     * 解绑银行卡
     * @param BankCardId
     */
    public void unBindBankCard(int BankCardId){
        HttpClientUtils.unBindBankCard(BankCardId, new HttpFinishedCallBack<GeneralRsp<String>>() {
            @Override
            public void finished(GeneralRsp<String> result) {
                view.endRefresh();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.upDateView();
                }
            }
        });
    }
}
