/*
 * Callbacks through which BankCardPresenter updates the bank card list screen.
 */
package cn.rallenex.shop.income.bankcard;

import cn.rallenex.bean.BankCard;

import java.util.List;

public interface IBankCardView {
    public void endRefresh();

    public void upDateView();


    public void showBankCards(List<BankCard> bankCards);
}
