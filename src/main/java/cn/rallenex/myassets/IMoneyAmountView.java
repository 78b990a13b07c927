/*
 * Every call arrives on the main thread, because MoneyAmountPresenter observes each reply there.
 */
package cn.rallenex.myassets;

import cn.rallenex.net.model.GetMyAccountInfo;
import cn.rallenex.net.model.myaccounttransaction.GetMyAccountTransaction;

import java.util.List;

/**
 * View contract that MoneyAmountPresenter drives for the balance page.
 */
public interface IMoneyAmountView {
    /** 余额 */
    void setMoneyAmount(double moneyAmount);

    /** 账户信息 */
    void setAccountInfo(GetMyAccountInfo accountInfo);

    /** 已绑定银行卡数量 */
    void setBankCardNum(int bankCardNum);

    /** 第一页交易记录 */
    void setAccountTransactions(List<GetMyAccountTransaction> accountTransactions);

    /** 更多交易记录 */
    void addAccountTransactions(List<GetMyAccountTransaction> accountTransactions);

    /**
     * Sent after each more-page reply, success or error, before any rows are added.
     */
    void onLoadMorePageStop();

    /**
     * Sent after each first-page reply, success or error, before the list is replaced.
     */
    void onLoadFirstPageStop();
}
